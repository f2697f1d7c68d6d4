/*
 * Backs a list of the goods in one order. Each row shows a product image, name, spec names, price
 * and quantity, plus a refund label that opens PlshTuiKuanGoodActivity for that product when
 * tapped. The list and an order state string come in through the constructor and setData, and the
 * state decides for all rows alike whether the refund label is visible. Rows reuse inflated views
 * through a ViewHolder stored as the view tag.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.lanrotro.plsh.activity.PlshTuiKuanGoodActivity;
import com.lanrotro.plsh.http.model.PlshOrderDetailModel;

import java.util.List;

public class PlshGoodAdapter extends BaseAdapter {
    ICoallBack icallBack = null;
    public List<PlshOrderDetailModel.DataBean.IndentBean.SgListBean> data;
    private Context mContxt;
    private LayoutInflater inflater;
    private int positions ;

    private int poisitindex    ;
    private String state;

    private AhzwbOrderItmeListAdapter adapter;

    public interface ICoallBack {
        void onChangeList(String res, int posi);
    }

    public PlshGoodAdapter(Context context, List<PlshOrderDetailModel.DataBean.IndentBean.SgListBean> data) {
        this.data = data;
        this.mContxt = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and state without notifying the view, so the caller must call
     * notifyDataSetChanged afterwards. This must run before the first getView, since state starts
     * null and getView calls equals on it.
     */
    public void setData(List<PlshOrderDetailModel.DataBean.IndentBean.SgListBean> data,String state) {
        this.data = data;
        this.state=state;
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
        // A fresh row is inflated and its holder bound once; a recycled row already carries its
        // holder as tag, so the lookups are skipped.
        if (convertView == null) {
            convertView = View.inflate(mContxt,
                    R.layout.item_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PlshOrderDetailModel.DataBean.IndentBean.SgListBean item = data.get(position);
        Glide.with(mContxt).load(item.getImgurl()).into(holder.mGoodImg);
        holder.mGoodMoney.setText(""+item.getPrice());
        holder.mGoodName.setText(item.getName());
        holder.mGoodType.setText(item.getSvnames());
        holder.mGoodNum.setText(""+item.getNum());
        // Only state "6" shows the refund label, and any other value hides it with GONE so that no
        // blank space is left. Both branches are needed because a recycled row keeps the
        // visibility from its last use.
        if(state.equals("6")){
            holder.mTvTuikuan.setVisibility(View.VISIBLE);
        }else {
            holder.mTvTuikuan.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that it captures this row's item. It passes the
        // goods id and order id as strings together with refundtag "2".
        holder.mTvTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContxt, PlshTuiKuanGoodActivity.class);
                intent.putExtra("goodsids",""+item.getId());
                intent.putExtra("indentid",""+item.getIndentid());
                intent.putExtra("refundtag","2");
                mContxt.startActivity(intent);
            }
        });

        return convertView;
    }


    class ViewHolder  {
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
}
