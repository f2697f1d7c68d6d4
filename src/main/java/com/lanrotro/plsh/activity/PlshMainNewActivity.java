/*
 * Hosts the app's web home page in a WebView and bridges that page to native screens. onCreate
 * binds the views, stores this instance and the WebView in static fields, loads the page with the
 * saved token, fetches the user profile, and logs in to the chat service when a chat user name is
 * saved. The page talks back through two channels: alert() messages, read as payment orders, share
 * requests or plain notices, and the "open" script object, whose methods open the chat or profile
 * screens. The profile reply decides whether the gift banner shows or whether the user is sent to
 * bind a phone.
 */
package com.lanrotro.plsh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshHasLoginModel;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;
import com.lanrotro.plsh.util.CommonUtil;
import com.lanrotro.plsh.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshMainNewActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.iv_cancel)
    ImageView mIvCancel;
    @Bind(R.id.btn_plsh_issue)
    Button mBtnPlshIssue;
    @Bind(R.id.rl_gift)
    RelativeLayout mRlGift;
    /**
     * Receives the outcome of shares started from the share board built in onJsAlert; it is
     * created in onCreate before initView loads the page.
     */
    private UMShareListener mShareListener;
    /**
     * Static handle to the same view as mWebview, looked up again by id; initView and onKeyDown
     * use this one, so it must be set before initView runs.
     */
    private static WebView webView;
    /**
     * Chat user name read in onCreate; an empty value skips the chat login, and Contact.toChat
     * passes it on to the chat login screen.
     */
    String hxusename;
    /**
     * Most recently created instance, reachable from other classes; onDestroy clears it only while
     * it still points to that instance.
     */
    public static PlshMainNewActivity mainActivity;
    /**
     * Filled from the profile reply in getHomedata and read by onClick for the issue button's
     * phone check; it stays null until a reply with user info arrives.
     */
    private PlshUserInfoModel.DataBean.UserInfoBean userInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_hzwb_fragment_home);
        // Must run before any use of the bound fields, such as mRlGift in the profile callbacks.
        ButterKnife.bind(this);
        mainActivity = this;
        webView = (WebView) findViewById(R.id.webview);
        //分享回调
        mShareListener = new CustomShareListener(this);
        // Relies on webView from the lookup above; share clicks later pass mShareListener to the
        // share call.
        initView();
        getHomedata();
        hxusename = SJBConstants.getHxUsename(this);
        if(!hxusename.equals("")){
            // Each handler posts its work through runOnUiThread; onProgress repeats the loading
            // that onSuccess does, so groups and conversations may load several times, and onError
            // does nothing.
            EMClient.getInstance().login(hxusename, "<chat-password>", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() { @Override public void run() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    } });
                }

                @Override
                public void onProgress(int progress, String status) {
                    runOnUiThread(new Runnable() { @Override public void run() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    } });
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }
    }
    private void initView() {
        // The saved token travels as the token query parameter, e.g. token abc gives
        // index.html?token=abc, and an empty token leaves token= with no value.
        webView.loadUrl("http://app.example/index.html?token="+ SJBConstants.getToken(this));
        //支持js
        webView.getSettings().setJavaScriptEnabled(true);
        //支持所有文件
        webView.getSettings().setAllowFileAccess(true);
        //缩放以及正屏
        webView.getSettings().setLoadWithOverviewMode(true);
        //单列显示
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Exposes a Contact to page script under the name open, so the page calls open.toChat()
        // and open.toPersonal().
        webView.addJavascriptInterface(new Contact(this), "open");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (CommonUtil.isAppPage(url)) {
                    webView.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//站外链接交给系统浏览器
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            // 处理javascript中的alert

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                String token = SJBConstants.getToken(PlshMainNewActivity.this);
                if(token == null || token.equals("") ){
                    Toast.makeText(application,"请先登录",Toast.LENGTH_SHORT).show();
                }else{
                    try {
                        // Text that is not JSON is replaced by an empty object, so the orderno
                        // check below fails without throwing.
                        JSONObject jsonObject = new JSONObject(CommonUtil.getJSONType(message) ? message : "{}");
                        // isNull is true both for a missing key and for a JSON null, so orderno
                        // set to null falls through to the share branch.
                        if(!jsonObject.isNull("orderno")){
                            Intent intent = new Intent(PlshMainNewActivity.this, PlshPayMoneyActivity.class);
                            intent.putExtra("indentid",jsonObject.getString("orderno"));
                            startActivity(intent);
                        }else if(CommonUtil.getJSONType(message)){
                            // getString throws JSONException when a key is missing, so a share
                            // message needs all four keys; otherwise the catch below only prints
                            // the trace and nothing opens.
                            final String desc=jsonObject.getString("desc");
                            final String share_url=jsonObject.getString("share_url");
                            final String name=jsonObject.getString("name");
                            final String imgurl=jsonObject.getString("imgurl");
                            ShareBoardConfig config = new ShareBoardConfig();
                            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                            config.setCancelButtonVisibility(false);
                            config.setTitleVisibility(false);
                            config.setIndicatorVisibility(false);
                            config.setShareboardBackgroundColor(Color.WHITE);
                            // Offers two platforms, WEIXIN and WEIXIN_CIRCLE; the captured values
                            // are read only when the user picks one.
                            ShareAction action=new ShareAction(PlshMainNewActivity.this).setDisplayList( SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).
                                    setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform  snsPlatform, SHARE_MEDIA share_media) {
                                            UMWeb web=new UMWeb(share_url);
                                            web.setTitle(name);
                                            web.setDescription(desc);
                                            web.setThumb(new UMImage(PlshMainNewActivity.this,imgurl));
                                            // Shares a web link titled with name, described by
                                            // desc and with an imgurl thumbnail to the chosen
                                            // platform, and reports the outcome to mShareListener.
                                            new ShareAction(PlshMainNewActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                                    }

                                    });
                            action.open(config);

                        }else{
                            //弹出对话框
                            AlertDialog.Builder dlg = new AlertDialog.Builder(PlshMainNewActivity.this);
                            dlg.setTitle("提示");
                            dlg.setMessage(message);
                            dlg.setPositiveButton("确定", null);
                            dlg.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cancelling the result and returning true marks the alert as handled, so the
                // WebView shows no default dialog and the page script continues.
                result.cancel();
                return true;
            }

        });

    }



    private void getHomedata() {
        // Each callback of the request below dismisses this dialog.
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<String, String>();
        String token = SJBConstants.getToken(this);
        // Without a saved token the request goes out with no parameters.
        if (!token.equals("")){
            parameter.put("token", token);
        }
        Call<PlshUserInfoModel> getUserInfo = RetrofitUtil.createHttpApiInstance().getUserInfo(parameter);
        // Retrofit runs the call in the background and delivers these callbacks on the main
        // thread, so they can change views directly.
        getUserInfo.enqueue(new Callback<PlshUserInfoModel>() {
            @Override
            public void onResponse(Call<PlshUserInfoModel> call, Response<PlshUserInfoModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                if(response.body() != null){
                    if (response.body().isSuccess()){
                        PlshUserInfoModel.DataBean data = response.body().getData();
                        if (data != null){
                             userInfo = data.getUserInfo();
                            if(userInfo != null){
                                // A user without a phone is sent to bind one and this screen
                                // finishes; with a phone, haslogin null or "0" shows the gift
                                // banner and reports the login through userHasLogin, and any other
                                // value hides the banner.
                                if(userInfo.getPhone() != null && !userInfo.getPhone().equals("")) {
                                    if(userInfo.getHaslogin() == null || userInfo.getHaslogin().equals("0")){
                                        mRlGift.setVisibility(View.VISIBLE);
                                        Map<String, String> parameter = new HashMap<String, String>();
                                        String token = SJBConstants.getToken(PlshMainNewActivity.this);
                                        parameter.put("token", token);
                                        // A successful reply is not read any further; only a
                                        // missing body or a failure produces a toast.
                                        Call<PlshHasLoginModel> call1 = RetrofitUtil.createHttpApiInstance().userHasLogin(parameter);
                                        call1.enqueue(new Callback<PlshHasLoginModel>() {
                                            @Override
                                            public void onResponse(Call<PlshHasLoginModel> call, Response<PlshHasLoginModel> response) {
                                                ClientApplication.getInstance().dismissProgressDialog();
                                                if(response.body() != null){
                                                    if (response.body().isSuccess()){

                                                    }
                                                }else{
                                                    ToastUtil.showShortToast(PlshMainNewActivity.this,"加载失败，请检查网络，稍后再试");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<PlshHasLoginModel> call, Throwable t) {
                                                ToastUtil.showShortToast(PlshMainNewActivity.this,"加载失败，请检查网络，稍后再试");
                                                ClientApplication.getInstance().dismissProgressDialog();
                                            }
                                        });
                                    }else{
                                        mRlGift.setVisibility(View.GONE);
                                    }
                                }else{
                                    Intent intent =  new Intent(PlshMainNewActivity.this,PlshBindPhoneActivity.class);
                                    startActivity(intent);
                                    finish();

                                }
                            }else{
                                mRlGift.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        // An unsuccessful reply clears the token stored in the gettime preferences
                        // and then shows the server's message.
                        SharedPreferences preferences = getSharedPreferences("gettime", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=preferences.edit();//获取Editor
                        editor.putString("token","");
                        // commit writes synchronously, so the cleared token is saved before the
                        // toast appears.
                        editor.commit();
                        ToastUtil.showShortToast(PlshMainNewActivity.this, response.body().getMessage());
                    }
                }else{
                    ToastUtil.showShortToast(PlshMainNewActivity.this,"加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshUserInfoModel> call, Throwable t) {
                ToastUtil.showShortToast(PlshMainNewActivity.this,"加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * These hooks are left empty; clicks on this screen are handled by onClick instead.
     */
    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void initWidget() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 监听返回键，按一次后退，再按退出APP
     */
    private long exitTime = 0;
    /**
     * Back first steps through the WebView history, and only when no history is left does it count
     * toward the two-press exit; every key, back included, returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return false;
    }//实现点两次返回键才退出应用
    public void exit(){
        // The first press arms a 2000 ms window and a second press inside it exits the app; e.g.
        // presses at 10000 and 11500 ms differ by 1500 and exit, while 10000 and 13000 only
        // re-arm. Because exitTime starts at 0, the first press always arms.
        if((System.currentTimeMillis()-exitTime) > 2000){
            exitTime = System.currentTimeMillis();
        }else {
            application.exitApp();
        }

    }

    /**
     * 这里是自定义的分享回调接口
     */
    private static class CustomShareListener implements UMShareListener {
        /**
         * Used only to show toasts; it holds the activity passed in onCreate.
         */
        private Context mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Logs the platform, then shows a favorite or share success toast whose label depends
            // on whether the platform name equals WEIXIN.
            Log.d("plat", "platform" +
                    platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈")
                        + " 收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈")
                        + " 分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈")
                    + " 分享失败", Toast.LENGTH_SHORT).show();
            // The error text is logged only when a throwable is supplied.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈")
                    + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

    }
    private class Contact {

        /**
         * Activity given at construction; toPersonal starts its screen through it.
         */
        Activity mActivity;

        public Contact(Activity activity) {
            mActivity = activity;
        }

        /**
         * Callable from page script on the WebView's own JavaScript thread. Without a saved token
         * the user gets a toast and the login screen; otherwise the chat login opens with the
         * hxusename read in onCreate.
         */
        @JavascriptInterface
        public void toChat() {
            if (SJBConstants.getToken(PlshMainNewActivity.this).equals("")) {
                showShortToast("请先登录");
                startActivity(new Intent(PlshMainNewActivity.this,AhzwbLoginActivity.class));
            }else {
                Intent intent = new Intent(PlshMainNewActivity.this,
                        LoginActivity.class);
                intent.putExtra("hxusername",hxusename);
                startActivity(intent);

            }
        }
        /**
         * Same token check as toChat; with a token it opens the profile screen.
         */
        @JavascriptInterface
        public void toPersonal() {
            if (SJBConstants.getToken(PlshMainNewActivity.this).equals("")) {
                showShortToast("请先登录");
                startActivity(new Intent(PlshMainNewActivity.this,AhzwbLoginActivity.class));
            }else {
                Intent intent = new Intent(mActivity,PlshMyInfoActivity.class);
                mActivity.startActivity(intent);
            }
        }
    }
    /**
     * Shared handler for both bound views; the view binder calls it through debouncing listeners.
     */
    @Override
    @OnClick({R.id.iv_cancel, R.id.btn_plsh_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                mRlGift.setVisibility(View.GONE);
            break;
            case R.id.btn_plsh_issue:
                // Reads userInfo from the profile reply in getHomedata. Without a phone the user
                // is sent to bind one with request code 1001, and the break skips the coupon
                // screen; otherwise the coupon screen opens with type 1 and the banner hides.
                if (userInfo.getPhone() == null || userInfo.getPhone().equals("") ){
                    Intent intent = new Intent(PlshMainNewActivity.this,PlshBindPhoneActivity.class);
                    intent.putExtra("phone","");
                    startActivityForResult(intent,1001);
                    break;
                }
                Intent intent = new Intent(this,PlshYouHuiQuanActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                mRlGift.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; no request code, 1001 included, is acted on here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points to this instance, so destroying
        // an older instance never clears a newer one.
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
