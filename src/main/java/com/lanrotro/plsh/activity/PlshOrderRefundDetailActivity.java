/*
 * Shows the details of one refund. onCreate inflates the layout, binds the views, attaches an
 * empty goods adapter and reads the refund id from the launching Intent. It then starts an
 * asynchronous request whose Retrofit callback later fills the text views and the adapter. Every
 * callback path dismisses the progress dialog shown before the request. Of two clickable rows, one
 * opens LoginActivity with the stored chat user name and the other only shows a toast.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.adapters.PlshRefundGoodAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshOrderRefundDetailModel;
import com.lanrotro.plsh.util.Constants;
import com.lanrotro.plsh.util.ListViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshOrderRefundDetailActivity extends BaseActivity {
    @Bind(R.id.refund_type)
	TextView mRefundType;
	@Bind(R.id.tv_time)
	TextView mTvTime;
	@Bind(R.id.tv_pay_type)
	TextView mTvPayType;
	@Bind(R.id.tv_refund_money)
	TextView mTvRefundMoney;
	@Bind(R.id.tv_ledou)
	TextView mTvLedou;
	@Bind(R.id.tv_yunfei)
	TextView mTvYunfei;
	@Bind(R.id.tv_youhuiquan)
	TextView mTvYouhuiquan;
	@Bind(R.id.listview)
	ListView mListview;
	@Bind(R.id.tv_refund_result)
	TextView mTvRefundResult;
	@Bind(R.id.tv_refund_money1)
	TextView mTvRefundMoney1;
    @Bind(R.id.tv_refund_time)
	TextView mTvRefundTime;
	@Bind(R.id.ll_toChat)
	LinearLayout mLlToChat;
	@Bind(R.id.ll_tel)
	LinearLayout mLlTel;

	/**
	 * Taken from the "refundid" Intent extra and sent unchanged as a request parameter.
	 */
	private String refundid;
	/**
	 * Stays null until a successful response arrives.
	 */
	private PlshOrderRefundDetailModel.DataBean refundDatabean;
	private PlshRefundGoodAdapter mPlshRefundGoodAdapter;
	/**
	 * Read once in onCreate and passed to the chat screen when the chat row is clicked.
	 */
	private String hxusename;
	private LinearLayout mLayoutBtnleft;

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initWidget() {
		setTitle("退款详情");
	}

	@Override
	public void btnleftOnclick() {
		finish();
	}

	@Override
	public void btnrightOnclick() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks the required views
		// up in it and would throw otherwise.
		setContentLayout(R.layout.plsh_activity_refund_detail);
		ButterKnife.bind(this);
		// The adapter starts with an empty list so the ListView has something to show before the
		// response fills it.
		mPlshRefundGoodAdapter = new PlshRefundGoodAdapter(this,new ArrayList<>());
		mListview.setAdapter(mPlshRefundGoodAdapter);
		Constants.ZFTYPE = false;
		refundid = getIntent().getStringExtra("refundid");
		hxusename = SJBConstants.getHxUsename(this);
		// Runs after the views and adapter exist, because the callback writes straight into them.
		selectRefundIndentInfo(refundid);
		// Gives the base layout's left button the same finish action as btnleftOnclick.
		mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
		mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Sends the saved token and the refund id as request parameters. Retrofit on Android delivers
	 * enqueue callbacks on the main thread, so the callbacks below can touch views directly.
	 */
	private void selectRefundIndentInfo(String refundid) {
		application.showProgressDialog(this);
		Map<String, String> parameter = new HashMap<String, String>();
		String token = SJBConstants.getToken(this);
		parameter.put("token", token);
		parameter.put("refundid", refundid);
		Call<PlshOrderRefundDetailModel> call = RetrofitUtil.createHttpApiInstance().selectRefundInfo(parameter);
		call.enqueue(new Callback<PlshOrderRefundDetailModel>() {
			@Override
			public void onResponse(Call<PlshOrderRefundDetailModel> call, Response<PlshOrderRefundDetailModel> response) {
				// Retrofit leaves the body null on a non-2xx HTTP status, so that case gets the
				// same network-error toast as onFailure.
				if (response.body() != null) {
					if (response.body().isSuccess()) {
						refundDatabean = response.body().getData();
						PlshOrderRefundDetailModel.DataBean.RefundInfoBean item = refundDatabean.getRefundInfo();
						String state = item.getState();
						// States "1" through "6" each select a status message. Any other value
						// leaves mRefundType with whatever text it already had.
						if (state.equals("1")) {
							mRefundType.setText("退款/退货退款申请，正在处理中");
						} else if (state.equals("2")) {
							mRefundType.setText("已同意您的退货申请，请尽快填写退货物流信息");
						} else if (state.equals("3")) {
							mRefundType.setText("已拒绝您的退款申请，如有疑问请联系客服");
						} else if (state.equals("4")) {
							mRefundType.setText("退款成功");
						} else if (state.equals("5")) {
							mRefundType.setText("退款失败，请联系客服重新退款");
						} else if (state.equals("6")) {
							mRefundType.setText("已退货，待平台收货处理");
						}
						mTvTime.setText(item.getDupdatetime());
						// Appending "" converts a non-String value to its text. For a numeric
						// value this stops setText from treating it as a string resource id.
						mTvRefundTime.setText(item.getDrefundtime()+"");
						mTvRefundMoney.setText("￥" + item.getSrefund());
						// The same refund amount is shown in two places, both prefixed with the
						// currency sign.
						mTvRefundMoney1.setText("￥" + item.getSrefund());
						mTvLedou.setText(item.getIntegral() + "");
						mTvYunfei.setText( "￥" + String.valueOf(item.getSfreight()));
						mTvYouhuiquan.setText("￥" + String.valueOf(item.getCouponval()));
						mTvRefundResult.setText(item.getReason());
						// The adapter receives the state along with the goods list, then is told
						// to redraw.
						mPlshRefundGoodAdapter.setData(item.getIsgList(), item.getState());
						mPlshRefundGoodAdapter.notifyDataSetChanged();
						// Called after the adapter holds the new rows, so the height it sets
						// reflects them.
						ListViewUtil.setListViewHeightBasedOnChildren(mListview);
					} else {
						showShortToast(response.body().getMessage());
						// Code 1009 also opens AhzwbLoginActivity after the toast. This screen is
						// not finished, so it stays on the back stack.
						if (response.body().getCode() == 1009) {
							startActivity(new Intent(PlshOrderRefundDetailActivity.this, AhzwbLoginActivity.class));
						}
					}
				} else {
					showShortToast("加载失败，请检查网络，稍后再试");
				}
				// Placed after the branches so the dialog closes for success, error and null-body
				// responses alike.
				application.dismissProgressDialog();
			}

			@Override
			public void onFailure(Call<PlshOrderRefundDetailModel> call, Throwable t) {
				showShortToast("加载失败，请检查网络，稍后再试");
				application.dismissProgressDialog();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	@Override
	@OnClick({R.id.ll_toChat, R.id.ll_tel})
	public void onClick(View view) {
		// Both rows share this handler through @OnClick, so the view id picks the action.
		switch (view.getId()){
			case R.id.ll_toChat:
				Intent intent = new Intent(this, LoginActivity.class);
				// The extra key is "hxusername", spelled differently from the field.
				intent.putExtra("hxusername",hxusename);
				startActivity(intent);
				break;
			case R.id.ll_tel:
				Toast.makeText(application,"暂未开放",Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
