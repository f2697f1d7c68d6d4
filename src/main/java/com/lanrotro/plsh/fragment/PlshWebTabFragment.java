/*
 * Shows one web page of the main screen in a WebView, with the signed-in user's token appended to
 * the address that a subclass supplies through page(). When a load fails, the failed page is
 * blanked and its history is cleared shortly afterwards. A local error page is then shown.
 * onBackPressed steps back inside the WebView while it has history, and otherwise reports the key
 * as not consumed.
 */
package com.lanrotro.plsh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.util.FragmentBackHandler;

/**
 * A web tab of the main screen: its page with the user's token. Back goes back inside the page first.
 */
public abstract class PlshWebTabFragment extends Fragment implements FragmentBackHandler {
    WebView mWebview;
    /**
     * The address that was loaded: page() followed by the stored token.
     */
    public String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webtab, container, false);
        mWebview = (WebView) view.findViewById(R.id.webview);
        // For example, if page() returns an address that ends in "?token=" and the stored token is
        // "abc", the tab loads that address ending in "?token=abc".
        url = page() + SJBConstants.getToken(getActivity());
        // The pages need JavaScript and DOM storage, and they are fitted to the screen width.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The failed page is replaced with a blank one first. The history is cleared 100
                // ms later, after that load, so back does not lead to the failing address.
                view.loadUrl("about:blank");
                mWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebview.clearHistory();
                    }
                }, 100);
                // The bundled error page is then shown from the app's assets.
                mWebview.loadUrl("file:///android_asset/neterror.html");
            }
        });
        mWebview.loadUrl(url);
        return view;
    }

    /** The page's address up to the token's value. */
    abstract String page();

    @Override
    public boolean onBackPressed() {
        // This returns true only when it stepped back inside the page, which tells the host that
        // back was handled here.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return false;
    }
}
