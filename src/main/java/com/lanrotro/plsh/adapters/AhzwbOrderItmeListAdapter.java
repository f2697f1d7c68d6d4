/*
 * Fills the goods grid of one order row. The constructor sets the column count from the list size.
 * getView loads each image with Glide and shows the name only when the list has a single goods
 * item, reusing cells through a ViewHolder stored in the tag.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.PlshOrderModel;

import java.util.List;

/**
 * Goods cells inside one order row. One goods shows its image with name in a single column,
 * several show image thumbnails side by side. Cells set no listeners, so the grid's item click
 * stays with the order list.
 */
public class AhzwbOrderItmeListAdapter extends BaseAdapter {
    private Context mContxt;
    private LayoutInflater inflater;
    private List<PlshOrderModel.DataBean.ListBean.SgListBean> data;

    public AhzwbOrderItmeListAdapter(Context context, List<PlshOrderModel.DataBean.ListBean.SgListBean> data, GridView gridView) {
        this.mContxt = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        // The column count is fixed here from the size at construction. For example, 1 goods item
        // gives 1 column, while 3 or 6 items give 4 columns, with 6 wrapping onto two rows. An
        // empty list also gives 4.
        gridView.setNumColumns(data.size() == 1 ? 1 : 4);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated with the grid as parent for its layout params but is not
        // attached. Its ViewHolder is kept in the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlshOrderModel.DataBean.ListBean.SgListBean item = data.get(position);
        // The placeholder shows until the image loads. When a cell is reused, Glide replaces the
        // earlier request on that ImageView.
        Glide.with(mContxt).load(item.getImgurl()).placeholder(R.mipmap.plsh_default_154).into(holder.mGoodsImg);
        // Visibility is set on every call, so a recycled cell never keeps a stale name state.
        if (data.size() == 1) {
            holder.mGoodsName.setVisibility(View.VISIBLE);
            holder.mGoodsName.setText(item.getName());
        } else {
            holder.mGoodsName.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mGoodsImg;
        TextView mGoodsName;

        ViewHolder(View view) {
            mGoodsImg = (ImageView) view.findViewById(R.id.iv_order_goods);
            mGoodsName = (TextView) view.findViewById(R.id.tv_order_goods_name);
        }
    }
}
