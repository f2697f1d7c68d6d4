/*
 * Adapts the featured-item list from the start-page data for an AdapterView, but exposes at most
 * its first element. Each row shows a logo image loaded through FinalBitmap, plus name, price and
 * subtitle text. The same placeholder bitmap appears while loading and when loading fails. getlist
 * and setlist swap the backing list without notifying the view.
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
import com.lanrotro.plsh.http.model.PlshStartPageModel;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PlshJxItemAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private List<PlshStartPageModel.DataBean.JxListBean> list;
    private FinalBitmap finalImageLoader;
    Bitmap loadingBitmap;
    Bitmap failBitmap;


    public PlshJxItemAdapter(Context context, List<PlshStartPageModel.DataBean.JxListBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.list = list;
        // Both placeholders are decoded once here from the same resource and shared by all rows,
        // rather than decoded in each getView.
        loadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.plsh_default_190);
        failBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.plsh_default_190);
        finalImageLoader = FinalBitmap.create(context);
    }

    public List<PlshStartPageModel.DataBean.JxListBean> getlist() {
        return list;
    }

    public void setlist(List<PlshStartPageModel.DataBean.JxListBean> datas) {
        this.list = datas;
    }
    // Shows at most one item
    @Override
    public int getCount() {
        // With 0 or 1 items the real size is returned; with 5 items the count is 1, so rows are
        // only requested for position 0.
        if (list.size() <= 1) {
            return list.size();
        } else {
            return 1;
        }
    }

    @Override
    public PlshStartPageModel.DataBean.JxListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id from the model, not its position.
        return getItem(position).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions are bounded by getCount, so for a longer list only the first element is read
        // here.
        PlshStartPageModel.DataBean.JxListBean goodsinfoBean = list.get(position);
        finalImageLoader.display(viewHolder.mIvJx, goodsinfoBean.getLogourl(), loadingBitmap, failBitmap);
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
