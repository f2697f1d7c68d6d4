/*
 * Binds a list of "guess you like" goods beans to recycled grid cells. Each cell shows the goods
 * image loaded by Glide, the name and the price. The list reference is the only state. setlist
 * swaps it, and after the caller's notifyDataSetChanged the grid asks getCount and getView again.
 * A cell is inflated once, and its child views are cached in a ViewHolder tag so that reused cells
 * skip the lookups.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.PlshHomeFavouriteModel;

import java.util.List;

/**
 * Home "guess you like" grid: image, name and price of each goods. The row id is the goods id,
 * which the fragment's click handler puts into the product page url.
 */
public class PlshHomeFavouriteAdapter extends BaseAdapter {
    Context mContext;
    private List<PlshHomeFavouriteModel.DataBean.ListBean> list;

    public PlshHomeFavouriteAdapter(Context context, List<PlshHomeFavouriteModel.DataBean.ListBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Only the reference is swapped; it may be null before the first page arrives.
     */
    public void setlist(List<PlshHomeFavouriteModel.DataBean.ListBean> datas) {
        this.list = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the grid can be attached before the first page
        // arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public PlshHomeFavouriteModel.DataBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // This goes through getItem, so the position must be below getCount.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The cell is inflated without a parent. Its holder is kept as the tag so that a
            // reused cell finds its views without findViewById.
            convertView = View.inflate(mContext, R.layout.item_home_favourite, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlshHomeFavouriteModel.DataBean.ListBean goodsinfoBean = list.get(position);
        // Glide ties the request to the ImageView, so a reused cell's earlier load is replaced by
        // this one. The placeholder shows while the image loads.
        Glide.with(mContext).load(goodsinfoBean.getImgurl()).placeholder(R.mipmap.plsh_default_240).into(viewHolder.mIvGoods);
        viewHolder.mTxtName.setText(goodsinfoBean.getName());
        // The price is appended to "￥" as it is, with no formatting; for example, a price of 9.9
        // shows as ￥9.9.
        viewHolder.mTxtPrice.setText("￥" + goodsinfoBean.getPrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvGoods;
        TextView mTxtName;
        TextView mTxtPrice;

        ViewHolder(View view) {
            mIvGoods = (ImageView) view.findViewById(R.id.iv_favourite_goods);
            mTxtName = (TextView) view.findViewById(R.id.tv_favourite_name);
            mTxtPrice = (TextView) view.findViewById(R.id.tv_favourite_price);
        }
    }
}
