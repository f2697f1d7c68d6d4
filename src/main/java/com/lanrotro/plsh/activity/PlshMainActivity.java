/*
 * Runs the app's main screen, a bar of five bottom tabs whose pages are fragments that share one
 * content container. Each tab click goes through onClick: the first two tabs switch at once, while
 * the other three first ask the server for the user's info with the stored token and switch only
 * if a user comes back, otherwise opening the login screen. Every switch goes through
 * addOrShowFragment, which hides the tracked currentFragment and adds or shows the target, so the
 * field must always name the fragment on screen. The back key exits on a second press within two
 * seconds, and each touch event is first sent to fragments that registered a listener.
 */
package com.lanrotro.plsh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.fragment.PlshLianMFragment;
import com.lanrotro.plsh.fragment.PlshMainFragment;
import com.lanrotro.plsh.fragment.PlshMyInfoFragment;
import com.lanrotro.plsh.fragment.PlshShopCarFragment;
import com.lanrotro.plsh.fragment.PlshSpecialNewFragment;
import com.lanrotro.plsh.fragment.plshHomeFragment;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;
import com.lanrotro.plsh.interf.Home;
import com.lanrotro.plsh.util.BackHandlerHelper;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives values pushed up by a fragment through the CallBackValue interface (sltype and the
 * login flag).
 */
public class PlshMainActivity extends BaseActivity implements PlshMainFragment.CallBackValue {

    private LinearLayout layoutHome;
    private LinearLayout layoutLianMeng, layoutSpecial, layoutShopcar, layoutMyInfo;

    private ImageView mIvHome, mIvSpecial, mIvLianMeng, mIvShopcar, mIvmyinfo;
    private TextView mTvHome, mTvSpecial, mTvLianMeng, mTvShopcar, mTvMyinfo;

    // 记录用户双击退出的时间
    private long exitTime = 0;
    /**
     * Set to this activity in initWidget and used for the toasts raised inside the network
     * callback.
     */
    private Context mContext;
    /**
     * Filled from the last successful user-info response in getHomedata.
     */
    private PlshUserInfoModel.DataBean.UserInfoBean userInfo;
    private Fragment homeFragment;

    private Fragment plshLianMengFragment;
    private Fragment plshSpecialFragment;
    private Fragment plshShopCarFragment;
    private Fragment plshMyInfoFragment;

    /**
     * Written only through the islogin callback from a fragment.
     */
    private boolean islogin;
    private int currenttab = -1;
    /**
     * Holds the "change" intent extra, or an empty string when the activity was started without
     * extras.
     */
    private String changge = "";

    /**
     * Static handle to the live instance; onCreate sets it and onDestroy clears it.
     */
    public static PlshMainActivity mainActivity;
    private Home home;

    private int screenWidth;
    private int sltype;
    private Animation scaleAnimation;
    /**
     * The fragment now on screen; addOrShowFragment compares against it, hides it and then
     * replaces it, and refresh inspects its type.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the most recently created instance, until it is destroyed, for access from elsewhere.
        mainActivity = this;
    }

    /**
     * Binds the tab views, creates all five fragments eagerly and prepares the tap animation;
     * initTab comes last because it styles the icons and needs homeFragment, both set up above.
     */
    @Override
    public void initWidget() {
        setContentLayout(R.layout.activity_main);
        mContext = this;
        setTitle(R.string.app_name);
        try {
            // getExtras() returns null when the intent carries no extras, so the catch turns the
            // resulting exception into the empty-string default.
            changge = getIntent().getExtras().getString("change");
        } catch (Exception e) {
            changge = "";
        }
        hideLeftbtnView();
        layoutHome = (LinearLayout) this.findViewById(R.id.btn_one);
        layoutSpecial = (LinearLayout) this.findViewById(R.id.btn_two);
        layoutLianMeng = (LinearLayout) this.findViewById(R.id.btn_three);
        layoutShopcar = (LinearLayout) this.findViewById(R.id.btn_four);
        layoutMyInfo = (LinearLayout) this.findViewById(R.id.btn_five);

        mIvHome = (ImageView) this.findViewById(R.id.iv_img1);
        mIvSpecial = (ImageView) this.findViewById(R.id.iv_img2);
        mIvLianMeng = (ImageView) this.findViewById(R.id.iv_img3);
        mIvShopcar = (ImageView) this.findViewById(R.id.iv_img4);
        mIvmyinfo = (ImageView) this.findViewById(R.id.iv_img5);

        mTvHome = (TextView) this.findViewById(R.id.tv_text1);
        mTvSpecial = (TextView) this.findViewById(R.id.tv_text2);
        mTvLianMeng = (TextView) this.findViewById(R.id.tv_text3);
        mTvShopcar = (TextView) this.findViewById(R.id.tv_text4);
        mTvMyinfo = (TextView) this.findViewById(R.id.tv_text5);
        // All five tabs share this activity's onClick, which tells them apart by view id.
        layoutHome.setOnClickListener(this);
        layoutSpecial.setOnClickListener(this);
        layoutShopcar.setOnClickListener(this);
        layoutMyInfo.setOnClickListener(this);
        layoutLianMeng.setOnClickListener(this);
        // Because the fragments are built here, the null checks in the set*Page methods only
        // recreate one whose field has been cleared.
        homeFragment = new plshHomeFragment();
        plshSpecialFragment = new PlshSpecialNewFragment();
        plshLianMengFragment = new PlshLianMFragment();
        plshShopCarFragment = new PlshShopCarFragment();
        plshMyInfoFragment = new PlshMyInfoFragment();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        layoutSpecial.measure(0, 0);
        // 底部图标点击时的缩放动画
        scaleAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        initTab();
    }

    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }

    /**
     * For back, super is not called and false is returned, so the default back handling here is
     * skipped; the key first goes to BackHandlerHelper and only an unconsumed press reaches
     * exit().
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!BackHandlerHelper.handleBackPress(this)) {
                exit();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Walks the manager's fragments in list order and returns the first one that is visible, or
     * null if none is.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * Two-press exit. Example: exitTime is 0, a press at 10000 ms gives a gap over 2000 and stores
     * 10000; a press at 11500 ms gives 1500, so the app exits; a press at 12500 ms instead gives
     * 2500 and just re-arms the timer.
     */
    public void exit() {
        // 判断用户点击时间间隔是否大于2秒
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            exitTime = System.currentTimeMillis();
        } else {
            // 退出应用程序
            application.exitApp();

        }
    }

    /**
     * Checks login with the server before switching to a tab that needs a user; v is the tapped
     * tab, and its id picks the page once the response confirms a user.
     */
    private void getHomedata(final View v) {
        try {
            Map<String, String> parameter = new HashMap<String, String>();
            String token = SJBConstants.getToken(PlshMainActivity.this);
            // The request carries only the token read through SJBConstants.
            parameter.put("token", token);


            Call<PlshUserInfoModel> call = RetrofitUtil.createHttpApiInstance().getUserInfo(parameter);
            call.enqueue(new Callback<PlshUserInfoModel>() {
                @Override
                public void onResponse(Call<PlshUserInfoModel> call, Response<PlshUserInfoModel> response) {
                    // A null body, an unsuccessful result and a missing user all lead to the same
                    // toast and login screen. When data itself is null, nothing happens and the
                    // tab stays as it was.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {

                            PlshUserInfoModel.DataBean data = response.body().getData();
                            if (data != null) {
                                userInfo = data.getUserInfo();
                                if (userInfo != null) {
                                    // Saves the token returned by the server under "token" in the
                                    // "gettime" preferences; commit() writes it synchronously
                                    // before the page switch.
                                    SharedPreferences sp = getSharedPreferences("gettime", MODE_PRIVATE);
                                    SharedPreferences.Editor ed = sp.edit();
                                    ed.putString("token", userInfo.getToken());
                                    ed.commit();
                                    // Only the tab ids three, four and five switch pages; any
                                    // other id leaves the current page in place.
                                    switch (v.getId()) {

                                        case R.id.btn_three:
                                            setLianMengPage();
                                            break;
                                        case R.id.btn_four:
                                            setShopCarPage();
                                            break;
                                        case R.id.btn_five:
                                            setMyinfoPage();
                                            break;
                                    }
                                } else {
                                    Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                                    // The "frommain" extra marks that the login screen was opened
                                    // from this activity.
                                    startActivity(new Intent(PlshMainActivity.this, AhzwbLoginActivity.class).putExtra("frommain", true));
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(PlshMainActivity.this, AhzwbLoginActivity.class).putExtra("frommain", true));
                        }
                    } else {
                        Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(PlshMainActivity.this, AhzwbLoginActivity.class).putExtra("frommain", true));

                    }
                }

                @Override
                public void onFailure(Call<PlshUserInfoModel> call, Throwable t) {
                    t.printStackTrace();
                    ToastUtil.showShortToast(PlshMainActivity.this, "加载失败，请检查网络，稍后再试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home and special tabs need no login and switch directly. The home icon animation is started
     * here because setHomePage does not animate, unlike the other set*Page methods.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_one:
                setHomePage();
                mIvHome.startAnimation(scaleAnimation);
                break;
            case R.id.btn_two:
                setSpecialPage();
                break;
            default:
                getHomedata(v);
                break;
        }
    }

    /**
     * Adds the home fragment with a plain commit and makes it current, then shows the my-info tab
     * if the "flag" extra is true. Otherwise setHomePage finds home already current, so it only
     * restyles the icons.
     */
    private void initTab() {

        if (homeFragment == null) {
            homeFragment = new plshHomeFragment();
        }
        if (!homeFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, homeFragment).commit();
            currentFragment = homeFragment;
        }
        if (getIntent().getBooleanExtra("flag", false)) {
            setMyinfoPage();
        } else {
            setHomePage();
        }
    }

    /**
     * Each set*Page method follows the same pattern: show its fragment, hide the title bar, turn
     * its own icon and label red and animate the icon, then reset the other four tabs to their
     * grey icons.
     */
    private void setLianMengPage() {
        if (plshLianMengFragment == null) {
            plshLianMengFragment = new PlshLianMFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), plshLianMengFragment);
        hideTitleView();
        mIvLianMeng.setBackgroundResource(R.mipmap.lianmengxuanzhong);
        mTvLianMeng.setTextColor(getResources().getColor(R.color.red_theme));
        mIvLianMeng.startAnimation(scaleAnimation);
        mIvHome.setBackgroundResource(R.mipmap.shouye);
        mTvHome.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvSpecial.setBackgroundResource(R.mipmap.zhuanti);
        mTvSpecial.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvShopcar.setBackgroundResource(R.mipmap.gouwuche);
        mTvShopcar.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvmyinfo.setBackgroundResource(R.mipmap.geren);
        mTvMyinfo.setTextColor(getResources().getColor(R.color.grey_theme));

    }

    /**
     * Also reached directly from initTab when the activity is launched with the "flag" extra set.
     */
    private void setMyinfoPage() {
        if (plshMyInfoFragment == null) {
            plshMyInfoFragment = new PlshMyInfoFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), plshMyInfoFragment);
        hideTitleView();
        mIvmyinfo.setBackgroundResource(R.mipmap.gerenxuanzhong);
        mTvMyinfo.setTextColor(getResources().getColor(R.color.red_theme));
        mIvmyinfo.startAnimation(scaleAnimation);
        mIvHome.setBackgroundResource(R.mipmap.shouye);
        mTvHome.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvSpecial.setBackgroundResource(R.mipmap.zhuanti);
        mTvSpecial.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvShopcar.setBackgroundResource(R.mipmap.gouwuche);
        mTvShopcar.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvLianMeng.setBackgroundResource(R.mipmap.lianmeng);
        mTvLianMeng.setTextColor(getResources().getColor(R.color.grey_theme));
    }

    private void setShopCarPage() {
        if (plshShopCarFragment == null) {
            plshShopCarFragment = new PlshShopCarFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), plshShopCarFragment);
        hideTitleView();
        mIvShopcar.setBackgroundResource(R.mipmap.gouwuchexuanzhong);
        mTvShopcar.setTextColor(getResources().getColor(R.color.red_theme));
        mIvShopcar.startAnimation(scaleAnimation);
        mIvHome.setBackgroundResource(R.mipmap.shouye);
        mTvHome.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvSpecial.setBackgroundResource(R.mipmap.zhuanti);
        mTvSpecial.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvLianMeng.setBackgroundResource(R.mipmap.lianmeng);
        mTvLianMeng.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvmyinfo.setBackgroundResource(R.mipmap.geren);
        mTvMyinfo.setTextColor(getResources().getColor(R.color.grey_theme));

    }

    private void setSpecialPage() {
        if (plshSpecialFragment==null){
            plshSpecialFragment=new PlshSpecialNewFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), plshSpecialFragment);
        hideTitleView();
        mIvSpecial.setBackgroundResource(R.mipmap.zhuantixuanzhong);
        mTvSpecial.setTextColor(getResources().getColor(R.color.red_theme));
        mIvSpecial.startAnimation(scaleAnimation);
        mIvHome.setBackgroundResource(R.mipmap.shouye);
        mTvHome.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvLianMeng.setBackgroundResource(R.mipmap.lianmeng);
        mTvLianMeng.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvShopcar.setBackgroundResource(R.mipmap.gouwuche);
        mTvShopcar.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvmyinfo.setBackgroundResource(R.mipmap.geren);
        mTvMyinfo.setTextColor(getResources().getColor(R.color.grey_theme));
    }

    /**
     * Unlike the other four set*Page methods, it does not start the icon animation; onClick does
     * that for the home tab.
     */
    private void setHomePage() {
        if (homeFragment == null) {
            homeFragment = new plshHomeFragment();
        }
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), homeFragment);
        hideTitleView();
        mIvHome.setBackgroundResource(R.mipmap.shouyexuanzhong);
        mTvHome.setTextColor(getResources().getColor(R.color.red_theme));
        mIvSpecial.setBackgroundResource(R.mipmap.zhuanti);
        mTvSpecial.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvLianMeng.setBackgroundResource(R.mipmap.lianmeng);
        mTvLianMeng.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvShopcar.setBackgroundResource(R.mipmap.gouwuche);
        mTvShopcar.setTextColor(getResources().getColor(R.color.grey_theme));
        mIvmyinfo.setBackgroundResource(R.mipmap.geren);
        mTvMyinfo.setTextColor(getResources().getColor(R.color.grey_theme));
    }

    /**
     * Switches pages by hiding, never removing, the current fragment, so each page keeps its view
     * and state while another tab is shown. Asking for the fragment already on screen returns
     * early and leaves the passed transaction uncommitted.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets a switch happen even after the activity's state has
            // been saved, at the cost that this change may be lost if the activity is recreated.
            transaction.hide(currentFragment).add(R.id.content_layout, fragment).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        // Updated only after committing, so the next switch hides the fragment just shown.
        currentFragment = fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only when it still points at this instance, so a destroyed
        // older instance does not clear a newer one.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Forwards every result to all five fragments, whichever one started the request or is on
     * screen; each fragment has to ignore request codes that are not its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        plshShopCarFragment.onActivityResult(requestCode, resultCode, data);
        plshMyInfoFragment.onActivityResult(requestCode, resultCode, data);
        plshSpecialFragment.onActivityResult(requestCode, resultCode, data);
        plshLianMengFragment.onActivityResult(requestCode, resultCode, data);
        homeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void SendMessageValue(int sltype) {
        this.sltype = sltype;
    }

    @Override
    public void islogin(boolean islogin) {
        this.islogin = islogin;
    }

    /**
     * The home and special pages are left as they are. The alliance and shopping-cart pages reload
     * their own url into the WebView with id webview, then clear its history 1500 ms later, after
     * the new load has had time to start, so WebView back navigation does not return to pages
     * loaded before the refresh.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (currentFragment instanceof plshHomeFragment || currentFragment instanceof PlshSpecialNewFragment) {
            // 首页和专题页不需要重新加载网页
        } else if (currentFragment instanceof PlshLianMFragment) {
            final WebView webView = (WebView) currentFragment.getView().findViewById(R.id.webview);
            webView.loadUrl(((PlshLianMFragment) currentFragment).url);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            }, 1500);
        } else if (currentFragment instanceof PlshShopCarFragment) {
            final WebView webView = (WebView) currentFragment.getView().findViewById(R.id.webview);
            webView.loadUrl(((PlshShopCarFragment) currentFragment).url);
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            }, 1500);
        }
    }

    @Override
    public void widgetClick(View v) {
    }
    /**
     * Listeners are kept in registration order. The list allows duplicates, and one unregister
     * removes only a single entry.
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MyTouchListener>();

    /**
     * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
     */
    public void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * 提供给Fragment通过getActivity()方法来注销自己的触摸事件的方法
     */
    public void unRegisterMyTouchListener(MyTouchListener listener) {
        myTouchListeners.remove(listener);
    }

    /**
     * 触摸事件回调接口
     */
    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    /**
     * 分发事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : myTouchListeners) {
            listener.onTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }
}
