/*
 * Fills one message list row from one of two lists, chosen by type: type 1 shows logistics pushes
 * from wuliuMessageList, and any other type shows ordinary messages from messageList. getView
 * inflates item_message_wuliudetails once per recycled row and keeps a ButterKnife ViewHolder in
 * its tag. It then sets the colours, texts, visibility and Glide image for the chosen kind of
 * message.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.PlshLianMengActivity;
import com.lanrotro.plsh.http.model.PlshMessageDetailModel;
import com.lanrotro.plsh.http.model.PlshWuliuMessageModel;

import java.util.List;

public class AhzwbMessageDetailsAdapter extends BaseAdapter {

    private Context context;//上下文
    /**
     * 1 selects the logistics list, while 2 and 3 also decide the row icon and tap behaviour in
     * getView.
     */
    private int type;//消息类型
    private List<PlshMessageDetailModel.DataBean.ListBean> messageList;//物流信息之外的消息使用此集合
    private List<PlshWuliuMessageModel.DataBean.ListBean> wuliuMessageList;//物流信息推送的消息列表

    public AhzwbMessageDetailsAdapter(Context context, int type, List<PlshWuliuMessageModel.DataBean.ListBean> wuliuMessageList,
                                      List<PlshMessageDetailModel.DataBean.ListBean> messageList) {
        this.context = context;
        this.type = type;
        this.wuliuMessageList = wuliuMessageList;
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        // Only the list matching type is read, so that list must be non-null here even though the
        // other one may be null.
        return type == 1 ? wuliuMessageList.size() : messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row view is reused whenever the list passes one back, and its holder was stored as the
        // tag when it was first inflated.
        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = View.inflate(context,R.layout.item_message_wuliudetails,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //表示是物流信息
        if(type == 1){
            if(wuliuMessageList != null){
                if(wuliuMessageList.size() > 0){
                    // Colours are set on every bind because a recycled row keeps whatever colours
                    // it was last given.
                    viewHolder.mMessageTitle.setTextColor(context.getResources().getColor(R.color.red_theme));//消息标题，红色
                    viewHolder.mGoodsName.setTextColor(context.getResources().getColor(R.color.black_333));//内容，使用黑色

                    PlshWuliuMessageModel.DataBean.ListBean listBean = wuliuMessageList.get(position);

                    //如果是1那么拼接标题和内容并显示支付方式，反之则显示快递和运单编号
                    if(listBean.getIndenttype().equals("1")){
                        viewHolder.mMessageTitle.setText(listBean.getName() + ":" + listBean.getContent());
                        viewHolder.mMessageKuaidi.setVisibility(View.GONE);
                        viewHolder.mGoodsName.setText(listBean.getPaytype().equals("1") ? "支付宝" : "微信");
                        viewHolder.mOrderNum.setVisibility(View.GONE);
                    }else {
                        // These views are shown again explicitly, since a recycled row may have
                        // hidden them in the other branch.
                        viewHolder.mMessageKuaidi.setVisibility(View.VISIBLE);
                        viewHolder.mOrderNum.setVisibility(View.VISIBLE);
                        viewHolder.mMessageTitle.setText(listBean.getName());
                        viewHolder.mGoodsName.setText(listBean.getContent());

                        viewHolder.mMessageKuaidi.setText("(" + listBean.getDeliveryname() + ")");
                        viewHolder.mOrderNum.setText("运单编号：" + listBean.getDeliverynum());
                    }

                    viewHolder.mMessageTime.setText(listBean.getCreatetime());
                    // A null image falls back to the bundled default, and Glide loads either one
                    // asynchronously into the reused ImageView.
                    if(listBean.getImg() == null){
                        Glide.with(context).load(R.mipmap.plsh_image_default).into(viewHolder.mGoodsImg);
                    }else {
                        Glide.with(context).load(listBean.getImg()).into(viewHolder.mGoodsImg);
                    }
                }
            }
        }else {//除了物流信息之外的，都是使用此信息展示
            if(messageList != null){
                if(messageList.size() > 0){
                    viewHolder.mMessageTitle.setTextColor(context.getResources().getColor(R.color.black_333));//消息标题，设置为黑色
                    viewHolder.mGoodsName.setTextColor(context.getResources().getColor(R.color.black_999));//内容，使用灰色

                    PlshMessageDetailModel.DataBean.ListBean listBean = messageList.get(position);
                    viewHolder.mMessageTitle.setText(listBean.getTitle());
                    viewHolder.mGoodsName.setText(listBean.getContent());

                    // Ordinary messages never show the courier or waybill number.
                    viewHolder.mMessageKuaidi.setVisibility(View.GONE);
                    viewHolder.mOrderNum.setVisibility(View.GONE);
                    viewHolder.mMessageTime.setText(listBean.getCreatetime());

                    // Type 2 uses the red-packet icon and opens PlshLianMengActivity on tap, type
                    // 3 uses the commission icon.
                    if(type == 2){
                        Glide.with(context).load(R.mipmap.hongbao_message).into(viewHolder.mGoodsImg);

                        //点击可以浏览到联盟页面
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, PlshLianMengActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }else if(type == 3){//推广佣金
                        Glide.with(context).load(R.mipmap.tuiguangyongjin).into(viewHolder.mGoodsImg);
                    }
                }
            }
        }
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.messageTime)//信息日期
        TextView mMessageTime;
        @Bind(R.id.messageTitle)//信息标题
        TextView mMessageTitle;
        @Bind(R.id.messageKuaidi)//信息来自什么快递公司
        TextView mMessageKuaidi;
        @Bind(R.id.goodsImg)//商品的小图片
        ImageView mGoodsImg;
        @Bind(R.id.goodsName)//商品的名字
        TextView mGoodsName;
        @Bind(R.id.orderNum)//运单编号
        TextView mOrderNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
