/*
 * Fills a list with one row per refunded goods entry, showing image, name, spec names, price and
 * quantity, with the refund label hidden. getView reuses a recycled row when it gets one and keeps
 * that row's ViewHolder in the view tag, so each row's child views are looked up only once. The
 * list can be replaced through setData, and the adapter reads it again on each getCount and
 * getView call.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.PlshOrderRefundDetailModel;

import java.util.List;

public class PlshRefundGoodAdapter extends BaseAdapter {
    ICoallBack icallBack = null;
    /**
     * getCount and getView read this list directly, so it must be non-null before the list is
     * shown.
     */
    public List<PlshOrderRefundDetailModel.DataBean.RefundInfoBean.IsgListBean> data;
    private String state;
    private LayoutInflater inflater;
    private Context mContxt;
    private AhzwbOrderItmeListAdapter adapter;
    private int positions;
    private int poisitindex;

    public PlshRefundGoodAdapter(Context context, List<PlshOrderRefundDetailModel.DataBean.RefundInfoBean.IsgListBean> data) {
        this.data = data;
        this.mContxt = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the references; nothing here calls notifyDataSetChanged, so the caller must
     * refresh the list for the new rows to appear.
     */
    public void setData(List<PlshOrderRefundDetailModel.DataBean.RefundInfoBean.IsgListBean> data, String state) {
        this.data = data;
        this.state = state;
    }

    public void setonMove(ICoallBack iBack) {
        this.icallBack = iBack;
    }

    @Override
    public int getCount() {
        // An empty list shows no rows; a null list makes this throw.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean, so callers that want the entry must index data
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates item_order_detail with no parent, then binds a holder and stores it in the
            // tag so that recycled rows skip the lookups.
            convertView = View.inflate(mContxt, R.layout.item_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlshOrderRefundDetailModel.DataBean.RefundInfoBean.IsgListBean bean = data.get(position);
        // Glide loads the URL asynchronously into the reused ImageView, and a new load into the
        // same view replaces the request left from an earlier position.
        Glide.with(mContxt).load(bean.getImgurl()).into(holder.mGoodImg);
        // Appending "" hands setText text; an int passed alone would be read as a string resource
        // id.
        holder.mGoodMoney.setText(bean.getPrice() + "");
        holder.mGoodName.setText(bean.getName());
        holder.mGoodType.setText(bean.getSvnames());
        holder.mGoodNum.setText(bean.getNum() + "");
        // Every row in this list hides the refund label.
        holder.mTvTuikuan.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.good_img)
        ImageView mGoodImg;
        @Bind(R.id.good_name)
        TextView mGoodName;
        @Bind(R.id.good_type)
        TextView mGoodType;
        @Bind(R.id.good_money)
        TextView mGoodMoney;
        @Bind(R.id.good_num)
        TextView mGoodNum;
        @Bind(R.id.tv_tuikuan)
        TextView mTvTuikuan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The callback takes a name and a row position; setonMove stores the implementation in
     * icallBack.
     */
    public interface ICoallBack {

        void onChangeList(String name, int position);
    }
}
