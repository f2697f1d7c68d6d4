/*
 * Robolectric tests of three more screens: PlshMainNewActivity with its web home, JavaScript
 * bridge and new-user gift; PlshMainFragment inside a bare host activity; and PlshMyInfoActivity
 * with its profile, tiles, red packet and chat. Bridge calls and page alerts are driven through
 * Steps.js and Steps.alert, and started screens are read with next. Some tests end by waiting
 * until no live thread's stack mentions the screen's class, so a chat sign-in cannot leave a
 * thread blocked after the screen is done.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.lanrotro.plsh.activity.AhzwbOrderActivity;
import com.lanrotro.plsh.activity.PlshMainNewActivity;
import com.lanrotro.plsh.activity.PlshMyInfoActivity;
import com.lanrotro.plsh.activity.PlshVipActivity;
import com.lanrotro.plsh.activity.PlshWebViewActivity;
import com.lanrotro.plsh.activity.PlshYouHuiQuanActivity;
import com.lanrotro.plsh.activity.huanxin.ui.ChatActivity;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.fragment.PlshMainFragment;

import java.security.Permission;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OtherVersionTest extends AppCase {

    /** A plain host for PlshMainFragment, which reports the user's type and login to its activity. */
    public static class Host extends FragmentActivity implements PlshMainFragment.CallBackValue {
        int sltype;
        Boolean login;

        public void SendMessageValue(int sltype) { this.sltype = sltype; }

        public void islogin(boolean isLogin) { login = isLogin; }
    }

    private static Intent next(Activity a) {
        // The intent is removed from the shadow's queue, so consecutive calls see consecutive
        // starts.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void newMainScreenShowsTheWebHomeItsBridgeAndTheNewUserGiftOnce() throws Exception {
        signIn();
        PlshMainNewActivity m = Robolectric.buildActivity(PlshMainNewActivity.class).setup().get();
        // The web home loads right after setup with the stored token appended.
        assertEquals("http://app.example/index.html?token=stub-token",
                shadowOf((WebView) m.findViewById(R.id.webview)).getLastLoadedUrl());
        View gift = m.findViewById(R.id.rl_gift);
        // The gift banner appears only after the user's info has loaded.
        await(() -> gift.getVisibility() == View.VISIBLE);
        Steps.js(m, "toPersonal");
        assertEquals(PlshMyInfoActivity.class.getName(), next(m).getComponent().getClassName());
        Steps.js(m, "toChat");
        assertEquals("plsh_13800000001", next(m).getStringExtra("hxusername"));
        tap(m.findViewById(R.id.btn_plsh_issue));
        Intent coupons = next(m);
        assertEquals(PlshYouHuiQuanActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("1", coupons.getStringExtra("type"));
        // Opening the gift's coupons also hides the banner.
        assertEquals(View.GONE, gift.getVisibility());

        // the server now knows the user has had it
        await(() -> server("sjb-web-app/getUserInfo", "token=stub-token").toString().contains("\"haslogin\":\"1\""));
    }

    @Test
    public void newMainScreenShowsAPlainTextPageAlertInADialogAndPaysAnOrderAlert() {
        signIn();
        PlshMainNewActivity m = Robolectric.buildActivity(PlshMainNewActivity.class).setup().get();
        Steps.alert(m, "库存不足，请稍后再试");
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(d).getTitle());
        assertEquals("库存不足，请稍后再试", shadowOf(d).getMessage());
        assertEquals("确定", d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        // An alert whose text is JSON with an orderno is not shown as a dialog. Instead it starts
        // a screen whose indentid is that orderno.
        Steps.alert(m, "{\"orderno\":\"7\"}");
        assertEquals("7", next(m).getStringExtra("indentid"));
        Steps.linkOut(m);
    }

    @Test
    public void mainFragmentInAPlainHostLoadsThePortalReportsTheUserAndOpensLinks() throws Exception {
        signIn();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, so its WebView exists for the lookup below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlshMainFragment()).commitNow();
        assertEquals("https://portal.example/index.html?token=stub-token",
                shadowOf((WebView) host.findViewById(R.id.webview)).getLastLoadedUrl());
        await(() -> host.login != null);
        assertEquals(Boolean.TRUE, host.login);
        // The fragment reported user type 2 to its host along with the login.
        assertEquals(2, host.sltype);
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_gift).getVisibility());
        Steps.js(host, "jumpUrl", "http://app.example/goods.html?id=101");
        Intent web = next(host);
        assertEquals(PlshWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example/goods.html?id=101", web.getStringExtra("url"));
        Steps.js(host, "toChat");
        // Signed in, the bridge's chat call starts the chat LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
        Steps.linkOut(host);
        // the chat sign-in's callback thread is let go
        await(() -> Thread.getAllStackTraces().values().stream().noneMatch(t -> Arrays.toString(t).contains("PlshMainFragment$1")));
    }

    @Test
    public void mainFragmentDropsTheUserAnswerAfterItsScreenIsLeft() {
        signIn();
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlshMainFragment()).commitNow();
        // The host is destroyed right after the fragment is added, while the user request may
        // still be out. There is no assertion: the test fails only if these calls or Steps.settle
        // throw.
        c.pause().stop().destroy();
        Steps.settle();
    }

    @Test
    public void profileScreenShowsTheUserAndCountsOpensTilesSendsTheRedPacketAndChats() {
        signIn();
        PlshMyInfoActivity p = Robolectric.buildActivity(PlshMyInfoActivity.class).setup().get();
        TextView name = p.findViewById(R.id.txt_hzwb_user);
        // Both the name and a count are awaited, since the profile and the counts fill in
        // separately.
        await(() -> name.getText().length() > 0 && ((TextView) p.findViewById(R.id.red_await_payment)).getText().length() > 0);
        assertEquals("小派", name.getText().toString());
        assertEquals("派乐VIP会员", ((TextView) p.findViewById(R.id.txt_bind_weixin)).getText().toString());
        // This screen shows the balance as a plain 1500, while the main screen's tab shows "1.5 K
        // " for the same signed-in user.
        assertEquals("1500", ((TextView) p.findViewById(R.id.count_ld)).getText().toString());
        assertEquals("1", ((TextView) p.findViewById(R.id.red_await_payment)).getText().toString());

        tap(p.findViewById(R.id.ll_my_order));
        Intent orders = next(p);
        assertEquals(AhzwbOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("0", orders.getStringExtra("type"));
        tap(p.findViewById(R.id.ll_vip));
        Intent vip = next(p);
        assertEquals(PlshVipActivity.class.getName(), vip.getComponent().getClassName());
        // usertype is an int extra, unlike the string type extra of the orders intent.
        assertEquals(2, vip.getIntExtra("usertype", 0));

        View packet = p.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, packet.getVisibility());
        tap(packet);
        // The send button is looked up through the dialog's window.
        tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_fafang));
        await(() -> "发放成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, packet.getVisibility());

        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key must not close the screen.
        assertFalse(p.isFinishing());

        tap(p.findViewById(R.id.ll_kefu));
        // Tapping customer service finishes this screen once the chat starts, and the started
        // ChatActivity carries its title extra.
        await(p::isFinishing);
        Intent chat = next(p);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("派乐生活", chat.getStringExtra("title"));
    }

    @Test
    public void profileScreenIgnoresAnswersAfterItClosesAndAsksASignedOutUserToLogInForChat() {
        signIn();
        // The screen is created and destroyed before its answers come back. The wait lasts at
        // least one second, until no dialog is still showing, so any late answer has had time to
        // arrive.
        Robolectric.buildActivity(PlshMyInfoActivity.class).create().destroy();
        long end = System.currentTimeMillis() + 1000;
        await(() -> !ShadowDialog.getLatestDialog().isShowing() && System.currentTimeMillis() > end);
        // Clearing every stored preference signs the user out for the screen opened next.
        app.getSharedPreferences("gettime", 0).edit().clear().commit();
        PlshMyInfoActivity p = Robolectric.buildActivity(PlshMyInfoActivity.class).setup().get();
        tap(p.findViewById(R.id.ll_kefu));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newMainScreenStaysOnVolumeKeys() {
        PlshMainNewActivity m = Robolectric.buildActivity(PlshMainNewActivity.class).setup().get();
        // The previous manager is restored in the finally. The replacement allows every permission
        // check, so only an exit is refused.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // System.exit throws instead of ending the test run
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            // The key is pressed twice in a row. The test fails if either press calls System.exit,
            // because the resulting SecurityException propagates out of onKeyDown.
            for (int i = 0; i < 2; i++) m.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        } finally {
            System.setSecurityManager(none);
        }
    }

    @Test
    public void newMainScreenChatLoginLeavesNoThreadWaitingForever() {
        signIn();
        // The chat user name is stored under the "hxusename" key, which the screen's chat sign-in
        // uses.
        app.getSharedPreferences("gettime", 0).edit().putString("hxusename", "plsh_main_new").commit();
        Robolectric.buildActivity(PlshMainNewActivity.class).setup();
        // The test passes once ChatClient reports that user as signed in and no live thread's
        // stack mentions PlshMainNewActivity.
        await(() -> "plsh_main_new".equals(ChatClient.getInstance().getCurrentUserName()) && Thread.getAllStackTraces().values().stream()
                .noneMatch(st -> Arrays.toString(st).contains("PlshMainNewActivity")));
    }
}
