/*
 * Shows the details of one order, fetched from the server by the indentid the screen is started
 * with, and offers actions that depend on the order's state. selectPayIndentInfo fills the labels,
 * pay-way row and goods list from the response and overwrites the state field, which onClick then
 * branches on for tv_btn1 and tv_btn2. Cancelling or confirming receipt restarts this screen as a
 * new instance and finishes the old one, while returning from the payment screen reloads the same
 * instance through onActivityResult.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.adapters.PlshGoodAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbOrderModel;
import com.lanrotro.plsh.http.model.PlshOrderDetailModel;
import com.lanrotro.plsh.http.model.PlshOrderRefundDetailModel;
import com.lanrotro.plsh.http.model.PlshPrePayIndentModel;
import com.lanrotro.plsh.util.AlertDialog;
import com.lanrotro.plsh.util.Constants;
import com.lanrotro.plsh.util.ListViewUtil;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, whose header title and left and right button hooks this class overrides.
 */
public class PlshOrderDetailActivity extends BaseActivity {

    @Bind(R.id.order_time)
    TextView mOrderTime;
    @Bind(R.id.order_num)
    TextView mOrderNum;
    @Bind(R.id.money_type)
    TextView mMoneyType;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_btn1)
    TextView mTvBtn1;
    @Bind(R.id.tv_btn2)
    TextView mTvBtn2;
    @Bind(R.id.order_type)
    TextView mOrderType;
    @Bind(R.id.listview)
    ListView mListview;
    @Bind(R.id.tv_shouhuoren)
    TextView mTvShouhuoren;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_payway)
    TextView mTvPayway;
    @Bind(R.id.tv_money_count)
    TextView mTvMoneyCount;
    @Bind(R.id.tv_ledou)
    TextView mTvLedou;
    @Bind(R.id.tv_manjian)
    TextView mTvManjian;
    @Bind(R.id.tv_yunfei)
    TextView mTvYunfei;
    @Bind(R.id.money_type1)
    TextView mMoneyType1;
    @Bind(R.id.tv_money1)
    TextView mTvMoney1;
    @Bind(R.id.tv_btn_wechat)
    TextView mTvBtnWechat;
    @Bind(R.id.ll_chat)
    LinearLayout mLlChat;
    @Bind(R.id.iv_paytype)
    ImageView mIvPaytype;
    private String paytype;
    /**
     * Response data of the latest successful load.
     */
    private PlshOrderDetailModel.DataBean databean;
    /**
     * Created with an empty list in onCreate and refilled with the order's goods on each
     * successful load.
     */
    private PlshGoodAdapter mPlshGoodAdapter;
    /**
     * Order id from the launching intent; sent with every request and passed on to the refund,
     * payment and relaunched detail screens.
     */
    private String indentid;
    /**
     * State from the launching intent, replaced by the state each load returns. Button actions in
     * onClick branch on this value, as labels and button visibility do.
     */
    private String state;
    /**
     * Back area of the base layout; looked up directly because it is not one of the bound fields.
     */
    private LinearLayout mLayoutBtnleft;
    private PlshPrePayIndentModel.DataBean data;
    private PlshOrderRefundDetailModel.DataBean refundDatabean;
    /**
     * Chat user name read once in onCreate and handed to the chat login screen.
     */
    private String hxusename;


    @Override
    public void widgetClick(View v) {


    }

    @Override
    public void initWidget() {

        setTitle("订单详情");
    }

    @Override
    public void btnleftOnclick() {

        // The base header's left button closes the screen without reloading anything.
        finish();
    }

    @Override
    public void btnrightOnclick() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before bind, since the binder looks up every bound id and
        // fails on any it cannot find.
        setContentLayout(R.layout.plsh_activity_order_detail);
        ButterKnife.bind(this);

        // An empty adapter lets the list be attached before the order arrives; selectPayIndentInfo
        // supplies the rows later.
        mPlshGoodAdapter = new PlshGoodAdapter(this, new ArrayList<>());
        mListview.setAdapter(mPlshGoodAdapter);

        // Clears the static Constants.ZFTYPE flag each time this screen is created.
        Constants.ZFTYPE = false;
        indentid = getIntent().getStringExtra("indentid");
        state = getIntent().getStringExtra("state");

        hxusename = SJBConstants.getHxUsename(this);
        // The request is asynchronous, so the views keep their layout text until the response
        // arrives.
        selectPayIndentInfo(indentid);
        // Closes this screen the same way btnleftOnclick does.
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Loads one order and renders it. The progress dialog opened here is closed at the end of
     * onResponse and in onFailure; on a successful body the state field is replaced first, then
     * labels, buttons, pay way, amounts, address and goods are filled. Called from onCreate and
     * again from onActivityResult on the same instance, so views left hidden by an earlier load
     * stay hidden.
     */
    private void selectPayIndentInfo(String indentid) {

        application.showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("indentid", indentid);

        RetrofitUtil.createHttpApiInstance().selectOneIndentDetail(parameter).enqueue(new Callback<PlshOrderDetailModel>() {
            @Override
            public void onResponse(Call<PlshOrderDetailModel> call, Response<PlshOrderDetailModel> response) {
                // A null body, as Retrofit gives for an unsuccessful HTTP status, gets only the
                // generic network message.
                if (response.body() != null) {
                    if (response.body().isSuccess()) {

                        databean = response.body().getData();
                        // Every rendered value comes from the indent part of the response data.
                        PlshOrderDetailModel.DataBean.IndentBean item = databean.getIndent();
                        // Replacing the state here makes later clicks follow the server's state
                        // rather than the one passed in the intent.
                        state = item.getState();
                        mOrderTime.setText(item.getAddtime());
                        mOrderNum.setText(item.getNumber());

                        // Unpaid order: the buttons become cancel and pay, no pay way is chosen
                        // yet and the pay-type icon is hidden.
                        if (item.getState().equals("1")) {
                            mMoneyType.setText("应付：");
                            mMoneyType1.setText("应付：");
                            mTvBtn1.setText("取消订单");
                            mTvBtn2.setText("付款");
                            mOrderType.setText("待付款");
                            mTvPayway.setText("未选择");
                            mIvPaytype.setVisibility(View.GONE);
                        } else {
                            // States 2 and 5 render identically and share the refund and reminder
                            // actions in onClick. No branch sets a button back to VISIBLE, and a
                            // state not listed here leaves both buttons with their layout text.
                            if (item.getState().equals("2")) {  // 待发货
                                mTvBtn1.setText("申请退单");
                                mTvBtn2.setText("提醒发货");
                                mOrderType.setText("待发货");
                            } else if (item.getState().equals("6")) {//待收货
                                // Shipped order: only the confirm-receipt button remains.
                                mTvBtn2.setText("确认收货");
                                mTvBtn1.setVisibility(View.GONE);
                                mOrderType.setText("已发货");

                            } else if (item.getState().equals("7")) {
                                // This and the following states hide both buttons, leaving chat as
                                // the only action; 7 and 10 show the same status text.
                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("交易成功");

                            } else if (item.getState().equals("3")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("退款中");
                            } else if (item.getState().equals("8")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("退货中");
                            } else if (item.getState().equals("13")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("订单已取消");
                            } else if (item.getState().equals("4")) {

                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("商家已退款");
                            } else if (item.getState().equals("5")) {//待发货

                                mTvBtn1.setText("申请退单");
                                mTvBtn2.setText("提醒发货");
                                mOrderType.setText("待发货");
                            } else if (item.getState().equals("9")) {
                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("商家已退货");
                            } else if (item.getState().equals("10")) {//交易成功


                                mTvBtn1.setVisibility(View.GONE);
                                mTvBtn2.setVisibility(View.GONE);
                                mOrderType.setText("交易成功");
                            }
                            // Among states other than 1, only 13 keeps the amount-due label; every
                            // other one, including unlisted states, shows the paid label.
                            if (item.getState().equals("13")) {
                                mMoneyType.setText("应付：");
                                mMoneyType1.setText("应付：");
                            } else {
                                mMoneyType.setText("实付：");
                                mMoneyType1.setText("实付：");
                            }

                            // A null pay type leaves the pay-way text and icon as the layout
                            // defines them; any value other than "1" shows WeChat, so "2" and "3"
                            // both give the WeChat text and icon.
                            if (item.getPaytype() != null) {
                                if (item.getPaytype().equals("1")) {
                                    mTvPayway.setText("支付宝支付");
                                    mIvPaytype.setImageResource(R.mipmap.plsh_alipay);
                                } else
                                {
                                    mTvPayway.setText("微信支付");
                                    mIvPaytype.setImageResource(R.mipmap.plsh_wechatpay);
                                }
                            }
                        }


                        // Amounts are joined by string concatenation, so a null value shows as
                        // "￥null" rather than throwing.
                        mTvMoney.setText("￥" + item.getPaymoney());
                        mTvMoney1.setText("￥" + item.getPaymoney());
                        mTvShouhuoren.setText(item.getTakename());
                        mTvPhone.setText(item.getTakephone());
                        mTvAddress.setText(item.getAddress());

                        // Goods total and freight use the same currency prefix as the paid amount.
                        mTvMoneyCount.setText("￥" + item.getMoney());
                        mTvYunfei.setText("￥" + item.getFreight());
                        // Appending to a string turns the value into text, so setText treats it as
                        // characters and not as a resource id.
                        mTvLedou.setText(item.getIntegral() + "");
                        mTvManjian.setText("-￥" + item.getDeductible());

                        // The adapter receives the order state along with the goods list.
                        mPlshGoodAdapter.setData(item.getSgList(),item.getState());
                        mPlshGoodAdapter.notifyDataSetChanged();
                        // Runs after notifyDataSetChanged so the height is computed from the new
                        // rows.
                        ListViewUtil.setListViewHeightBasedOnChildren(mListview);


                    } else {
                        showShortToast(response.body().getMessage());
                        // Code 1009 additionally opens AhzwbLoginActivity; the toast still shows
                        // and this screen stays open underneath.
                        if (response.body().getCode() == 1009) {
                            startActivity(new Intent(PlshOrderDetailActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                } else {
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
                // Reached after each onResponse branch, closing the dialog opened at the start of
                // selectPayIndentInfo.
                application.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<PlshOrderDetailModel> call, Throwable t) {
                // A failed call leaves every view as it was before the request.
                showShortToast("加载失败，请检查网络，稍后再试");
                application.dismissProgressDialog();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        return super.onKeyDown(keyCode, event);
    }

    /**
     * The binder routes all three views here. Actions follow the state last loaded (the intent's
     * until the first load returns).
     */
    @Override
    @OnClick({R.id.tv_btn1, R.id.tv_btn2, R.id.ll_chat})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_btn1:

                // Unpaid order: tv_btn1 cancels it on the server.
                if (state.equals("1")) {
                    ClientApplication.getInstance().showProgressDialog(this);
                    Map<String, String> parameter = new HashMap<>();
                    String token = SJBConstants.getToken(this);
                    parameter.put("token", token);
                    parameter.put("indentid", indentid);
                    RetrofitUtil.createHttpApiInstance().cancelIndent(parameter).enqueue(new Callback<AHzwbOrderModel>() {
                        @Override
                        public void onResponse(Call<AHzwbOrderModel> call, Response<AHzwbOrderModel> response) {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    // On success this screen restarts itself with the same order
                                    // id; the extra carries the old state, which the new
                                    // instance's first load replaces.
                                    Intent intent = new Intent();
                                    intent.putExtra("indentid", indentid);
                                    intent.putExtra("state", state);
                                    intent.setClass(PlshOrderDetailActivity.this, PlshOrderDetailActivity.class);
                                    startActivity(intent);
                                    // Finishing keeps the back stack from returning to the stale
                                    // copy.
                                    finish();
                                } else {
                                    // A rejected cancel shows the server's message and leaves the
                                    // screen and state unchanged.
                                    ToastUtil.showShortToast(PlshOrderDetailActivity.this, response.body().getMessage());

                                }
                            } else {
                                ToastUtil.showShortToast(PlshOrderDetailActivity.this, "加载失败，请检查网络，稍后再试");
                            }
                            ClientApplication.getInstance().dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<AHzwbOrderModel> call, Throwable t) {
                            ToastUtil.showShortToast(PlshOrderDetailActivity.this, "加载失败，请检查网络，稍后再试");
                            ClientApplication.getInstance().dismissProgressDialog();
                        }
                    });

                } else if (state.equals("2") || state.equals("5"))//申请退单
                {
                    // Started without a result request, so returning from the refund screen does
                    // not reload this order.
                    Intent tuikuanIntent = new Intent(PlshOrderDetailActivity.this, PlshTuiKuanActivity.class);
                    tuikuanIntent.putExtra("indentid", indentid);
                    startActivity(tuikuanIntent);
                }
                // In any state other than 1, 2 or 5, tv_btn1 does nothing.
                break;
            case R.id.tv_btn2:
                if (state.equals("1")) {
                    // Payment is handled on a separate screen; this one stays open underneath and
                    // reloads the order when it returns.
                    Intent payintent = new Intent(PlshOrderDetailActivity.this, PlshPayMoneyActivity.class);
                    payintent.putExtra("indentid", indentid);
                    // Request code 0 is not checked; onActivityResult reloads for any result.
                    startActivityForResult(payintent, 0);
                } else if (state.equals("6")) {//确认收货
                    // Shipped order: receipt is confirmed only through the dialog's positive
                    // button; the negative button's handler does nothing.
                    new AlertDialog(this).builder()
                            .setTitle("提示")
                            .setMsg("确认收货后，不能申请退货退款，是否确认收货？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The activity is named explicitly because this code runs
                                    // inside the dialog button's listener.
                                    ClientApplication.getInstance().showProgressDialog(PlshOrderDetailActivity.this);
                                    Map<String, String> parameter = new HashMap<>();
                                    String token = SJBConstants.getToken(PlshOrderDetailActivity.this);
                                    parameter.put("token", token);
                                    parameter.put("indentid", indentid);
                                    RetrofitUtil.createHttpApiInstance().receiptIndent(parameter).enqueue(new Callback<AHzwbOrderModel>() {
                                        @Override
                                        public void onResponse(Call<AHzwbOrderModel> call, Response<AHzwbOrderModel> response) {
                                            if (response.body() != null) {
                                                if (response.body().isSuccess()) {
                                                    // Same restart-and-finish as cancel, so the new
                                                    // instance shows the state after receipt.
                                                    Intent intent = new Intent();
                                                    intent.putExtra("indentid", indentid);
                                                    intent.putExtra("state", state);
                                                    intent.setClass(PlshOrderDetailActivity.this, PlshOrderDetailActivity.class);
                                                    startActivity(intent);
                                                    finish();

                                                } else {
                                                    ToastUtil.showShortToast(PlshOrderDetailActivity.this, response.body().getMessage());
                                                }
                                            } else {
                                                showShortToast("加载失败，请检查网络，稍后再试");
                                            }
                                            ClientApplication.getInstance().dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailure(Call<AHzwbOrderModel> call, Throwable t) {
                                            ToastUtil.showShortToast(PlshOrderDetailActivity.this, "加载失败，请检查网络，稍后再试");

                                            ClientApplication.getInstance().dismissProgressDialog();
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();

                } else if (state.equals("2") || state.equals("5")) {
                    // Awaiting shipment: sends a reminder; the order id goes under the key "id"
                    // here, not "indentid".
                    ClientApplication.getInstance().showProgressDialog(this);
                    Map<String, String> parameter = new HashMap<>();
                    String token = SJBConstants.getToken(this);
                    parameter.put("token", token);
                    parameter.put("id", indentid );
                    RetrofitUtil.createHttpApiInstance().taxRecrod(parameter).enqueue(new Callback<AHzwbOrderModel>() {
                        @Override
                        public void onResponse(Call<AHzwbOrderModel> call, Response<AHzwbOrderModel> response) {
                            if (response.body() != null) {
                                if (response.body().isSuccess()) {
                                    // Success only shows a toast; the order is not reloaded.
                                    ToastUtil.showShortToast(PlshOrderDetailActivity.this, "已提醒卖家，请耐心等待");
                                } else {
                                    ToastUtil.showShortToast(PlshOrderDetailActivity.this, response.body().getMessage());
                                }
                            } else {
                                ToastUtil.showShortToast(PlshOrderDetailActivity.this, "客官请稍等，小二小憩了一会……");
                            }
                            ClientApplication.getInstance().dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<AHzwbOrderModel> call, Throwable t) {
                            ToastUtil.showShortToast(PlshOrderDetailActivity.this, "加载失败，请检查网络，稍后再试");
                            ClientApplication.getInstance().dismissProgressDialog();
                        }
                    });

                }

                break;
            case R.id.ll_chat:
                // Opens the chat login screen with the user name cached in onCreate; this works in
                // any order state.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("hxusername", hxusename);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, so backing out of payment without paying
        // still refreshes the order.
        selectPayIndentInfo(indentid);

    }

}
