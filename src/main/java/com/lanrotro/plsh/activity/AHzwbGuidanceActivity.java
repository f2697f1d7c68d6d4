/*
 * Shows the guidance layout with the title bar hidden. Tapping the enter button writes
 * isFirstIn=false to the first_pref preferences, starts PlshMainActivity and finishes this screen,
 * so the guide is not left behind it on the back stack.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;

/**
 * 首次启动的引导界面：点击进入后记下已不是首次启动，跳转到主界面
 */
public class AHzwbGuidanceActivity extends BaseActivity {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	public void initWidget() {
		hideTitleView();
		setContentLayout(R.layout.activity_guidance);
		findViewById(R.id.btn_guide_enter).setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		if (v.getId() == R.id.btn_guide_enter) {
			goHome();
		}
	}

	private void goHome() {
		// 与AhzwbWelcomeActivity读取的是同一个值
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		// commit() writes synchronously and returns only after the flag is stored, before the main
		// screen is started.
		preferences.edit().putBoolean("isFirstIn", false).commit();
		startActivity(new Intent(AHzwbGuidanceActivity.this, PlshMainActivity.class));
		finish();
	}

	@Override
	public void btnleftOnclick() {

	}

	@Override
	public void btnrightOnclick() {

	}

}
