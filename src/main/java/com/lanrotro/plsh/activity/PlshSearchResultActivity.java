/*
 * Shows search results in a WebView and turns messages from the page into app actions. onCreate
 * binds the views and reads the starting url. initView then configures the WebView, exposes the
 * Contact bridge to scripts as "open", installs a chrome client that reads JSON alert messages,
 * adds the navigation client and wires Enter-key search. Searches from the input box or the button
 * go through searchMethod, which rewrites url and reloads it, and refresh reloads the same url.
 * Alert messages can open payment, login or sharing, hand a url back to the caller with result
 * code 1001, or restart this screen on a new url.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.util.CommonUtil;
import com.lanrotro.plsh.util.StringUtil;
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

public class PlshSearchResultActivity extends BaseActivity {


    private String refundid;
    @Bind(R.id.webview)
    WebView mWebview;
    private String url;
    @Bind(R.id.iv_finish)
    ImageView mIvFinish;
    @Bind(R.id.com_btn_left)
    LinearLayout mComBtnLeft;
    @Bind(R.id.home_et_input)
    EditText mHomeEtInput;
    @Bind(R.id.tv_close)
    ImageView mTvClose;
    @Bind(R.id.tv_serach_btn)
    TextView mTvSerachBtn;
    private String mEntry;
    private String entry;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;
    private final static int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    private String type;
    /**
     * Taken from the optional url of a status 1 alert just before login is started for result
     * 1001; stepStatus keeps the status of the latest handled alert.
     */
    private String stepUrl;
    private int stepStatus;
    private String name;
    /**
     * Created in initView and attached to every share started from the share board, so each
     * outcome shows a toast.
     */
    private UMShareListener mShareListener;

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

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleView();
        setContentLayout(R.layout.plsh_searchresult_webview);
        // Binding has to follow setContentLayout because the @Bind views are looked up in the
        // layout set there, and initView uses them right away.
        ButterKnife.bind(this);
        // Read before initView, which loads this url as the first page.
        url = getIntent().getStringExtra("url");
        initView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        mShareListener = new CustomShareListener(PlshSearchResultActivity.this);
        refundid = getIntent().getStringExtra("refundid");
        // Search word passed in by the caller; initView ends by putting it in the input box.
        entry = getIntent().getStringExtra("entry");
        WebSettings settings = mWebview.getSettings();
        // Page scripts reach the Contact methods through a global named open, for example
        // open.toCart(); only methods marked @JavascriptInterface are callable.
        mWebview.addJavascriptInterface(new Contact(), "open");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // With a network connection pages load normally; offline, cached copies are used when
        // present so earlier pages can still show.
        if (NetUtils.hasNetwork(PlshSearchResultActivity.this)) {
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebview.setWebChromeClient(new WebChromeClient() {

            // Every alert is consumed here and no dialog appears. The page uses alert text as a
            // JSON command channel, and a field absent from the message makes a getter throw,
            // which the catch below absorbs.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Only messages that CommonUtil.getJSONType accepts are parsed; any other alert is
                // dropped silently by the cancel below.
                if (CommonUtil.getJSONType(message)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // An orderno takes priority over status. For example {"orderno":"A1"}
                        // opens payment with indentid A1 and closes this screen.
                        if (!jsonObject.isNull("orderno")) {
                            Intent intent = new Intent(PlshSearchResultActivity.this, PlshPayMoneyActivity.class);
                            intent.putExtra("indentid", jsonObject.getString("orderno"));
                            startActivity(intent);
                            finish();
                        } else {
                            // A missing status throws JSONException, so the alert is ignored apart
                            // from its cancel; unknown status values fall through with only
                            // stepStatus updated.
                            final int status = jsonObject.getInt("status");
                            stepStatus = status;
                            if (status == 1) {
                                jsonObject.getString("message");
                                if (!jsonObject.isNull("url")) {
                                    stepUrl = jsonObject.getString("url");
                                }
                                // Status 1 opens login for request code 1001.
                                startActivityForResult(new Intent(PlshSearchResultActivity.this, AhzwbLoginActivity.class), 1001);
                            } else if (status == 2) {
                                // Status 2 needs all four of desc, share_url, name and imgurl; if
                                // any is absent, getString throws before the share board opens.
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
                                // Shows a board with the two WEIXIN platforms. Tapping one builds
                                // a web card from the alert's fields and shares it to that
                                // platform.
                                new ShareAction(PlshSearchResultActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .setShareboardclickCallback(new ShareBoardlistener() {
                                            @Override
                                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                                                UMWeb web = new UMWeb(share_url);
                                                web.setTitle(name);
                                                web.setDescription(desc);
                                                web.setThumb(new UMImage(PlshSearchResultActivity.this, imgurl));
                                                new ShareAction(PlshSearchResultActivity.this)
                                                        .withMedia(web)
                                                        .setPlatform(platform)
                                                        .setCallback(mShareListener)
                                                        .share();
                                            }
                                        }).open(config);
                            } else if (status == 3) {
                                // Status 3 closes the screen. {"status":3,"type":"mycart"} closes
                                // with no result, while {"status":3,"type":"x","url":"u"} or
                                // {"status":3,"url":"u"} return u under result code 1001. With a
                                // non-mycart type and no url, getString throws and the screen
                                // stays open.
                                if (!jsonObject.isNull("type")) {
                                    if (jsonObject.getString("type").equals("mycart")) {
                                        finish();
                                    } else {
                                        Intent it = new Intent();
                                        it.putExtra("url", jsonObject.getString("url"));
                                        setResult(1001, it);
                                        finish();
                                    }
                                } else if (!jsonObject.isNull("url")) {
                                    Intent it = new Intent();
                                    it.putExtra("url", jsonObject.getString("url"));
                                    setResult(1001, it);
                                    finish();
                                } else {
                                    finish();
                                }
                            } else if (status == 5) {
                                // Status 5 replaces this screen with a fresh instance that loads
                                // the given url.
                                String orderurl = jsonObject.getString("url");
                                Intent intent = new Intent(PlshSearchResultActivity.this, PlshSearchResultActivity.class);
                                intent.putExtra("url", orderurl);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Cancelling and returning true tells the WebView the alert was handled, so the
                // page's script resumes without a dialog.
                result.cancel();
                return true;
            }


        });

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        mWebview.loadUrl(url);
        mWebview.setWebViewClient(new webViewClient());

        mHomeEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so a single press searches once
                // rather than on both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (StringUtil.isNull(mHomeEtInput.getText().toString().trim())) {
                        Toast.makeText(PlshSearchResultActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        searchMethod(mHomeEtInput.getText().toString().trim());
                    }
                }

                // Returning false leaves the key event to the EditText's own handling as well.
                return false;
            }
        });
        // Pre-fills the box with the caller's search word, if one was passed.
        mHomeEtInput.setText(entry);

    }

    @Override
    @OnClick({R.id.iv_finish, R.id.tv_close, R.id.tv_serach_btn})
    public void onClick(View view) {
        // The back arrow hides the keyboard and closes the screen, the clear icon only empties the
        // input, and the search button searches the trimmed text.
        switch (view.getId()) {
            case R.id.iv_finish:
                // The keyboard can only be hidden through a focused view's window token, so this
                // is skipped when nothing has focus.
                if (this.getCurrentFocus() != null) {
                    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;

            case R.id.tv_close:
                mHomeEtInput.setText("");
                break;
            case R.id.tv_serach_btn:
                // Trimmed first, so a box holding only spaces counts as empty and shows the prompt
                // instead of searching.
                mEntry = mHomeEtInput.getText().toString().trim();
                if (mEntry.equals("")) {
                    showShortToast("请输入搜索内容");
                } else {
                    searchMethod(mEntry);
                }

                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen and never steps back through the WebView's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }


    /**
     * Its methods are called from page scripts on a thread other than the UI thread.
     */
    private class Contact {
        @JavascriptInterface    //仍然必不可少
        public void toCart() {
            // Navigation and finish must run on the UI thread, so the work is posted to the
            // WebView. It goes back one page when it can, otherwise it closes the screen.
            mWebview.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebview.canGoBack()) {
                        mWebview.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface    //仍然必不可少
        public void toChat() {
            // An empty token means not logged in, so login is opened for result 1001; otherwise
            // chat opens with the stored hxusername.
            if (SJBConstants.getToken(PlshSearchResultActivity.this).equals("")) {
                showShortToast("请先登录");
                startActivityForResult(new Intent(PlshSearchResultActivity.this, AhzwbLoginActivity.class), 1001);
            } else {
                Intent intent = new Intent(PlshSearchResultActivity.this, LoginActivity.class);
                intent.putExtra("hxusername", SJBConstants.getHxUsename(PlshSearchResultActivity.this));
                startActivity(intent);
            }
        }

        @JavascriptInterface    //仍然必不可少
        public void jumpUrl(String url) {
            // Opens another instance of this screen on top of the current one, which stays open
            // underneath.
            Intent it = new Intent(PlshSearchResultActivity.this, PlshSearchResultActivity.class);
            it.putExtra("url", url);
            startActivity(it);
        }
    }

    private class webViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the WebView never follows a link on its own. tel: links
            // and data:text/plain links are dropped, app pages load in place, and every other link
            // goes to the system through ACTION_VIEW.
            if (!url.startsWith("tel:")&&!url.contains("data:text/plain")) {
                if (CommonUtil.isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//站外链接交给系统浏览器
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Disabled during loading and re-enabled in onPageFinished, while the progress dialog
            // covers the screen.
            mWebview.setEnabled(false);//加载网页时禁用 WebView
            super.onPageStarted(view, url, favicon);
            ClientApplication.getInstance().showProgressDialog(PlshSearchResultActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mWebview.setEnabled(true);//加载完成后重新启用
            ClientApplication.getInstance().dismissProgressDialog();
        }


        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failed page is first replaced with about:blank, then the bundled error page is
            // loaded.
            view.loadUrl("about:blank");
            // The history is cleared 100 ms later, after the new loads have been queued, so back
            // navigation does not return to the failed or blank page.
            mWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebview.clearHistory();
                }
            }, 100);
            mWebview.loadUrl("file:///android_asset/neterror.html");
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Reloads whatever url holds, which is the last search if searchMethod ran, and clears the
        // history 100 ms later the same way the error handler does.
        mWebview.loadUrl(url);
        mWebview.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebview.clearHistory();
            }
        }, 100);
    }

    public void searchMethod(String entry) {
        // Overwrites url so refresh repeats this search. Uri.encode escapes the keywords, for
        // example "a b" becomes a%20b, and the stored token and phonenum value are appended as
        // plain query parameters.
        url = "http://shop.example/app/search-result.html?token=" + SJBConstants.getToken(this) + "&keywords=" + Uri.encode(entry) + "&phonenum=" + SJBConstants.getSzImei(this);
        mWebview.loadUrl(url);

    }
    //分享结果回调
    private static class CustomShareListener implements UMShareListener {

        /**
         * Held as a Context only to show toasts.
         */
        private Context mActivity;

        private CustomShareListener(Activity activity) {
            this.mActivity = activity;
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
            // The label comes from the platform's enum name: WEIXIN gets one label and every other
            // platform gets the other. The throwable is logged only when one is present.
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

}
