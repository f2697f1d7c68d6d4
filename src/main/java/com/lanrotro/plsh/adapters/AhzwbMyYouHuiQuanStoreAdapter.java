/*
 * Lists store coupons, one row for each entry of data. getView inflates
 * a_hzwb_my_youhuiquan_store_adaper_item once per recycled row and caches a ButterKnife ViewHolder
 * in its tag. It fills in the store name, the minimum spend, the validity range, either the value
 * or the free-shipping label, and a background picked by status.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.PlshYouHuiQuanStoreModel;

import java.util.List;

public class AhzwbMyYouHuiQuanStoreAdapter extends BaseAdapter {

    private Context mContxt;
    private int poisitindex, positions;
    private LayoutInflater inflater;
    ICoallBack icallBack = null;
    public List<PlshYouHuiQuanStoreModel.DataBean.ListBean> data;

    public AhzwbMyYouHuiQuanStoreAdapter(Context context, List<PlshYouHuiQuanStoreModel.DataBean.ListBean> data) {
        this.data = data;
        this.mContxt = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the list reference; the caller must notify the list view for the rows to
     * redraw.
     */
    public void setData(List<PlshYouHuiQuanStoreModel.DataBean.ListBean> data) {
        this.data = data;
    }

    public void setonMove(ICoallBack iBack) {
        this.icallBack = iBack;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, and getItemId returns it as well.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
             convertView = inflater.inflate(R.layout.a_hzwb_my_youhuiquan_store_adaper_item, null);
            viewHolder = new ViewHolder(convertView);
             convertView.setTag(viewHolder);
        } else {
             viewHolder = (ViewHolder) convertView.getTag();
        }
        PlshYouHuiQuanStoreModel.DataBean.ListBean couponByStoreCatBean = data.get(position);
        viewHolder.mTvStorename.setText(couponByStoreCatBean.getSpecialname());
        // Shows the minimum spend as 满, then the amount, then 可用.
        viewHolder.mTvMinprice.setText("满" + couponByStoreCatBean.getMinprice() + "可用");
        // Takes the first ten characters of the start time and of the end time and joins them with
        // a hyphen; if either string is shorter than ten characters, substring throws.
        viewHolder.mTvStarttimeEndtime.setText(couponByStoreCatBean.getStarttime().substring(0, 10) + "-" + couponByStoreCatBean.getEndtime().substring(0, 10));

        //使用类型为2时显示包邮，否则显示优惠金额
        if (couponByStoreCatBean.getUsetype().equals("2")) {
            viewHolder.mTvFuhao.setVisibility(View.GONE);
            viewHolder.mTvVal.setText("包邮");
        } else {
            viewHolder.mTvFuhao.setVisibility(View.VISIBLE);
            viewHolder.mTvVal.setText(couponByStoreCatBean.getVal() + "");
        }

        //根据状态设置优惠券背景
        if ("1".equals(couponByStoreCatBean.getStatus()))
            viewHolder.mLlLeftBg.setBackground(mContxt.getResources().getDrawable(R.mipmap.plsh_coupon1));
        // Together with the status 1 check above, statuses 1, 2 and 3 each pick one background;
        // any other status sets none, so a recycled row keeps its last background, and the
        // constant-first equals tolerates a null status.
        if ("2".equals(couponByStoreCatBean.getStatus()))
            viewHolder.mLlLeftBg.setBackground(mContxt.getResources().getDrawable(R.mipmap.plsh_coupon2));
        if ("3".equals(couponByStoreCatBean.getStatus()))
            viewHolder.mLlLeftBg.setBackground(mContxt.getResources().getDrawable(R.mipmap.plsh_coupon3));

        return convertView;
    }

    /**
     * Bound through ButterKnife in the constructor, with one instance kept in each row's tag.
     */
    class ViewHolder{
        @Bind(R.id.tv_fuhao)//人民币符号
        TextView mTvFuhao;
        @Bind(R.id.tv_val)//优惠数量
        TextView mTvVal;
        @Bind(R.id.tv_minprice)//满减标识
        TextView mTvMinprice;
        @Bind(R.id.ll_left_bg)//优惠券的背景布局
        LinearLayout mLlLeftBg;
        @Bind(R.id.tv_storename)//店铺名
        TextView mTvStorename;
        @Bind(R.id.tv_starttime_endtime)//有效期
        TextView mTvStarttimeEndtime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ICoallBack {
        void onChangeList(String item, int positon);
    }
}
