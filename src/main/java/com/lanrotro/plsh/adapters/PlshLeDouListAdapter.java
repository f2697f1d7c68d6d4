/*
 * Lists consumption and rebate records, one row per record, showing a title, a creation time and a
 * signed amount. The record's type string picks the sign and the title text. Rows are recycled
 * through a ViewHolder kept in the view tag.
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
import com.lanrotro.plsh.http.model.PlshConsumableModel;

import java.util.List;

public class PlshLeDouListAdapter extends BaseAdapter {
    ICoallBack icallBack = null;
    public List<PlshConsumableModel.DataBean.ListBean> data;
    private Context mContxt;
    private LayoutInflater inflater;
    private int positions, poisitindex;

    public interface ICoallBack {
        void onChangeList(String res, int posi);
    }

    public PlshLeDouListAdapter(Context context, List<PlshConsumableModel.DataBean.ListBean> data) {
        this.data = data;
        this.mContxt = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the owner must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<PlshConsumableModel.DataBean.ListBean> data) {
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
            convertView = inflater.inflate(R.layout.item_ledou, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is read from data at this position on every call, since a recycled row may
        // still show another record.
        final PlshConsumableModel.DataBean.ListBean item = data.get(position);
        holder.mTvTitle.setText(item.getIndentnum());
        holder.mTvDate.setText(item.getCreatetime());

        // Type "1" is shown as a deduction: a rebate of 30 on order 1001 gives "-30" and a title
        // built from the order number. Any other type gives "+30" and a fixed title. In both
        // branches the title set just above is replaced.
        if (item.getType().equals("1")) {  //消费
            holder.mTvCount.setText("-"+item.getRebate());
            holder.mTvTitle.setText( "订单"+item.getIndentnum() + "消费乐豆抵扣");
        } else {
            holder.mTvCount.setText("+"+item.getRebate());
            holder.mTvTitle.setText("购物返乐豆");
        }
        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.ll_title)
        LinearLayout mLlTitle;
        @Bind(R.id.tv_count)
        TextView mTvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
