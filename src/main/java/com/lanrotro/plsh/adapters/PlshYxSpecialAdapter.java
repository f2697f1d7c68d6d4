/*
 * Binds the specials tab's beans to strip cells, each showing an image loaded by Glide and a name.
 * The adapter keeps just the list reference. setData replaces it, and notifyDataSetChanged makes
 * the strip call getCount and getView again. Each cell is inflated once, and its two views are
 * cached in a ViewHolder tag so that scrolling reuses them.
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
import com.lanrotro.plsh.http.model.PlshSpecialModel;

import java.util.List;

/**
 * Strip of marketing specials on the specials tab: image and name. The row id is the special's id.
 */
public class PlshYxSpecialAdapter extends BaseAdapter {
    Context mContext;
    private List<PlshSpecialModel.DataBean.ListBean> list;

    public PlshYxSpecialAdapter(Context context, List<PlshSpecialModel.DataBean.ListBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Only the reference is swapped, and the strip redraws after notifyDataSetChanged.
     */
    public void setData(List<PlshSpecialModel.DataBean.ListBean> datas) {
        this.list = datas;
    }

    @Override
    public int getCount() {
        // The count is the list's size, so a non-null list has to be in place before the strip
        // lays out.
        return list.size();
    }

    @Override
    public PlshSpecialModel.DataBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id goes through getItem, so the position must be below getCount.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The cell is inflated only when no view is offered for reuse. The holder is kept as
            // its tag.
            convertView = View.inflate(mContext, R.layout.item_yx_special, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PlshSpecialModel.DataBean.ListBean goodsinfoBean = list.get(position);
        // Glide cancels any earlier load on this reused ImageView and shows the placeholder until
        // the special's image arrives.
        Glide.with(mContext).load(goodsinfoBean.getImgurl()).placeholder(R.mipmap.plsh_default_230).into(viewHolder.mIvSpecial);
        viewHolder.mTxtName.setText(goodsinfoBean.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvSpecial;
        TextView mTxtName;

        ViewHolder(View view) {
            mIvSpecial = (ImageView) view.findViewById(R.id.iv_yx_special);
            mTxtName = (TextView) view.findViewById(R.id.tv_yx_special_name);
        }
    }
}
