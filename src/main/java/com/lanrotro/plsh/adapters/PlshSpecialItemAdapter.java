/*
 * Shows PlshSpecialModel list entries, one row per ListBean, each with an image, name, price and
 * subtitle. The constructor decodes the placeholder bitmaps and creates a single FinalBitmap
 * loader for the adapter. getView then hands each row's image URL to that loader and reuses rows
 * through a ViewHolder held in the tag.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.PlshSpecialModel;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PlshSpecialItemAdapter extends BaseAdapter {
    Context mContext;
    Bitmap loadingBitmap;
    Bitmap failBitmap;
    LayoutInflater inflater;
    private List<PlshSpecialModel.DataBean.ListBean> list;
    private FinalBitmap finalImageLoader;

    public PlshSpecialItemAdapter(Context mContext,
                                  List<PlshSpecialModel.DataBean.ListBean> list) {
        super();
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
        this.list = list;
        // Both bitmaps are decoded from the same resource, once per adapter, and are passed to
        // every display call: one is shown while loading, the other on failure.
        loadingBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.plsh_default_230);
        failBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.plsh_default_230);
        // One loader serves every row, so the rows share its image handling.
        finalImageLoader = FinalBitmap.create(mContext);
    }

    public List<PlshSpecialModel.DataBean.ListBean> getlist() {
        return list;
    }

    /**
     * Replaces the list without a refresh; the caller must call notifyDataSetChanged for the rows
     * to change.
     */
    public void setlist(List<PlshSpecialModel.DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PlshSpecialModel.DataBean.ListBean getItem(int position) {
        // Unlike the refund adapter, this returns the bean itself and throws for a position
        // outside the list.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id, so an id stays with its item when the order of the list
        // changes.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates the row with no parent and stores its holder in the tag, so recycled rows
            // skip the view lookups.
            convertView = View.inflate(mContext, R.layout.layout_special_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        PlshSpecialModel.DataBean.ListBean goodsinfoBean = list.get(position);
        // The loader shows loadingBitmap in mIvJx until the URL loads, and failBitmap if loading
        // fails.
        finalImageLoader.display(viewHolder.mIvJx, goodsinfoBean.getImgurl(),
                loadingBitmap, failBitmap);
        viewHolder.mTxtName.setText(goodsinfoBean.getName());
        viewHolder.mTvPrice.setText(goodsinfoBean.getPrice());
        viewHolder.mTxtSubtitle.setText(goodsinfoBean.getSubtitle());
        return convertView;
    }
    static class ViewHolder {
        @Bind(R.id.iv_jx)
        ImageView mIvJx;
        @Bind(R.id.txt_name)
        TextView mTxtName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.txt_subtitle)
        TextView mTxtSubtitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
