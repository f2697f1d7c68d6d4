/*
 * Shows the user's orders as seven tabs, each backed by its own fragment that receives an order
 * state code, and opens on the tab chosen by the "type" intent extra. The back key, the left title
 * button and the com_btn_left view all open the main screen with the flag extra set to true and
 * then close this one. Pull-down, pull-up and activity results change currentPage and call
 * queryMyIndent. That method shows a progress dialog and hands the reload to the listener
 * registered through setOnRefreshMyOrderListener. While alive, the instance can be reached through
 * the static ahzwbOrderActivity field.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.adapters.AHzwbFragmentAdapter;
import com.lanrotro.plsh.adapters.AhzwbOrderListAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.fragment.AHzwbMyNearbyFragment;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.model.AHzwbOrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AhzwbOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

	/**
	 * Page for the next query: reset to 1 on pull-down and on results 0 and 1, and advanced by one
	 * on pull-up.
	 */
	public int currentPage = 1;
	public int pageSize = Constant.ROW;
	private AhzwbOrderListAdapter mAdapter;
	private String type;
	private AHzwbOrderModel.DataBean data;
	private List<AHzwbOrderModel.DataBean.StoreListBean> myIndentList;
	private View mMenuView;
	/**
	 * Checked by pull-down, pull-up and result reloads, which do nothing while it is true.
	 */
	private boolean isLoading = false;
	private String paypwd = "";
	private String mIsFlag = "";
	/**
	 * Holds the live instance, set in onCreate and cleared in onDestroy only if it still points to
	 * that instance.
	 */
	public static AhzwbOrderActivity ahzwbOrderActivity;
	@Bind(R.id.tabs)TabLayout mTabs;
	LinearLayout mLayoutBtnleft;
	AHzwbMyNearbyFragment fragment;
	refreshMyOrder mRefreshMyOrder;
	/**
	 * Callback that queryMyIndent invokes so the registered listener performs the actual order
	 * reload.
	 */
	public interface refreshMyOrder {
		public void onRefreshMyOrder();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.a_hzwb_activity_order);
		ButterKnife.bind(this);
		ahzwbOrderActivity = this;
		Intent intent = getIntent();
		setTitle("我的订单");
		type = intent.getStringExtra("type");

		List<String> titles = new ArrayList<>();
		List<Integer> states = new ArrayList<>();
		List<Fragment> fragments = new ArrayList<>();
		// State codes are paired by index with the titles below, so tab 3 carries state 6 and tab
		// 6 carries state 13. Both lists must stay the same length because the loop runs over
		// titles.size().
		states.add(0);
		states.add(1);
		states.add(2);
		states.add(6);
		states.add(4);
		states.add(7);
		states.add(13);

		titles.add("全部");
		titles.add("待付款");
		titles.add("待发货");
		titles.add("待收货");
		titles.add("退款/售后");
		titles.add("已完成");
		titles.add("已取消");

		for (int i = 0; i < titles.size(); i++) {
			mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
			// Each tab gets a fresh fragment with its state under the "state" key, so the fragment
			// field ends up holding the last one, for the cancelled tab.
			fragment = new AHzwbMyNearbyFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("state",states.get(i));
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		AHzwbFragmentAdapter myAdapter = new AHzwbFragmentAdapter(getSupportFragmentManager(),
				titles, fragments);
		viewPager.setAdapter(myAdapter);
		mTabs.setupWithViewPager(viewPager);
		mTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		mTabs.setTabsFromPagerAdapter(myAdapter);
		// states 6 and 7 sit on tabs 3 and 5, the others match their tab index
		if (type.equals("6")) {
			viewPager.setCurrentItem(3);
		}else if(type.equals("7")){
			viewPager.setCurrentItem(5);
		}else {
			// Any other type is used directly as the tab index, so "2" opens the third tab, and a
			// non-numeric type makes parseInt throw NumberFormatException.
			viewPager.setCurrentItem(Integer.parseInt(type));
		}

		mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
		mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AhzwbOrderActivity.this, PlshMainActivity.class);
				intent.putExtra("flag",true);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void initWidget() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check leaves a newer instance's reference in place if that instance was created
		// before this one is destroyed.
		if (ahzwbOrderActivity == this) ahzwbOrderActivity = null;
	}

	@Override
	public void btnleftOnclick() {
		Intent intent = new Intent(this, PlshMainActivity.class);
		intent.putExtra("flag",true);
		startActivity(intent);
		finish();
	}

	@Override
	public void btnrightOnclick() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the main screen like the left buttons, and after finishing it returns false
		// instead of passing the key to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, PlshMainActivity.class);
			intent.putExtra("flag",true);
			startActivity(intent);
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Puts the token, page and state (the level argument, so type "2" becomes state "2") into a
	 * parameter map, then calls the registered refreshMyOrder listener to do the reload.
	 */
	private void queryMyIndent(int page, int rows, String level) {
		application.showProgressDialog(this);
		Map<String, String> parameter = new HashMap<String, String>();
		String token = SJBConstants.getToken(this);
		parameter.put("token", token);
		parameter.put("page", page + "");
		parameter.put("state", level + "");
		mRefreshMyOrder.onRefreshMyOrder();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (!isLoading) {
			currentPage = 1;
			myIndentList = new ArrayList<AHzwbOrderModel.DataBean.StoreListBean>();
			queryMyIndent(currentPage, pageSize, type);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (!isLoading) {
			// The page advances before the query, so after the first page the next pull-up asks
			// for page 2.
			currentPage++;
			queryMyIndent(currentPage, pageSize, type);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 0 and 1 both reset to page 1 and reload in the same way, while other codes
		// only reach super.
		switch (requestCode) {
		case 0:
			if (!isLoading) {
				currentPage = 1;
				myIndentList = new ArrayList<AHzwbOrderModel.DataBean.StoreListBean>();
				queryMyIndent(currentPage, pageSize, type);
			}
			break;
		case 1:
			if (!isLoading) {
				currentPage = 1;
				myIndentList = new ArrayList<AHzwbOrderModel.DataBean.StoreListBean>();
				queryMyIndent(currentPage, pageSize, type);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setOnRefreshMyOrderListener(refreshMyOrder onRefreshMyOrderListener) {
		this.mRefreshMyOrder = onRefreshMyOrderListener;
	}

	/**
	 * Reloads the current page with the current type, without changing currentPage and without
	 * checking isLoading.
	 */
	public void onRefreshMyOrder() {
		queryMyIndent(currentPage, pageSize, type);
	}
}
