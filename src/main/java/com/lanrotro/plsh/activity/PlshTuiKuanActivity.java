/*
 * Shows a web page in a WebView for the indentid passed in the launching intent, sending the
 * stored token in the query string. The page can talk back in two ways: by calling toPersonal on
 * the object exposed as open, or by raising an alert whose JSON has status 3. Either one finishes
 * the activity. App pages stay in the WebView, other links go to the system, and load errors swap
 * in a bundled error page.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PlshTuiKuanActivity extends BaseActivity {
    private String url;
    private String indentid;

    @Bind(R.id.webview)
    WebView mWebview;

    private class Contact {
        @JavascriptInterface
        public void toPersonal() {
            finish();
        }
    }

    private void initView() {
        indentid = getIntent().getStringExtra("indentid");
        // indentid is appended as it is, so a missing extra puts the text null into the URL.
        url = "http://app.example/alliance/#/drawback?token=" + SJBConstants.getToken(PlshTuiKuanActivity.this) + "&indentid=" + indentid;
        mWebview.loadUrl(url);
        //允许js操作
        mWebview.getSettings().setJavaScriptEnabled(true);
        // 允许访问文件
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.addJavascriptInterface(new Contact(), "open");
        mWebview.setWebViewClient(new WebViewClient() {
            // Both branches return true, so the WebView never loads the link on its own; app pages
            // are loaded into it explicitly.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载页面，站外链接交给系统浏览器
                if (CommonUtil.isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The blank page and then the error page replace the failed one. clearHistory is
                // posted 100 ms later so it runs after these loads are queued.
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
        //页面通过alert传回JSON，status为3时关闭页面
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                try {
                    JSONObject jsStr = new JSONObject(message);
                    if (!jsStr.isNull("status")) {
                        int status = jsStr.getInt("status");
                        if (status == 3) {
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                result.cancel();
                return true;
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        // The title bar is hidden. Binding must follow setContentLayout so that R.id.webview
        // exists when initView uses it.
        hideTitleView();
        setContentLayout(R.layout.plsh_zj_webview);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void refresh() {//重新加载一遍url
        super.refresh();
        mWebview.loadUrl(url);
        mWebview.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebview.clearHistory();
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without reaching super.onKeyDown. Only back has an effect: it
        // closes the activity rather than stepping back through the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
