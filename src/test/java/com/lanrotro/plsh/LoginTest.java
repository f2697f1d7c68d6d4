/*
 * Exercises the login screen and the forgotten-password screen against the stub server. It covers
 * phone login, the WeChat sign-in path with its outcome chosen through system properties, input
 * checks, and the password reset flow. A successful login is checked in the gettime shared
 * preferences (token, chat user name, nickname, avatar, device id) and against the chat client's
 * current user. phonePanel builds the login activity and switches it to the phone panel, and login
 * fills and submits that panel. sms, type, requestCode and awaitToast are static with package
 * access, so other tests in the package can call them. Tests that set system properties clear them
 * in finally, so later tests start without them.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.PlshForgetPwdActivity;
import com.lanrotro.plsh.activity.PlshMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppCase {

    /** The last SMS code the stub server sent to the phone. */
    static String sms(String phone) throws Exception {
        // Calls the stub server's stub/sms endpoint with an empty body and returns data.code from
        // the JSON reply; it throws if the reply lacks data or code.
        return server("stub/sms?phone=" + phone, "").getAsJsonObject("data").get("code").getAsString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the code button and waits until its countdown runs. */
    static void requestCode(Activity a, int id) {
        Button b = a.findViewById(id);
        tap(b);
        // The countdown starts at 60 seconds. After the main looper idles for three seconds the
        // label must read 57, and the button stays unclickable while the countdown runs.
        await(() -> b.getText().toString().equals("60秒"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("57秒", b.getText().toString());
        assertFalse(b.isClickable());
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private SharedPreferences session() {
        // Mode 0 is MODE_PRIVATE; every session key read in these tests lives in this file.
        return app.getSharedPreferences("gettime", 0);
    }

    private AhzwbLoginActivity phonePanel(Intent intent) {
        AhzwbLoginActivity a = Robolectric.buildActivity(AhzwbLoginActivity.class, intent).setup().get();
        View choosePhone = a.findViewById(R.id.plsh_phone_login);
        // The phone option becomes visible only after setup work has run, so the tap waits for it.
        // The tap then shows the phone panel and hides the WeChat panel.
        await(() -> choosePhone.getVisibility() == View.VISIBLE);
        tap(choosePhone);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_isshow_phone_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_isshow_weixin_login).getVisibility());
        return a;
    }

    private void login(AhzwbLoginActivity a, String phone, String password) {
        type(a, R.id.et_getphone_number, phone);
        type(a, R.id.et_get_phone_code, password);
        tap(a.findViewById(R.id.btn_plsh_login));
    }

    @Test
    public void phoneLoginStoresTheSessionLogsIntoChatAndAnswersTheCaller() {
        AhzwbLoginActivity a = phonePanel(null);
        login(a, "13800000001", "123456");
        // The login screen finishes once the server accepts the login; only then are the stored
        // values read.
        await(a::isFinishing);
        SharedPreferences p = session();
        // Stub tokens start with tk, and the chat user name is the phone number prefixed with
        // plsh_.
        assertTrue(p.getString("token", "").startsWith("tk"));
        assertEquals("plsh_13800000001", p.getString("hxusename", ""));
        assertEquals("小派", p.getString("mNickname", ""));
        assertTrue(p.getString("mHeadimgurl", "").endsWith("/img/head1.png"));
        assertEquals("860000000000001", p.getString("mSzImei", ""));
        assertEquals("plsh_13800000001", ChatClient.getInstance().getCurrentUserName());
        // The caller receives result code 10001 and the same value as a string under the data
        // extra.
        assertEquals(10001, shadowOf(a).getResultCode());
        assertEquals("10001", shadowOf(a).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void phoneLoginOnADeviceWithoutAnIdStoresTheSession() {
        // With no device id the login still succeeds and stores an empty mSzImei.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        AhzwbLoginActivity a = phonePanel(null);
        login(a, "13800000001", "123456");
        await(a::isFinishing);
        assertTrue(session().getString("token", "").startsWith("tk"));
        assertEquals("", session().getString("mSzImei", ""));
    }

    @Test
    public void phoneLoginRefusesAShortPhoneAndShowsTheServersMessageForAWrongPassword() {
        AhzwbLoginActivity a = phonePanel(null);
        // Ten digits is refused at once with a toast, without waiting. The wrong password needs a
        // server round trip, so awaitToast waits for the server's message.
        login(a, "1380000000", "123456");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        login(a, "13800000001", "654321");
        awaitToast("密码错误");
        assertFalse(a.isFinishing());
        // A failed login leaves no token stored.
        assertEquals("", session().getString("token", ""));
    }

    @Test
    public void wechatSignInOfANewUserReadsTheUserInfoAndOpensTheMainScreen() throws Exception {
        AhzwbLoginActivity a = Robolectric.buildActivity(AhzwbLoginActivity.class).setup().get();
        // plsh.wx.unionid sets the union id the WeChat path signs in with; a fresh id gives a new
        // user, whose record is read back below with the stored token.
        System.setProperty("plsh.wx.unionid", "wx-first");
        try {
            tap(a.findViewById(R.id.ll_wechat_login));
            await(a::isFinishing);
        } finally {
            System.clearProperty("plsh.wx.unionid");
        }
        // The new user is sent on to the main screen.
        assertEquals(PlshMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("微信小派", session().getString("mNickname", ""));
        // Reading getUserInfo with the stored token confirms that the server kept the WeChat
        // nickname, avatar and union id, and that the chat login used the server's hxusername.
        JsonObject user = server("sjb-web-app/getUserInfo", "token=" + session().getString("token", ""))
                .getAsJsonObject("data").getAsJsonObject("userInfo");
        assertEquals("微信小派", user.get("nickname").getAsString());
        assertTrue(user.get("headimg").getAsString().endsWith("/img/wxhead.png"));
        assertEquals("wx-first", user.get("unionid").getAsString());
        assertEquals(user.get("hxusername").getAsString(), ChatClient.getInstance().getCurrentUserName());
    }

    @Test
    public void cancelledOrFailedWechatSignInShowsItsToast() {
        AhzwbLoginActivity a = Robolectric.buildActivity(AhzwbLoginActivity.class).setup().get();
        try {
            // plsh.wx.outcome makes the WeChat path end in cancel or in error. Each outcome shows
            // its own toast, and neither stores a token or closes the screen.
            System.setProperty("plsh.wx.outcome", "cancel");
            tap(a.findViewById(R.id.tv_wechat_login));
            awaitToast("授权取消");
            System.setProperty("plsh.wx.outcome", "error");
            tap(a.findViewById(R.id.tv_wechat_login));
            awaitToast("授权失败");
        } finally {
            System.clearProperty("plsh.wx.outcome");
        }
        assertFalse(a.isFinishing());
        assertEquals("", session().getString("token", ""));
    }

    @Test
    public void forgotPasswordResetsWithTheSmsCodeAndTheNewPasswordLogsIn() throws Exception {
        AhzwbLoginActivity login = phonePanel(null);
        tap(login.findViewById(R.id.tv_forgetPwd));
        // The forgot link starts the reset screen for a result. The same intent builds the reset
        // activity, and the result is later fed back to the login screen by hand through
        // receiveResult.
        Intent forget = shadowOf(login).getNextStartedActivityForResult().intent;
        PlshForgetPwdActivity f = Robolectric.buildActivity(PlshForgetPwdActivity.class, forget).setup().get();
        type(f, R.id.et_phone, "13800000001");
        requestCode(f, R.id.get_phone_code);
        // The code the stub server sent is typed back in, and both new-password fields hold the
        // same value.
        type(f, R.id.et_get_phone_code, sms("13800000001"));
        type(f, R.id.et_new_pwd, "654321");
        type(f, R.id.et_new_pwd1, "654321");
        tap(f.findViewById(R.id.btn_plsh_issue));
        await(f::isFinishing);
        shadowOf(login).receiveResult(forget, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // The returned result fills the phone field, so only the new password has to be typed
        // before logging in.
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_getphone_number)).getText().toString());
        type(login, R.id.et_get_phone_code, "654321");
        tap(login.findViewById(R.id.btn_plsh_login));
        await(login::isFinishing);
        assertTrue(session().getString("token", "").startsWith("tk"));
    }

    @Test
    public void forgotPasswordRefusesBadInput() {
        PlshForgetPwdActivity f = Robolectric.buildActivity(PlshForgetPwdActivity.class).setup().get();
        type(f, R.id.et_phone, "1380000000");
        tap(f.findViewById(R.id.get_phone_code));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // A refused phone leaves the code button clickable, unlike a successful request, where the
        // countdown makes it unclickable.
        assertTrue(f.findViewById(R.id.get_phone_code).isClickable());
        // Each row holds phone, code, new password, repeat and the expected toast. Each row has
        // one invalid field, and every field before it is valid, for example a valid phone with a
        // five-digit code.
        String[][] cases = {{"1380000000", "123456", "a", "a", "请输入正确手机号"}, {"13800000001", "12345", "a", "a", "请输入正确的验证码"},
                {"13800000001", "123456", "", "", "请输入密码"}, {"13800000001", "123456", "a", "b", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            type(f, R.id.et_phone, c[0]);
            type(f, R.id.et_get_phone_code, c[1]);
            type(f, R.id.et_new_pwd, c[2]);
            type(f, R.id.et_new_pwd1, c[3]);
            tap(f.findViewById(R.id.btn_plsh_issue));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No case is accepted, so the screen stays open.
        assertFalse(f.isFinishing());
    }
}
