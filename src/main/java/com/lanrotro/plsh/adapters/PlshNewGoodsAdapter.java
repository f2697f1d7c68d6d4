/*
 * Binds the home page's new-goods beans to recycled cells of a strip. Each cell shows the image
 * loaded by Glide, the name and the price. The adapter holds only the list reference, which
 * setlist replaces. The strip then redraws once notifyDataSetChanged makes it call getCount and
 * getView again. Cells are inflated once, and their views are cached in a ViewHolder kept as the
 * view tag.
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
import com.lanrotro.plsh.http.model.PlshStartPageModel;

import java.util.List;

/**
 * Home "new arrivals" strip: image, name and price of each goods. The row id is the goods id.
 */
public class PlshNewGoodsAdapter extends BaseAdapter {
    Context mContext;
    private List<PlshStartPageModel.DataBean.NewGoodsListBean> list;

    public PlshNewGoodsAdapter(Context context, List<PlshStartPageModel.DataBean.NewGoodsListBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Only the reference is swapped, and the strip redraws after notifyDataSetChanged.
     */
    public void setlist(List<PlshStartPageModel.DataBean.NewGoodsListBean> datas) {
        this.list = datas;
    }

    @Override
    public int getCount() {
        // The count is the list's size, read on each layout pass. The constructor and setlist
        // therefore need to be given a non-null list before the strip is shown.
        return list.size();
    }

    @Override
    public PlshStartPageModel.DataBean.NewGoodsListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes through getItem, so the position has to lie within getCount.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The cell is inflated only when there is no view to reuse. The holder stored as its
            // tag spares later findViewById calls.
            convertView = View.inflate(mContext, R.layout.item_new_goods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlshStartPageModel.DataBean.NewGoodsListBean goodsinfoBean = list.get(position);
        // Glide replaces any earlier request on this reused ImageView and shows the placeholder
        // until the image arrives.
        Glide.with(mContext).load(goodsinfoBean.getImgurl()).placeholder(R.mipmap.plsh_default_154).into(viewHolder.mIvGoods);
        viewHolder.mTxtName.setText(goodsinfoBean.getName());
        // The price is shown unformatted after a "￥" sign; for example, 25 shows as ￥25.
        viewHolder.mTxtPrice.setText("￥" + goodsinfoBean.getPrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvGoods;
        TextView mTxtName;
        TextView mTxtPrice;

        ViewHolder(View view) {
            mIvGoods = (ImageView) view.findViewById(R.id.iv_new_goods);
            mTxtName = (TextView) view.findViewById(R.id.tv_new_goods_name);
            mTxtPrice = (TextView) view.findViewById(R.id.tv_new_goods_price);
        }
    }
}
