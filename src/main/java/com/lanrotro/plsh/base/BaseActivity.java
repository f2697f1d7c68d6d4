/*
 * Provides a base screen that wraps each subclass in a shared title-bar layout, with a no-network
 * banner and a content area. onCreate applies window and status-bar styling, registers the
 * activity with ClientApplication, builds the title bar through cominitTitle (which then calls the
 * subclass's initWidget) and starts listening for connectivity changes; onDestroy undoes both the
 * registration and the listener. Clicks on the title bar and the banner go through onClick to the
 * abstract btnleftOnclick, btnrightOnclick and widgetClick hooks, and a restored network
 * connection triggers refresh.
 */
package com.lanrotro.plsh.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.plsh.R;

public abstract class BaseActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * Banner shown while the network is down; tapping it opens the system settings.
     */
    private LinearLayout baseConnection_text;
    private View contentView;

    private LinearLayout mLayoutTitle;
    private LinearLayout mLayoutBtnleft;
    private LinearLayout mLayoutLeft;
    private LinearLayout mLayoutRight;
    private LinearLayout mLayoutContent;
    private ImageView mIvBtnright;
    private TextView mTvTitle;
    private TextView com_tv_righttitle;
    private ImageView img_btn_left;
    public ClientApplication application;
    /**
     * Holds the most recently created BaseActivity; it is assigned in onCreate and not reset in
     * onDestroy.
     */
    private static BaseActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the support library from re-creating fragments
        // after a restore, so subclasses must add their fragments again.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which cominitTitle calls further down, because
        // requesting a window feature after content is set throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // API 23 and above get a transparent status bar with dark icons and content drawn beneath
        // it; API 19–20 get the translucent flag; API 21–22 keep the default bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            // 取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 浅色状态栏，布局延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // The activity is registered twice with the application, here through addActivityNew and
        // in cominitTitle through addActivity; onDestroy removes it with removeActivity and from
        // mList.
        ClientApplication.getInstance().addActivityNew(this);
        cominitTitle();
        // Registered after cominitTitle, so the receiver can only run once application and
        // baseConnection_text are set.
        registerReceiver();
        instance = this;

    }

    public static BaseActivity getInstance() {
        return instance;
    }

    //获取底部虚拟导航栏的高度
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Example: a real height of 1920 px and a usable height of 1794 px give a 126 px
        // navigation bar; equal heights give 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    ConnectionChangeReceiver myReceiver;

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the banner while the network is off; when it comes back, hides the banner and
            // calls refresh, so subclasses reload their data by overriding refresh.
            if (!application.isNetworkEnabled()) {
                baseConnection_text.setVisibility(View.VISIBLE);
            } else {
                baseConnection_text.setVisibility(View.GONE);
                refresh();
            }
        }
    }

    protected void cominitTitle() {
        application = (ClientApplication) this.getApplication();
        application.addActivity(this);
        // This shared layout is the actual content view; subclass layouts go into its com_content
        // area through setContentLayout.
        this.setContentView(R.layout.common_title);
        baseConnection_text = (LinearLayout) this.findViewById(R.id.baseConnection_text);
        mLayoutTitle = (LinearLayout) this.findViewById(R.id.com_layout_title);
        mLayoutBtnleft = (LinearLayout) this.findViewById(R.id.com_btn_left);
        img_btn_left = (ImageView) this.findViewById(R.id.img_btn_left);
        mLayoutRight = (LinearLayout) this.findViewById(R.id.com_layout_right);
        mLayoutLeft = (LinearLayout) this.findViewById(R.id.com_layout_left);
        mIvBtnright = (ImageView) this.findViewById(R.id.com_btn_right);
        mTvTitle = (TextView) this.findViewById(R.id.com_tv_title);
        com_tv_righttitle = (TextView) this.findViewById(R.id.com_tv_righttitle);
        mLayoutContent = (LinearLayout) this.findViewById(R.id.com_content);

        baseConnection_text.setOnClickListener(this);
        mIvBtnright.setOnClickListener(this);
        mLayoutBtnleft.setOnClickListener(this);
        mLayoutRight.setOnClickListener(this);
        com_tv_righttitle.setOnClickListener(this);
        // initWidget runs last, after every title view is bound, so subclasses can call the title
        // setters and setContentLayout from it.
        initWidget();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_btn_left:// 标题左侧按钮
                btnleftOnclick();// 子类实现
                break;
            case R.id.com_btn_right:// 标题右侧按钮
                btnrightOnclick();// 子类实现
                break;
            case R.id.com_tv_righttitle:// 标题右侧按钮
                btnrightOnclick();// 子类实现
                break;
            case R.id.baseConnection_text:// 无网络提示，打开系统设置
                // Above API 13 the general settings screen opens; otherwise the wireless settings
                // screen opens.
                if (Build.VERSION.SDK_INT > 13) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(
                            Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }

                break;
        }
        // Runs for every click, title buttons included, after any built-in handling.
        widgetClick(v);// 子类实现
    }

    public void setrightTitle(String name) {
        showRightbtnView();
        // The text and the image share the right slot, so showing the text hides the icon.
        mIvBtnright.setVisibility(View.GONE);
        com_tv_righttitle.setVisibility(View.VISIBLE);
        com_tv_righttitle.setText(name);
    }


    // 设置内容布局文件
    public void setContentLayout(int contentLayout) {

        // Inflated without a parent, so the root's layout params from the XML are dropped and
        // replaced with the match-parent ones below.
        contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(contentLayout, null);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(mLayoutParams);
        // Before cominitTitle has run, the view is inflated but not attached.
        if (mLayoutContent != null) {
            mLayoutContent.addView(contentView);
        }
    }

    @Override
    protected void onDestroy() {
        ClientApplication.getInstance().removeActivity(this);
        ClientApplication.getInstance().mList.remove(this);
        unregisterReceiver();
        super.onDestroy();
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @SuppressLint("NewApi")
    public void setTitle(String title) {
        showTitleView();
        // Besides the text, this overload applies the white bar, the dark title text and the back
        // icon; setTitle(int) changes only the text.
        mLayoutTitle.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTitle.setTextColor(getResources().getColor(R.color.black_89));
        img_btn_left.setBackground(getResources().getDrawable(R.mipmap.back_h));

        mTvTitle.setText(title);
    }

    @Override
    public void setTitle(int resid) {
        mTvTitle.setText(getString(resid));
    }

    public void setRightImgView(int resid) {
        showRightbtnView();
        mIvBtnright.setBackgroundResource(resid);
    }

    public void hideTitleView() {
        mLayoutTitle.setVisibility(View.GONE);
    }

    public void showTitleView() {
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    public void hideRightbtnView() {
        // INVISIBLE keeps the slot's space in the bar, unlike hideTitleView, which uses GONE.
        mLayoutRight.setVisibility(View.INVISIBLE);
    }

    public void showRightbtnView() {
        mLayoutRight.setVisibility(View.VISIBLE);
    }

    public void hideLeftbtnView() {
        mLayoutLeft.setVisibility(View.INVISIBLE);
    }

    public void showLeftbtnView() {
        mLayoutLeft.setVisibility(View.VISIBLE);
    }

    public abstract void btnleftOnclick();

    public abstract void btnrightOnclick();

    public abstract void initWidget();

    public abstract void widgetClick(View v);

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Empty by default; the connectivity receiver calls it when the network comes back.
     */
    public void refresh() {

    }

    protected <T extends View> T $(@IdRes int id) {
        // Unchecked cast: T is inferred from the assignment, so a wrong target type fails with a
        // ClassCastException in the caller.
        return (T) findViewById(id);
    }

}
