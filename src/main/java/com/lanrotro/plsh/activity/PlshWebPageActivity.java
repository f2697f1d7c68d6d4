/*
 * Base class for screens that show one page of the alliance web app in a WebView under the title
 * bar. Subclasses pass a title, a page path and the names of intent extras. initWidget sets the
 * layout and calls initView, which builds the address from the token and the extras that are
 * present, then loads it. The page can close the screen by calling open.toPersonal() or by raising
 * an alert whose JSON has status 3. Links that CommonUtil.isAppPage accepts stay in the WebView,
 * and other links go to the system's ACTION_VIEW handler.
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

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页页面：标题栏下的WebView，加载 http://app.example/alliance/#/<页面>?token=...，
 * 并把收到的intent参数原样拼到地址后面（同PlshTuiKuanActivity）
 */
public abstract class PlshWebPageActivity extends BaseActivity {
    private final String title;
    private final String page;
    private final String[] extraNames;
    /**
     * Kept in a field so refresh can reload the same address that initView built.
     */
    protected String url;
    WebView mWebview;

    protected PlshWebPageActivity(String title, String page, String... extraNames) {
        this.title = title;
        this.page = page;
        this.extraNames = extraNames;
    }

    private class Contact {
        @JavascriptInterface
        public void toPersonal() {
            finish();
        }
    }

    private void initView() {
        url = "http://app.example/alliance/#/" + page + "?token=" + SJBConstants.getToken(this);
        Bundle extras = getIntent().getExtras();
        // Extras are appended in the order the subclass listed them. For example, page pay with
        // extras indentid=12 and no paymoney gives ...#/pay?token=T&indentid=12. Each value is
        // added as its string form.
        for (String name : extraNames) {
            //没有传的参数不拼
            if (extras != null && extras.get(name) != null) {
                url += "&" + name + "=" + extras.get(name);
            }
        }
        mWebview.loadUrl(url);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.addJavascriptInterface(new Contact(), "open");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (CommonUtil.isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//站外链接交给系统浏览器
                }
                // Returning true stops the WebView from navigating on its own, so this client
                // decides every link.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failed page is replaced by a blank one and then by the bundled neterror.html
                // page. The history is cleared 100 ms later.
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
                    // For example, alert('{"status":3}') closes the screen. {"status":1}, or JSON
                    // with no status, does nothing. A message that is not JSON only prints a stack
                    // trace.
                    JSONObject jsStr = new JSONObject(message);
                    if (!jsStr.isNull("status") && jsStr.getInt("status") == 3) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Because the result is cancelled and true is returned, no alert dialog is shown
                // for any message.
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
        setTitle(title);
        setContentLayout(R.layout.plsh_zj_webview);
        mWebview = (WebView) findViewById(R.id.webview);
        initView();
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    /**
     * Reloads the stored address and clears the WebView history 100 ms later.
     */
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

    /**
     * Back closes the screen instead of stepping back through the page's history. All keys return
     * false here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
