/*
 * Tests PlshWebViewActivity by building it with a url extra and playing the page's side: alerts
 * carrying JSON, calls on the JS bridge named open, load errors, link clicks and key presses. Each
 * test then reads the WebView shadow and the intents started. browser() returns the controller, so
 * a test can pause and resume the same screen. alert() builds a fresh browser on PAGE for each
 * message, because several outcomes finish the screen.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lanrotro.plsh.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The in-app browser PlshWebViewActivity. */
public class WebViewTest extends AppCase {
    /**
     * PAGE and OTHER share a host, and only PAGE has a query, so the token reload test covers both
     * the '&token=' and the '?token=' joins.
     */
    static final String PAGE = "http://shop.example/paile/product.html?id=101", OTHER = "http://shop.example/mall/other.html";

    private ActivityController<PlshWebViewActivity> browser(String url) {
        return Robolectric.buildActivity(PlshWebViewActivity.class, new Intent(app, PlshWebViewActivity.class).putExtra("url", url)).setup();
    }

    private static WebView web(Activity a) {
        return a.findViewById(webview);
    }

    /** The page calls alert(json). */
    private Activity alert(String json) {
        Activity a = browser(PAGE).get();
        Steps.alert(a, json);
        return a;
    }

    private static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so successive calls check the started
        // screens in order.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void alertProtocolPaysLogsInOpensReturnsAndShares() {
        // A JSON object with orderno opens payment with that value as indentid, and it closes the
        // page.
        Activity a = alert("{\"orderno\":\"7\"}");
        assertEquals("7", next(a, PlshPayMoneyActivity.class).getStringExtra("indentid"));
        assertTrue(a.isFinishing());
        a = alert("{\"status\":1,\"message\":\"请先登录\"}");
        // Status 1 asks for login through startActivityForResult with request code 10011.
        assertEquals(10011, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Status 5 opens url in a new browser and closes this one.
        a = alert("{\"status\":5,\"url\":\"" + OTHER + "\"}");
        assertEquals(OTHER, next(a, PlshWebViewActivity.class).getStringExtra("url"));
        assertTrue(a.isFinishing());
        a = alert("{\"status\":3,\"url\":\"" + OTHER + "\"}");
        // Status 3 with a url hands it back to the caller under result code 1001 and finishes.
        // With type mycart instead, it only finishes.
        assertEquals(1001, shadowOf(a).getResultCode());
        assertEquals(OTHER, shadowOf(a).getResultIntent().getStringExtra("url"));
        assertTrue(a.isFinishing());
        assertTrue(alert("{\"status\":3,\"type\":\"mycart\"}").isFinishing());
        a = alert("{\"status\":2,\"desc\":\"d\",\"share_url\":\"" + PAGE + "\",\"name\":\"n\",\"imgurl\":\"i\"}");
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信 分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void openBridgeChatsJumpsAndGoesBack() throws Exception {
        Activity a = browser(PAGE).get();
        Steps.js(a, "toChat");
        // Without a session, toChat shows 请先登录 and asks for login with the same code 10011 the
        // alert protocol uses.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(10011, shadowOf(a).getNextStartedActivityForResult().requestCode);
        signIn();
        Steps.js(a, "toChat");
        // Once signed in, the chat user name is plsh_ followed by the phone number 13800000001.
        assertEquals("plsh_13800000001", next(a, com.lanrotro.plsh.activity.huanxin.ui.LoginActivity.class).getStringExtra("hxusername"));
        Steps.js(a, "jumpUrl", OTHER);
        assertEquals(OTHER, next(a, PlshWebViewActivity.class).getStringExtra("url"));
        // back steps one page back in history while the WebView can go back, and finishes the
        // screen only once it cannot.
        shadowOf(web(a)).setCanGoBack(true);
        Steps.js(a, "back");
        assertEquals(1, shadowOf(web(a)).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(web(a)).setCanGoBack(false);
        Steps.js(a, "back");
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadsTheUrlItIsGivenAndTheErrorPageOnALoadError() throws Exception {
        Activity a = browser(PAGE).get();
        assertEquals(PAGE, shadowOf(web(a)).getLastLoadedUrl());
        // -2 is the host-lookup error, matching its message, and the page switches to the bundled
        // neterror.html asset.
        shadowOf(web(a)).getWebViewClient().onReceivedError(web(a), -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        assertEquals("file:///android_asset/neterror.html", shadowOf(web(a)).getLastLoadedUrl());
        // Reading one byte checks that the asset is bundled and not empty.
        assertTrue(app.getAssets().open("neterror.html").read() > 0);
    }

    @Test
    public void afterALoginThePageReloadsWithTheToken() {
        for (String url : new String[]{PAGE, OTHER, "http://plsh.example/alliance/#/activemessage?token="}) {
            ActivityController<PlshWebViewActivity> c = browser(url);
            // Signing in while the screen is paused makes the resume reload the URL with the new
            // token.
            c.pause();
            signIn();
            c.resume();
            // PAGE has a '?', so it gains &token=stub-token, and OTHER gains ?token=stub-token.
            // The third URL already ends in '=', so only the value is appended.
            assertEquals(url + (url.endsWith("=") ? "" : url.contains("?") ? "&token=" : "?token=") + "stub-token", shadowOf(web(c.get())).getLastLoadedUrl());
            // A later pause and resume with the session unchanged loads nothing new, so the token
            // is added only after a sign-in.
            web(c.get()).loadUrl(OTHER);
            c.pause().resume();
            assertEquals(OTHER, shadowOf(web(c.get())).getLastLoadedUrl());
            // Clearing gettime signs out, so the next URL starts without a session.
            app.getSharedPreferences("gettime", 0).edit().clear().commit();
        }
    }

    @Test
    public void aLinkToAnOutsideSiteOpensInTheBrowserNotInThePage() {
        Activity a = browser(PAGE).get();
        // A link on the same host loads inside the WebView itself.
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), OTHER);
        assertEquals(OTHER, shadowOf(web(a)).getLastLoadedUrl());
        // The outside link leaves the WebView on OTHER and goes out as an ACTION_VIEW intent.
        shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "https://outside.test/a.html");
        assertEquals(OTHER, shadowOf(web(a)).getLastLoadedUrl());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://outside.test/a.html", i.getDataString());
    }

    @Test
    public void onlyBackClosesThePage() {
        Activity a = browser(PAGE).get();
        // Keys are sent straight to onKeyDown, and volume down must leave the page open.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
