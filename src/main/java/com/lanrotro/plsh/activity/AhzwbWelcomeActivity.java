/*
 * Splash screen that waits two seconds, then opens the guide on first launch or the main screen
 * otherwise, and closes itself either way. The choice comes from the isFirstIn boolean in the
 * "first_pref" preferences, which counts as true when it has never been written. A launch into a
 * task that already holds activities finishes at once and schedules nothing.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;

/**
 * 应用程序启动类：显示欢迎界面并跳转到主界面或引导界面
 */
public class AhzwbWelcomeActivity extends BaseActivity {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	/**
	 * 是否是首次启动标志
	 */
	private boolean isFirstIn = false;

	private static final int GO_HOME = 1;
	private static final int GO_GUIDE = 0;

	/**
	 * Handler:跳转到不同界面
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				goGuide();
				break;
			}
		}
	};

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initWidget() {

	}

	@Override
	public void btnleftOnclick() {

	}

	@Override
	public void btnrightOnclick() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishes when this is not the task root, leaving the screens already in that task in
		// place.
		if (!this.isTaskRoot()) {
			finish();
		} else {
			setContentView(R.layout.a_hzwb_activity_welcome);
			SJBConstants.getToken(this);
			SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
			// 取得相应的值，如果没有该值，说明还未写入，用true作为默认值
			isFirstIn = preferences.getBoolean("isFirstIn", true);

			init();
		}

	}

	private void goHome() {
		Intent intent = new Intent(AhzwbWelcomeActivity.this, PlshMainActivity.class);
		startActivity(intent);
		finish();
	}

	private void goGuide() {
		Intent intent = new Intent(AhzwbWelcomeActivity.this, AHzwbGuidanceActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 初始化界面
	 */
	private void init() {
		if (!isFirstIn) {
			// 2秒后跳转到主界面
			handler.sendEmptyMessageDelayed(GO_HOME, 2000);
		} else {
			handler.sendEmptyMessageDelayed(GO_GUIDE, 2000);
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the pending delayed message, so leaving within the two seconds does not start the
		// next screen afterwards.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
