/*
 * Shows the recommended goods from the start-page data in an AdapterView, one cell per element
 * with no cap. Each cell loads the product image through FinalBitmap, with a shared placeholder
 * for both loading and failure. It also shows the name and a yen-prefixed price. The list can be
 * read or replaced through getlist and setlist, and replacing it does not notify the view.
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

public class PlshRecommGoodsItemAdapter extends BaseAdapter {
    final int VIEW_TYPE_COUNT = 2;
    final int TYPE_2 = 1;
    Context mContext;
    LayoutInflater inflater;
    private List<PlshStartPageModel.DataBean.RecommGoodsListBean> list;
    private FinalBitmap finalImageLoader;
    Bitmap loadingBitmap;
    Bitmap failBitmap;

    public PlshRecommGoodsItemAdapter(Context context, List<PlshStartPageModel.DataBean.RecommGoodsListBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.list = list;
        // Decoded once per adapter and reused by every cell rather than per getView.
        loadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.plsh_default_240);
        failBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.plsh_default_240);
        finalImageLoader = FinalBitmap.create(context);
    }

    public List<PlshStartPageModel.DataBean.RecommGoodsListBean> getlist() {
        return list;
    }

    public void setlist(List<PlshStartPageModel.DataBean.RecommGoodsListBean> datas) {
        this.list = datas;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PlshStartPageModel.DataBean.RecommGoodsListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the model's getId, so two items with the same id share a row id.
        return getItem(position).getId();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is built only for a newly inflated cell; reused cells return it from the tag,
        // so the view lookups run once per view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_item1, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PlshStartPageModel.DataBean.RecommGoodsListBean goodsinfoBean = list.get(position);
        finalImageLoader.display(viewHolder.mImgHome, goodsinfoBean.getImgurl(), loadingBitmap, failBitmap);
        viewHolder.mTxtName.setText(goodsinfoBean.getName());
        // The price is prefixed with a full-width yen sign, so 12.5 shows as ￥12.5.
        viewHolder.mTxtPrice.setText("￥"+goodsinfoBean.getPrice());
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.img_home)
        ImageView mImgHome;
        @Bind(R.id.txt_name)
        TextView mTxtName;
        @Bind(R.id.txt_price)
        TextView mTxtPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
