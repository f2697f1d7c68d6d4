/*
 * Hosts a WebView that loads the url passed in the launching Intent and lets the page drive native
 * screens. Pages reach the activity in two ways. One is a JSON string sent with alert(), which
 * onJsAlert parses to open payment, login, sharing or another web screen. The other is the Contact
 * object, exposed to page scripts under the name open. The stepStatus field, set from those
 * alerts, is shared with the back-key handler and the bridge: while it is 1, back closes the
 * screen instead of stepping back in history. onResume adds the saved login token to the url and
 * reloads when the url's token value is empty.
 */
package com.lanrotro.plsh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.util.CommonUtil;
import com.hyphenate.util.NetUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlshWebViewActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView mWebview;
    /**
     * Starting address from the Intent. onResume may rewrite it with a token, and onKeyDown and
     * refresh read it, so it can differ from the page currently shown.
     */
    private String url;
    private String name;
    private String type;
    /**
     * Last status read from a JSON alert, 0 until one arrives; the value 1 stops history
     * navigation in onKeyDown, back and backToIndex.
     */
    private int stepStatus;
    private String stepUrl;
    private String refundid;

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        mShareListener = new CustomShareListener(this);
        refundid = getIntent().getStringExtra("refundid");
        mWebview.loadUrl(url);
        mWebview.addJavascriptInterface(new Contact(this), "open");
        mWebview.getSettings().setJavaScriptEnabled(true);

        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setBuiltInZoomControls(false);
        mWebview.getSettings().setSupportZoom(false);
        mWebview.getSettings().setDomStorageEnabled(true);//本地缓存机制中的一种模式
        //页面缩放至适应屏幕宽度
        mWebview.getSettings().setLoadWithOverviewMode(true);
        //适应屏幕
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The cache mode is chosen once, from the network state at creation: with no network,
        // cached copies are used even when stale, otherwise normal cache rules apply.
        if (NetUtils.hasNetwork(this)) {
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 无网络时优先读取缓存数据
        }
        mWebview.setWebChromeClient(new WebChromeClient() {

            // Every alert is consumed and no dialog appears; only messages CommonUtil.getJSONType
            // accepts are parsed. A message with an orderno key opens the payment screen with that
            // number as indentid and closes this one. Otherwise status picks the action, e.g.
            // {"status":3,"url":"u"} hands u back to the caller with result code 1001 and closes.
            @SuppressWarnings("deprecation")
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                if (CommonUtil.getJSONType(message)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        if (!jsonObject.isNull("orderno")) {
                            Intent intent = new Intent(PlshWebViewActivity.this, PlshPayMoneyActivity.class);
                            intent.putExtra("indentid", jsonObject.getString("orderno"));
                            startActivity(intent);
                            finish();
                        } else {
                            // getInt throws JSONException when status is missing or not a number,
                            // and the catch below then skips every action. The value is stored
                            // before branching, so it replaces the old one even for statuses with
                            // no branch here.
                            int status = jsonObject.getInt("status");
                            stepStatus = status;
                            if (status == 1) {
                                String message1 = jsonObject.getString("message");
                                if (!jsonObject.isNull("url"))
                                    stepUrl = jsonObject.getString("url");
                                // While stepStatus stays 1, back presses close this screen rather
                                // than returning to the page that asked for login.
                                startActivityForResult(new Intent(PlshWebViewActivity.this, AhzwbLoginActivity.class), 10011);
                            } else if (status == 2) {
                                // Status 2 opens a share board limited to the WEIXIN and
                                // WEIXIN_CIRCLE targets, with its title, cancel button and
                                // indicator hidden.
                                String desc = jsonObject.getString("desc");
                                final String share_url = jsonObject.getString("share_url");
                                final String name = jsonObject.getString("name");
                                final String imgurl = jsonObject.getString("imgurl");
                                ShareBoardConfig config = new ShareBoardConfig();
                                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                                config.setCancelButtonVisibility(false);
                                config.setTitleVisibility(false);
                                config.setIndicatorVisibility(false);
                                config.setShareboardBackgroundColor(Color.WHITE);
                                ShareAction shareAction = new ShareAction(PlshWebViewActivity.this)
                                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                                // Runs when the user picks a target: the page's
                                                // share_url, name, desc and imgurl become one web
                                                // card shared to that platform only, with results
                                                // reported through mShareListener.
                                                UMWeb web = new UMWeb(share_url);
                                                web.setTitle(name);//标题
                                                web.setDescription(desc);//描述
                                                web.setThumb(new UMImage(PlshWebViewActivity.this, imgurl));  //缩略图
                                                new ShareAction(PlshWebViewActivity.this).withMedia(web)
                                                        .setPlatform(share_media)
                                                        .setCallback(mShareListener)
                                                        .share();
                                            }
                                        });
                                shareAction.open(config);

                            } else if (status == 3) {
                                // Status 3 closes the screen, handing a url back with result code
                                // 1001 unless type is mycart. When type is present but not mycart
                                // and url is missing, getString throws, so the screen stays open.
                                if (!jsonObject.isNull("type")) {
                                    if (jsonObject.getString("type").equals("mycart")) {
                                        finish();
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("url", jsonObject.getString("url"));
                                        setResult(1001, intent);
                                        finish();
                                    }
                                } else {
                                    if (!jsonObject.isNull("url")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("url", jsonObject.getString("url"));
                                        setResult(1001, intent);
                                        finish();
                                    } else {
                                        finish();
                                    }
                                }
                            } else if (status == 5) {
                                // Status 5 replaces this screen with a new instance of itself on
                                // the given url.
                                String orderurl = jsonObject.getString("url");
                                Intent intent = new Intent(PlshWebViewActivity.this, PlshWebViewActivity.class);
                                intent.putExtra("url", orderurl);
                                startActivity(intent);
                                finish();
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // cancel() completes the page's alert() call, and returning true keeps the WebView
                // from showing its own dialog.
                result.cancel();
                return true;
            }
        });
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.getSettings().setLoadWithOverviewMode(true);

        mWebview.setWebViewClient(new WebViewClient() {
            // Always returns true, so the WebView never follows a link on its own. tel: and
            // data:text/plain links are dropped. Addresses CommonUtil.isAppPage rejects go to
            // another app through ACTION_VIEW. The rest load in this view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:") || url.contains("data:text/plain")) {
                    //拨号和纯文本链接不做处理
                } else if (!CommonUtil.isAppPage(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));   //站外链接交给系统浏览器，不在带接口的webview中打开
                } else {
                    view.loadUrl(url);       //在当前的webview中跳转到新的url
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                // The view is disabled and a progress dialog shown for the whole load;
                // onPageFinished undoes both, so the two callbacks must stay paired.
                mWebview.setEnabled(false);
                super.onPageStarted(view, url, favicon);
                ClientApplication.getInstance().showProgressDialog(PlshWebViewActivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mWebview.setEnabled(true);
                ClientApplication.getInstance().dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // On a load error the view is blanked and the bundled neterror page is shown.
                // History is cleared 100 ms later, so going back does not lead to the failed page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("about:blank");
                mWebview.postDelayed(new Runnable() {
                    public void run() {
                        mWebview.clearHistory();
                    }
                }, 100);
                mWebview.loadUrl("file:///android_asset/neterror.html");
            }

        });
    }

    /**
     * Back steps back in history only when there is history, stepStatus is not 1 and the network
     * is up; otherwise back closes the screen. A starting url containing special-item.html after
     * its first character closes instead of going back. Because url is the starting address, that
     * test ignores the page currently shown. Returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("webviewActivity11", url);
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack() && (stepStatus != 1) && application.isNetworkEnabled()) {
            if (url.indexOf("special-item.html") > 0) {
                finish();
            } else {
                mWebview.goBack(); // goBack()表示返回WebView的上一页面
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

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

    /**
     * Bridge object reachable from page scripts as open. Its methods run on a WebView background
     * thread, so each WebView call is posted to the UI thread through mWebview.post.
     */
    private class Contact {
        Activity mActivity;

        public Contact(Activity mActivity) {
            this.mActivity = mActivity;
        }

        /**
         * Hides the keyboard, then goes back in history, or closes the screen when there is no
         * history or stepStatus is 1; backToIndex takes the same steps.
         */
        @JavascriptInterface
        public void back() {
            if (getCurrentFocus() != null) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            mWebview.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview.canGoBack() && (stepStatus != 1)) {
                        mWebview.goBack(); // goBack()表示返回WebView的上一页面
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void backToIndex() {
            if (getCurrentFocus() != null) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            mWebview.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview.canGoBack() && (stepStatus != 1)) {
                        mWebview.goBack(); // goBack()表示返回WebView的上一页面
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * Unlike back, this ignores stepStatus and leaves the keyboard as it is.
         */
        @JavascriptInterface
        public void toCart() {
            mWebview.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview.canGoBack()) {
                        mWebview.goBack(); // goBack()表示返回WebView的上一页面
                    } else {
                        finish();
                    }
                }
            });

        }

        /**
         * With a stored token, opens the chat LoginActivity with the saved chat user name. With an
         * empty token, asks the user to log in and opens the login screen with request code 10011.
         */
        @JavascriptInterface
        public void toChat() {
            if (!SJBConstants.getToken(PlshWebViewActivity.this).equals("")) {
                Intent intent = new Intent(PlshWebViewActivity.this, LoginActivity.class);
                intent.putExtra("hxusername", SJBConstants.getHxUsename(
                        PlshWebViewActivity.this));
                startActivity(intent);
            } else {
                showShortToast("请先登录");
                startActivityForResult(new Intent(PlshWebViewActivity.this, AhzwbLoginActivity.class), 10011);
            }
        }
        /**
         * Opens the url in a new instance of this screen and, unlike alert status 5, keeps this
         * one on the back stack.
         */
        @JavascriptInterface
        public void jumpUrl(final String url) {

            Intent intent = new Intent(PlshWebViewActivity.this, PlshWebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);

        }
    }

    /**
     * The layout must be set before ButterKnife.bind so the webview exists, and url must be read
     * before initView loads it.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleView();
        setContentLayout(R.layout.plsh_zj_webview);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        Log.e("mainfragment", url);
        initView();
    }
    /**
     * Adds the stored token only when the url's token value is empty and a token is saved:
     * a.html?id=3 with token abc becomes a.html?id=3&token=abc, and a.html?token=&id=3 becomes
     * a.html?token=abc&id=3. replace fills every token= occurrence in the url. A url that already
     * carries a token, or no saved token, leaves the page as it is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("webviewactivity", url);
        if (!CommonUtil.getValueByName(url, "token").equals("") || SJBConstants.getToken(this).equals("")) {
        } else {
            if (!CommonUtil.getValueByName(url, "token").equals(SJBConstants.getToken(this))) {
                url = url.contains("token=") ? url.replace("token=", "token=" + SJBConstants.getToken(this)) : url + (url.contains("?") ? "&token=" : "?token=") + SJBConstants.getToken(this);
                mWebview.loadUrl(url);
                // History is cleared after one second so back does not return to the page loaded
                // without the token.
                mWebview.postDelayed(new Runnable() {
                    public void run() {
                        mWebview.clearHistory();
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Reloads url, including any token onResume added, and clears history 100 ms later so back
     * cannot reach pages from before the reload.
     */
    @Override
    public void refresh() {
        super.refresh();
        mWebview.loadUrl(url);
        mWebview.postDelayed(new Runnable() {
            public void run() {
                mWebview.clearHistory();
            }
        }, 100);
    }

    /**
     * Reports share results as short toasts. The label is 微信 only for the WEIXIN platform and 朋友圈
     * for any other, so a WEIXIN_FAVORITE result reads 朋友圈 收藏成功.
     */
    private static class CustomShareListener implements UMShareListener {

        private Context mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = activity;

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast appears either way; the throwable is logged only when it is not null.
            Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, (platform.name().equals("WEIXIN") ? "微信" : "朋友圈") + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    private final static int FILECHOOSER_RESULTCODE = 1;
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * Set in initView before any alert can arrive, and passed to every share started from the
     * status-2 board.
     */
    private UMShareListener mShareListener;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;
}
