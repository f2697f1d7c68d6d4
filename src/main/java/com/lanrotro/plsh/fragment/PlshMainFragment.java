/*
 * Shows the app's home page in a WebView and connects it to native screens. onCreateView binds the
 * views, takes the host Activity as a CallBackValue and loads the page with the stored token. It
 * then fetches user info and logs the chat client in when a chat user name is stored. The page
 * reaches native code in two ways: the Contact object exposed as "open", and JavaScript alerts,
 * which are intercepted and parsed as JSON order or share requests. The user-info reply reports
 * login state to the host, stores or clears the token, and decides whether the gift panel is
 * shown; clicks in that area go to onClick.
 */
package com.lanrotro.plsh.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanrotro.plsh.activity.AHzwbMessageActivity;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.PlshBindPhoneActivity;
import com.lanrotro.plsh.activity.PlshMyInfoActivity;
import com.lanrotro.plsh.activity.PlshPayMoneyActivity;
import com.lanrotro.plsh.activity.PlshSearchActivity;
import com.lanrotro.plsh.activity.PlshWebViewActivity;
import com.lanrotro.plsh.activity.PlshYouHuiQuanActivity;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshHasLoginModel;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;
import com.lanrotro.plsh.util.CommonUtil;
import com.lanrotro.plsh.util.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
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

/**
 * The host Activity must implement CallBackValue, because onCreateView casts it and the user-info
 * callbacks report through it.
 */
public class PlshMainFragment extends Fragment {
    @Bind(R.id.iv_cancel)
    ImageView mIvCancel;
    @Bind(R.id.btn_plsh_issue)
    Button mBtnPlshIssue;
    @Bind(R.id.rl_gift)
    RelativeLayout mRlGift;
    @Bind(R.id.webview)
    WebView mWebview;
    View myview;
    /**
     * Chat user name read in onCreateView. An empty value means no chat login is made, and
     * Contact.toChat passes this value to the chat login screen.
     */
    String hxusename;
    private long exitTime = 0;
    private UMShareListener mShareListener;
    /**
     * Set only by a successful user-info reply with user data. onClick dereferences it when the
     * issue button is pressed, so that button must not be reachable before such a reply has
     * arrived.
     */
    private PlshUserInfoModel.DataBean.UserInfoBean userInfo;
    /**
     * The host Activity cast to this interface. It receives the user's sltype and the login state.
     */
    CallBackValue callBackValue;
    /**
     * Page address including the token it was loaded with. onResume reads the token back out of it
     * to decide whether to reload.
     */
    public String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.a_hzwb_fragment_home, container, false);
        // Binding must come before initView, which uses mWebview. The cast below must come before
        // getHomedata, whose callbacks call callBackValue.
        ButterKnife.bind(this, myview);
        // Throws ClassCastException if the host Activity does not implement CallBackValue.
        callBackValue= (CallBackValue)getActivity();
        mShareListener = new PlshMainFragment.CustomShareListener(getActivity());
        initView();
        getHomedata();
        hxusename = SJBConstants.getHxUsename(getActivity());
        // An empty stored name skips the chat login entirely.
        if (!hxusename.equals("")) {
            EMClient.getInstance().login(hxusename, "EM_PASSWORD_PLACEHOLDER", new EMCallBack() {
                @Override
                public void onSuccess() {
                    // The login callback can arrive after the fragment has left its Activity, and
                    // returning early avoids calling runOnUiThread on null.
                    if (getActivity() == null) return;
                    // Once login succeeds, groups and conversations are loaded on the UI thread;
                    // onProgress below does the same.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }
                    });
                }

                // Login failure is ignored: there is no retry and no message.
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i, String s) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                        }
                    });
                }
            });
        }
        return myview;
    }

    private void initView() {
        // The stored token is appended as a query parameter, so with an empty stored token the URL
        // ends in token= with nothing after it.
        url = "https://portal.example/index.html?token=" + SJBConstants.getToken(getActivity());
        mWebview.loadUrl(url);
        mWebview.getSettings().setJavaScriptEnabled(true); //允许javascript执行
        mWebview.getSettings().setAllowFileAccess(true); //允许访问文件
        mWebview.getSettings().setLoadWithOverviewMode(true); //全屏显示网页
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内屏显示网页
        // With a network, caching follows the server's cache headers. Offline, cached copies are
        // used even if stale, and the network is tried only when nothing is cached.
        if (NetUtils.hasNetwork(getActivity())) {
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache—control进行缓存获取
        } else {
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//从缓存中获取
        }
        // The page calls the Contact methods through this name, for example open.toChat() or
        // open.jumpUrl(url).
        mWebview.addJavascriptInterface(new Contact(getActivity()), "open");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load app pages itself. Every other URL is
                // handed to an external app via ACTION_VIEW, and returning true stops the WebView
                // from loading it.
                if (CommonUtil.isAppPage(url)) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//站外链接交给系统浏览器
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failed page is replaced first by a blank page, then by the local error page.
                // The history is cleared 100 ms later, after these loads have started, so earlier
                // entries leave the back list.
                view.loadUrl("about:blank");
                mWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebview.clearHistory();
                    }
                }, 100);
                mWebview.loadUrl("file:///android_asset/neterror.html");
            }
        });
        //拦截js弹出窗
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Each alert is treated as a message from the page. Without a token only a login
                // hint is shown; otherwise the text is parsed as JSON.
                String token = SJBConstants.getToken(getActivity());
                if (token == null || token.equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // An orderno key, for example {"orderno":"123"}, opens the payment screen
                        // with that value as the indentid extra.
                        if (!jsonObject.isNull("orderno")) {
                            Intent intent = new Intent(getActivity(), PlshPayMoneyActivity.class);
                            intent.putExtra("indentid", jsonObject.getString("orderno"));
                            startActivity(intent);
                        } else {
                            // Any other object is read as a share request and must have desc,
                            // share_url, name and imgurl. A missing key throws JSONException,
                            // which is caught below, and no board is shown.
                            if (getJSONType(message)) {
                                final String desc = jsonObject.getString("desc");
                                final String share_url = jsonObject.getString("share_url");
                                final String name = jsonObject.getString("name");
                                final String imgurl = jsonObject.getString("imgurl");
                                ShareBoardConfig config = new ShareBoardConfig();
                                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                                config.setCancelButtonVisibility(false);
                                config.setTitleVisibility(false);
                                config.setIndicatorVisibility(false);
                                config.setShareboardBackgroundColor(Color.WHITE);
                                // The board offers WeChat and WeChat Moments. Picking one builds a
                                // web-link share with title, description and thumbnail, and the
                                // outcome is reported to mShareListener.
                                ShareAction shareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
                                    @Override
                                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                        UMWeb web = new UMWeb(share_url);
                                        web.setTitle(name);
                                        web.setDescription(desc);
                                        web.setThumb(new UMImage(getActivity(), imgurl));
                                        new ShareAction(getActivity()).withMedia(web)
                                                .setPlatform(share_media)
                                                .setCallback(mShareListener)
                                                .share();
                                    }
                                });
                                shareAction.open(config);
                            }
                        }
                    } catch (JSONException e) {
                        // Text that is not a JSON object, or that lacks a needed key, ends here
                        // and is only logged.
                        e.printStackTrace();
                    }
                }
                // The alert is always cancelled and true is returned, so the WebView never shows
                // its own dialog and the page's alert call returns at once.
                result.cancel();
                return true;
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    private void getHomedata() {
        // Dismissed in onResponse and onFailure, but only when the view still exists when the
        // reply arrives.
        ClientApplication.getInstance().showProgressDialog(getActivity());
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(getActivity());
        // An empty token is left out, so the request is sent without one.
        if (!token.equals("")) {
            parameter.put("token", token);
        }
        RetrofitUtil.createHttpApiInstance().getUserInfo(parameter).enqueue(new Callback<PlshUserInfoModel>() {
            @Override
            public void onResponse(Call<PlshUserInfoModel> call, Response<PlshUserInfoModel> response) {
                // Retrofit still delivers the callback if the fragment's view was destroyed
                // meanwhile. Returning early keeps the code from touching unbound fields.
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    // A missing body marks the user logged out and shows a network toast. An
                    // unsuccessful body marks them logged out and clears the stored token. Success
                    // with no data does nothing more. Success with data but no userInfo marks them
                    // logged out, hides the gift panel and clears the token. Otherwise the branch
                    // below runs.
                    if (response.body().isSuccess()) {
                        PlshUserInfoModel.DataBean data = response.body().getData();
                        if (data != null) {
                            userInfo = data.getUserInfo();
                            if (userInfo != null) {
                                callBackValue.SendMessageValue(userInfo.getSltype());
                                callBackValue.islogin(true);
                                // The reply's token is saved in the gettime preferences under the
                                // key token, and commit writes it synchronously.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit();
                                editor.putString("token", userInfo.getToken());
                                editor.commit();
                                // A user without a phone must bind one first, so the bind screen
                                // opens and the host Activity is finished.
                                if (userInfo.getPhone() == null || userInfo.getPhone().equals("")) {
                                    Intent intent = new Intent(getActivity(), PlshBindPhoneActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    // A haslogin of null or "0" shows the gift panel and sends a
                                    // userHasLogin request with the stored token; any other value
                                    // hides the panel.
                                    if (userInfo.getHaslogin() == null || userInfo.getHaslogin().equals("0")) {
                                        mRlGift.setVisibility(View.VISIBLE);
                                        Map<String, String> parameter = new HashMap<>();
                                        String token = SJBConstants.getToken(getActivity());
                                        parameter.put("token", token);
                                        RetrofitUtil.createHttpApiInstance().userHasLogin(parameter).enqueue(new Callback<PlshHasLoginModel>() {
                                            @Override
                                            public void onResponse(Call<PlshHasLoginModel> call, Response<PlshHasLoginModel> response) {
                                                if (getView() == null) return;
                                                // The progress dialog is dismissed again here. A
                                                // missing body or a failed call shows the network
                                                // toast.
                                                ClientApplication.getInstance().dismissProgressDialog();
                                                if (response.body() != null) {
                                                    if (response.body().isSuccess()) {

                                                    }
                                                } else {
                                                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<PlshHasLoginModel> call, Throwable t) {
                                                if (getView() == null) return;
                                                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                                                ClientApplication.getInstance().dismissProgressDialog();
                                            }
                                        });
                                    } else {
                                        mRlGift.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                callBackValue.islogin(false);
                                mRlGift.setVisibility(View.GONE);
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit();
                                editor.putString("token", "");
                                editor.commit();
                            }
                        }
                    } else {
                        callBackValue.islogin(false);
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("gettime", Context.MODE_PRIVATE).edit();
                        editor.putString("token", "");
                        editor.commit();
                    }
                } else {
                    callBackValue.islogin(false);
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshUserInfoModel> call, Throwable t) {
                // A network failure or an unreadable reply is reported to the host as logged out,
                // with a toast.
                if (getView() == null) return;
                t.printStackTrace();
                callBackValue.islogin(false);
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Static, so it holds only the Activity passed in and not the fragment. Each callback turns
     * the platform into a toast: WEIXIN is shown as 微信 and every other platform as 朋友圈.
     */
    private static class CustomShareListener implements UMShareListener {

        private Context mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // WEIXIN_FAVORITE gets a "saved" message instead of a "shared" one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                if (platform.name().equals("WEIXIN")) {
                    Toast.makeText(mActivity, "微信" + " 分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "朋友圈" + " 分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.name().equals("WEIXIN")) {
                Toast.makeText(mActivity, "微信" + " 分享失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "朋友圈" + " 分享失败", Toast.LENGTH_SHORT).show();
            }
            // The throwable may be null, so it is logged only when present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN")) {
                Toast.makeText(mActivity, "微信" + " 分享取消了", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, "朋友圈" + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class Contact {
        Activity mActivity;

        public Contact(Activity mActivity) {
            this.mActivity = mActivity;
        }

        @JavascriptInterface
        public void toChat() {
            // toChat, toPersonal and toMessage share one rule: with an empty stored token they
            // show a login hint and open the login screen instead.
            if (SJBConstants.getToken(mActivity).equals("")) {
                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mActivity, AhzwbLoginActivity.class));
            } else {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("hxusername", hxusename);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void toPersonal() {
            if (SJBConstants.getToken(mActivity).equals("")) {
                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mActivity, AhzwbLoginActivity.class));
            } else {
                Intent intent = new Intent(mActivity, PlshMyInfoActivity.class);
                mActivity.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void jumpUrl(String url) {
            Log.e("mainfragment", url);
            Intent intent = new Intent(getActivity(), PlshWebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toSearch() {
            Intent intent = new Intent(getActivity(), PlshSearchActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toMessage() {
            if (SJBConstants.getToken(getActivity()).equals("")) {
                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(mActivity, AhzwbLoginActivity.class));
            } else {
                Intent intent = new Intent(getActivity(), AHzwbMessageActivity.class);
                startActivity(intent);
            }

        }
    }

    /**
     * Implemented by the host Activity. SendMessageValue receives the user's sltype and islogin
     * receives the login state after each user-info reply.
     */
    public interface CallBackValue {

        public void SendMessageValue(int sltype);
        public void islogin(boolean isLogin);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the loaded URL carried an empty token and a token is now stored, as
        // after logging in elsewhere. For example, token= with nothing after it and a stored abc
        // reloads with token=abc. A URL that already carries a token is never replaced here.
        String urltoken = CommonUtil.getValueByName(url, "token");
        String token = SJBConstants.getToken(getActivity());
        if (urltoken.equals("") && !token.equals("")&&!CommonUtil.getValueByName(url, "token").equals(SJBConstants.getToken(getActivity()))){
            url="https://portal.example/index.html?token=" + SJBConstants.getToken(getActivity());
            mWebview.loadUrl(url);
        }
    }

    /**
     * True when the text starts with { or [. For example, {"a":1} gives true and hello gives
     * false. Null or empty text gives false before substring is reached.
     */
    public static boolean getJSONType(String str) {
        boolean result = false;
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, 1);
            char[] chars = str.toCharArray();
            char firstChar = chars[0];
            if (firstChar == '{') {
                result = true;
            } else if (firstChar == '[') {
                result = true;
            }
        }
        return result;
    }

    @OnClick({R.id.iv_cancel, R.id.btn_plsh_issue})
    public void onClick(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_cancel:
                mRlGift.setVisibility(View.GONE);
                break;
            case R.id.btn_plsh_issue:
                // Reads userInfo from the last successful reply. With no phone it opens the bind
                // screen for a result, with request code 1001 and an empty phone extra. Otherwise
                // it opens the coupon screen with type 1 and hides the gift panel.
                if (userInfo.getPhone() == null || userInfo.getPhone().equals("")) {
                    Intent intent = new Intent(getActivity(), PlshBindPhoneActivity.class);
                    intent.putExtra("phone", "");
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(getActivity(), PlshYouHuiQuanActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    mRlGift.setVisibility(View.GONE);
                }
                break;
        }
    }
}
