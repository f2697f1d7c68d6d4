/*
 * Runs the system settings screen: it shows the cache size with a clear action, opens the
 * suggestion and about screens, and offers a logout button that is enabled only when a token is
 * stored. onCreate builds the confirmation dialog and the share listener, and initWidget sets the
 * layout, binds the views through ButterKnife and then fills them in assignViews. Taps arrive in
 * onClick. Clear-cache opens myDialog, whose confirm handler clears the cache and shows the size
 * again. Exit logs out of EMClient and, on success, clears the "gettime" preferences and opens the
 * login screen. share() fetches share data and opens a WeChat share board whose outcome
 * CustomShareListener reports.
 */
package com.lanrotro.plsh.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.clearcash.LocaAppUtil.LocaUtil;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshShareModle;
import com.lanrotro.plsh.util.HwzbMyilog;
import com.lanrotro.plsh.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AHzwbUserSetingActivity extends BaseActivity implements HwzbMyilog.IDialogOnclickInterface {
    /**
     * Built in onCreate and passed to every ShareAction that share() starts, so results of a share
     * are reported here.
     */
    private UMShareListener mShareListener;
    @Bind(R.id.tv_size)
    TextView mTvSize;

    @Bind(R.id.ll_clear_cache)
    LinearLayout mLlClearCache;
    @Bind(R.id.ll_suggest)
    LinearLayout mLlSuggest;
    @Bind(R.id.ll_about)
    LinearLayout mLlAbout;
    @Bind(R.id.btn_exit)
    Button mBtnExit;

    /**
     * Assigned in assignViews; rightOnclick uses it, so the cache can only be cleared after
     * initWidget has run.
     */
    private LocaUtil locaUtil;
    @Bind(R.id.ll_about_top)
    LinearLayout mLlAboutTop;
    /**
     * 标题栏左侧返回按钮
     */
    private LinearLayout mLayoutBtnleft;

    /**
     * 显示缓存大小,并根据登录状态设置退出按钮
     */
    private void assignViews() {

        // The cache size is read once here and read again only after a clear in rightOnclick.
        locaUtil = new LocaUtil(this);
        mTvSize.setText(locaUtil.getCacheSize());
        // An empty token counts as logged out: the button turns grey and is both disabled and
        // unclickable, so onClick never receives btn_exit in that state.
        if(SJBConstants.getToken(this).equals("")){
            mBtnExit.setBackground(getResources().getDrawable(R.drawable.bg_button_selector_grey));
            mBtnExit.setEnabled(false);
            mBtnExit.setClickable(false);
        }else{
            mBtnExit.setBackground(getResources().getDrawable(R.drawable.bg_button_selector_red_all));
            mBtnExit.setEnabled(true);
            mBtnExit.setClickable(true);
        }
        // The title-bar back button is looked up directly rather than bound, and it closes the
        // screen the same way btnleftOnclick does.
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }



    /**
     * Shared by onCreate, which creates it, showClearCacheDialog, which shows it, and the two
     * button handlers, which dismiss it.
     */
    private HwzbMyilog myDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog holds the clear-cache question with a cancel label and a confirm label; the
        // matching taps end in leftOnclick and rightOnclick.
        myDialog = new HwzbMyilog(this, R.style.MyDialogStyle, "确定清除本地缓存", "取消", "确定");
        mShareListener = new CustomShareListener(this);
    }

    @Override
    public void initWidget() {
        // The layout must be set before ButterKnife.bind, because the binder requires every bound
        // id to exist in the content view.
        setContentLayout(R.layout.a_hzwb_user_seting);
        ButterKnife.bind(this);
        setTitle("系统设置");
        assignViews();
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {


    }

    @Override
    public void leftOnclick() {
        //取消
        myDialog.dismiss();
    }

    /**
     * Clears first and then reads the size again, so the label shows the size after the clear
     * rather than the old value.
     */
    @Override
    public void rightOnclick() {
        //确定
        //清除缓存,清除之后,重新再加载一次
        locaUtil.clearAppCache();
        //加载完成再加载一次
        mTvSize.setText(locaUtil.getCacheSize());
        showShortToast("清理完成");
        myDialog.dismiss();
    }

    /**
     * Centres the dialog and lets a touch outside close it; the display metrics read here are not
     * applied to the layout.
     */
    private void showClearCacheDialog() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = myDialog.getWindow()
                .getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        myDialog.getWindow().setAttributes(layoutParams);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.show();
    }

    @Override
    @OnClick({R.id.ll_clear_cache, R.id.ll_suggest, R.id.ll_about, R.id.btn_exit})
    public void onClick(View view) {

        // Only the four ids bound with @OnClick reach here; any other view falls to the default
        // and does nothing.
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;
            // The braces give suggestIntent its own scope, and the break after them still ends
            // this case.
            case R.id.ll_suggest: {
                //意见建议页面
                Intent suggestIntent = new Intent(AHzwbUserSetingActivity.this, PlshSuggestActivity.class);
                startActivity(suggestIntent);
            }
            break;
            case R.id.ll_about: {
                //关于页面
                startActivity(new Intent(AHzwbUserSetingActivity.this, PlshAboutActivity.class));
                break;
            }
            case R.id.btn_exit:

                //退出登陆.
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {


                        //退出用户的话,gettime这个值就应该置空
                        SharedPreferences preferences = getSharedPreferences("gettime", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        // commit() writes synchronously, so the cleared "gettime" values are
                        // stored before the login screen starts.
                        editor.commit();

                        Intent intent = new Intent(AHzwbUserSetingActivity.this, AhzwbLoginActivity.class);
                        // Marks this login launch as coming from the settings screen.
                        intent.putExtra("fromset", true);
                        startActivity(intent);
                        // Finishing removes the settings screen, so going back from login does not
                        // return to it.
                        finish();
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        //环信退出失败
                        runOnUiThread(new Runnable() { @Override public void run() {
                        ToastUtil.showShortToast(AHzwbUserSetingActivity.this,"环信退出失败,请稍候再试");
                        } });
                    }
                });

                break;
            default:
                break;
        }
    }


    /**
     * Sends token, type "3" and a base URL to the share endpoint without blocking. The progress
     * dialog is dismissed whether the call succeeds or fails. A missing body or a network failure
     * shows the load-failed toast, a body that reports failure shows the server's message, and a
     * successful body with null data shows nothing.
     */
    private void share() {
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("type", "3");
        parameter.put("baseurl", "http://share.example/");
        RetrofitUtil.createHttpApiInstance().getShareThings(parameter).enqueue(new Callback<PlshShareModle>() {
            @Override
            public void onResponse(Call<PlshShareModle> call, Response<PlshShareModle> tResponse) {
                ClientApplication.getInstance().dismissProgressDialog();
                if (tResponse.body()!=null){
                    if (tResponse.body().isSuccess()){
                        final PlshShareModle.DataBean data = tResponse.body().getData();
                        if (data!=null){
                            // Places the share board at the bottom on a white background, with no
                            // cancel button, title, indicator or item background shape.
                            ShareBoardConfig config = new ShareBoardConfig();
                            config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                            config.setCancelButtonVisibility(false);
                            config.setTitleVisibility(false);
                            config.setIndicatorVisibility(false);
                            config.setShareboardBackgroundColor(Color.WHITE);
                            // The board offers only WeChat and WeChat Moments. Choosing one builds
                            // a web link from share_url, with a title that includes the stored
                            // nickname, and shares it to that platform with mShareListener as the
                            // callback.
                            ShareAction action = new ShareAction(AHzwbUserSetingActivity.this)
                                    .setDisplayList(
                                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            UMWeb web = new UMWeb(data.getShare_url());
                                            web.setTitle(SJBConstants.getmNickname(AHzwbUserSetingActivity.this) + "送您110元新人大礼包一份，速来领取");
                                            web.setDescription("点击领取");
                                            new ShareAction(AHzwbUserSetingActivity.this)
                                                    .withMedia(web)
                                                    .setPlatform(share_media)
                                                    .setCallback(mShareListener)
                                                    .share();
                                        }
                                    });
                            action.open(config);
                        }
                    }else {
                        ToastUtil.showShortToast(AHzwbUserSetingActivity.this, tResponse.body().getMessage());
                    }
                }else {
                    ToastUtil.showShortToast(AHzwbUserSetingActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshShareModle> call, Throwable t) {
                ToastUtil.showShortToast(AHzwbUserSetingActivity.this, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Keeps the activity only through a WeakReference, so a share callback that arrives later does
     * not keep a finished screen in memory.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);

            // The text is picked by two name checks. WEIXIN_FAVORITE gets the saved wording and
            // every other platform gets the shared wording. The prefix is the WeChat label only
            // for WEIXIN and the Moments label otherwise. For example, WEIXIN_CIRCLE gives the
            // Moments prefix with the shared wording.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mActivity.get(),(platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 收藏成功啦",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(mActivity.get(),(platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享成功啦",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity.get(),(platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享失败啦",Toast.LENGTH_SHORT).show();
            // The throwable is logged only when it is present; the toast is shown either way.
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(),(platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享取消了",Toast.LENGTH_SHORT).show();
        }
    }
}
