/*
 * Robolectric tests of the main screen opened on its personal-info tab by a "flag" extra of true.
 * Each test waits for the asynchronous profile and counts to fill the views, then checks view
 * texts, toasts and the Intent each tap starts. The static helpers myInfo, texts, tap and started
 * are also imported by the order-screen tests, so their output formats are shared: texts joins
 * view texts with single spaces, and started gives the started class's simple name followed by the
 * requested extras.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.lanrotro.plsh.activity.*;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class MyInfoTest extends AppCase {

    /** The main screen opened on the my-info tab, as the order screen's back does. */
    static PlshMainActivity myInfo(Context c) {
        // setup() runs create, start and resume, so the screen has started its loads by the time
        // it is returned; callers still await the results.
        return Robolectric.buildActivity(PlshMainActivity.class, new Intent(c, PlshMainActivity.class).putExtra("flag", true)).setup().get();
    }

    /** The texts of the views (in an Activity or a View), joined by spaces. */
    static String texts(Object in, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // Activity and View each have their own findViewById, hence the branch. Any other type
            // for in fails the cast, and a view that is not a TextView fails the cast on the next
            // line.
            View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
            // A space goes in only once the builder holds text. Texts A, B, C give "A B C", but an
            // empty first text leaves the builder empty, so texts "" and "x" give just "x".
            b.append(b.length() == 0 ? "" : " ").append(((TextView) v).getText());
        }
        return b.toString();
    }

    /** Taps a view and returns the screen it started. */
    static Intent tap(Activity a, int id) {
        // The intent is taken off the shadow's queue, so each call sees only what this tap
        // started; null means the tap started nothing, which tests assert for signed-out tiles.
        tap(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    /** The started screen's class name and the given extras. */
    static String started(Intent i, String... extras) {
        // The regex is greedy up to the last dot, so "a.b.PlshVipActivity" becomes
        // "PlshVipActivity".
        StringBuilder b = new StringBuilder(i.getComponent().getClassName().replaceAll(".*\\.", ""));
        // Bundle.get prints String and int extras alike, and a missing key prints "null". An
        // intent with no extras at all throws here, because getExtras returns null.
        for (String e : extras) b.append(' ').append(i.getExtras().get(e));
        return b.toString();
    }

    @Test
    public void showsUserAndCountsAndEveryTileOpensItsScreen() {
        signIn();
        PlshMainActivity m = myInfo(app);
        // Both the name and the returns badge are awaited, so every count asserted below has been
        // shown before it is read.
        await(() -> texts(m, R.id.txt_hzwb_user).equals("小派") && m.findViewById(R.id.red_tuihuan).getVisibility() == View.VISIBLE);
        assertEquals("派乐VIP会员 1.5 K  2 36.0 12.0 1 11", texts(m, R.id.txt_bind_weixin, R.id.count_ld, R.id.count_youhuiquan,
                R.id.count_jiesheng, R.id.count_yongjin, R.id.count_baoyouquan, R.id.tv_message_count));
        assertEquals("1 1 2 4", texts(m, R.id.red_await_payment, R.id.red_await_shipments, R.id.red_await_delivery, R.id.red_tuihuan));
        // Each row holds the tile's id, the expected started text and, optionally, the one extra
        // to print. Two-element rows print only the class name.
        Object[][] tiles = {{R.id.ll_await_payment, "AhzwbOrderActivity 1", "type"}, {R.id.ll_await_shipments, "AhzwbOrderActivity 2", "type"},
                {R.id.ll_await_delivery, "AhzwbOrderActivity 6", "type"}, {R.id.ll_my_order, "AhzwbOrderActivity 0", "type"},
                {R.id.ll_tuihuan, "PlshTuiHuoActivity 4", "type"}, {R.id.ll_address, "AHzwbAddressListActivity 0", "type"},
                {R.id.ll_youhuiquan, "PlshYouHuiQuanActivity 1", "type"}, {R.id.ll_baoyouquan, "PlshYouHuiQuanActivity 2", "type"},
                {R.id.iv_pdf_code, "PlshQRCodeActivity stub-unionid", "unionid"}, {R.id.ll_vip, "PlshVipActivity 2", "usertype"},
                {R.id.ll_bind_phone, "PlshBindPhoneActivity 13800000001", "phone"},
                {R.id.ll_kefu, "LoginActivity plsh_13800000001", "hxusername"}, {R.id.ll_collect, "PlshFavouriteActivity"},
                {R.id.ll_ld, "PlshLeDouActivity"}, {R.id.rl_message, "AHzwbMessageActivity"}, {R.id.iv_center, "PlshLianMengActivity"},
                {R.id.ll_zuji, "PlshZuJiActivity"}, {R.id.ll_setting, "AHzwbUserSetingActivity"}};
        // tap consumes each started intent, so no tile's assertion can pick up an intent left by
        // an earlier tile.
        for (Object[] t : tiles) assertEquals(t[1], started(tap(m, (Integer) t[0]), t.length > 2 ? new String[]{(String) t[2]} : new String[0]));
    }

    @Test
    public void aDeviceWithADecimalCommaShowsTheBalance() {
        Locale before = Locale.getDefault();
        // A German default formats decimals with a comma, yet the balance must still read "1.5 K
        // ". The default is JVM-wide, so the finally restores it for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            signIn();
            PlshMainActivity m = myInfo(app);
            await(() -> texts(m, R.id.count_ld).equals("1.5 K "));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void afterSigningOutElsewhereTheReloadedScreenAsksForLoginOnTheQrCode() throws Exception {
        signIn();
        ActivityController<PlshMainActivity> c = Robolectric.buildActivity(PlshMainActivity.class,
                new Intent(app, PlshMainActivity.class).putExtra("flag", true)).setup();
        await(() -> texts(c.get(), R.id.txt_hzwb_user).equals("小派"));
        assertEquals("PlshQRCodeActivity", started(tap(c.get(), R.id.iv_pdf_code)));
        // The stored token is emptied behind the open screen. The pause and resume that follow
        // make it reload, and its balance then reads 0.
        app.getSharedPreferences("gettime", 0).edit().putString("token", "").commit();
        c.pause().resume();
        await(() -> texts(c.get(), R.id.count_ld).equals("0"));
        callsEnd();
        // Before the token was cleared, this same tile opened the QR screen. Now it starts nothing
        // and shows the login prompt instead.
        assertNull(tap(c.get(), R.id.iv_pdf_code));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileAndCountsArrivingAfterLeavingAreDropped() {
        signIn();
        ActivityController<PlshMainActivity> c = Robolectric.buildActivity(PlshMainActivity.class,
                new Intent(app, PlshMainActivity.class).putExtra("flag", true)).setup();
        await(() -> texts(c.get(), R.id.txt_hzwb_user).equals("小派"));
        // The screen gets a second resume and is then destroyed while its loads may still be
        // answering. There is no assertion: the test fails only if these calls or Steps.settle
        // throw.
        c.pause().resume().pause().stop().destroy();
        Steps.settle();
    }

    @Test
    public void signedOutTilesAskForLoginExceptSettings() throws Exception {
        // There is no signIn, so the screen loads signed out.
        PlshMainActivity m = myInfo(app);
        await(() -> texts(m, R.id.count_ld).equals("0"));
        callsEnd();
        assertNull(tap(m, R.id.ll_my_order));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The invite tile also starts nothing when signed out; its toast is not checked.
        assertNull(tap(m, R.id.ll_add_friend));
        // Signed out, customer service opens AhzwbLoginActivity rather than the chat LoginActivity
        // the signed-in tile opens.
        assertEquals("AhzwbLoginActivity", started(tap(m, R.id.ll_kefu)));
        assertEquals("AHzwbUserSetingActivity", started(tap(m, R.id.ll_setting)));
    }

    @Test
    public void inviteShareTakesTheServersLinkToTheSharePick() {
        signIn();
        PlshMainActivity m = myInfo(app);
        await(() -> texts(m, R.id.txt_hzwb_user).equals("小派"));
        tap(m, R.id.ll_add_friend);
        // The share board is an AlertDialog with a list. The wait lasts until that list exists.
        await(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ListView board = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The log is cleared first so the share's entry is found at index 0 of its tag below.
        ShadowLog.clear();
        board.performItemClick(board.getAdapter().getView(0, null, board), 0, 0);
        await(() -> "微信 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        // The shared text starts with the channel, then the invite link carrying uid and type,
        // then the quoted message.
        assertTrue(shared, shared.startsWith("WEIXIN http://shop.example/paile/invite.html?uid=1&type=3 \"小派送您110元新人大礼包一份"));
    }

    @Test
    public void redPacketIsSentAfterTheDialog() {
        signIn();
        PlshMainActivity m = myInfo(app);
        View button = m.findViewById(R.id.imageView);
        // The red-packet button is only tapped once it is visible and the profile has loaded.
        await(() -> texts(m, R.id.txt_hzwb_user).equals("小派") && button.getVisibility() == View.VISIBLE);
        tap(m, R.id.imageView);
        Dialog d = ShadowDialog.getLatestDialog();
        // After the send succeeds, the packet button must be gone and the dialog dismissed.
        d.findViewById(R.id.tv_fafang).performClick();
        await(() -> "发放成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, button.getVisibility());
        assertFalse(d.isShowing());
    }
}
