/*
 * Binds the home page's marketing beans to the cells of a grid, showing each logo through Glide
 * together with its name. The only state is the list reference, which setData swaps. The grid
 * reads it again after notifyDataSetChanged. Cells are created once, and their image and text
 * views are kept in a ViewHolder tag for reuse while scrolling.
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
 * Home marketing grid (4 columns): icon and name of each special. The row id is the special's id.
 */
public class PlshYxAdapter extends BaseAdapter {
    Context mContext;
    private List<PlshStartPageModel.DataBean.YxListBean> list;

    public PlshYxAdapter(Context context, List<PlshStartPageModel.DataBean.YxListBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Only the reference is swapped, and the grid redraws after notifyDataSetChanged.
     */
    public void setData(List<PlshStartPageModel.DataBean.YxListBean> datas) {
        this.list = datas;
    }

    @Override
    public int getCount() {
        // The count is the list's size, so the list given to the constructor or to setData has to
        // be non-null when the grid lays out.
        return list.size();
    }

    @Override
    public PlshStartPageModel.DataBean.YxListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is taken through getItem and needs a position below getCount.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The cell is inflated only when there is nothing to reuse, and its holder is saved as
            // the tag.
            convertView = View.inflate(mContext, R.layout.item_home_yx, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlshStartPageModel.DataBean.YxListBean goodsinfoBean = list.get(position);
        // The picture comes from the logo address rather than an image address. The placeholder
        // stays until it loads.
        Glide.with(mContext).load(goodsinfoBean.getLogourl()).placeholder(R.mipmap.plsh_default_190).into(viewHolder.mIvYx);
        viewHolder.mTxtName.setText(goodsinfoBean.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvYx;
        TextView mTxtName;

        ViewHolder(View view) {
            mIvYx = (ImageView) view.findViewById(R.id.iv_home_yx);
            mTxtName = (TextView) view.findViewById(R.id.tv_home_yx_name);
        }
    }
}
