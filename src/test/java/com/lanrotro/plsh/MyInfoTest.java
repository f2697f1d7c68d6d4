package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plsh.activity.AHzwbAddressListActivity;
import com.lanrotro.plsh.activity.AHzwbMessageActivity;
import com.lanrotro.plsh.activity.AHzwbUserSetingActivity;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.AhzwbOrderActivity;
import com.lanrotro.plsh.activity.PlshBindPhoneActivity;
import com.lanrotro.plsh.activity.PlshFavouriteActivity;
import com.lanrotro.plsh.activity.PlshLeDouActivity;
import com.lanrotro.plsh.activity.PlshLianMengActivity;
import com.lanrotro.plsh.activity.PlshMainActivity;
import com.lanrotro.plsh.activity.PlshQRCodeActivity;
import com.lanrotro.plsh.activity.PlshTuiHuoActivity;
import com.lanrotro.plsh.activity.PlshVipActivity;
import com.lanrotro.plsh.activity.PlshYouHuiQuanActivity;
import com.lanrotro.plsh.activity.PlshZuJiActivity;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MyInfoTest extends AppCase {

    /** The main screen opened on the my-info tab, as the order screen's back does. */
    static PlshMainActivity myInfo(android.content.Context c) {
        return Robolectric.buildActivity(PlshMainActivity.class, new Intent(c, PlshMainActivity.class).putExtra("flag", true)).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the screen it started; ButterKnife drops taps until the main looper ran after the last one. */
    static Intent tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void showsUserAndCountsAndEveryTileOpensItsScreen() {
        signIn();
        PlshMainActivity m = myInfo(app);
        await(() -> text(m, R.id.txt_hzwb_user).equals("小派") && m.findViewById(R.id.red_tuihuan).getVisibility() == View.VISIBLE);
        assertEquals("派乐VIP会员", text(m, R.id.txt_bind_weixin));
        assertEquals("1.5 K |2|36.0|12.0|1|11", text(m, R.id.count_ld) + "|" + text(m, R.id.count_youhuiquan) + "|" + text(m, R.id.count_jiesheng)
                + "|" + text(m, R.id.count_yongjin) + "|" + text(m, R.id.count_baoyouquan) + "|" + text(m, R.id.tv_message_count));
        assertEquals("1|1|2|4", text(m, R.id.red_await_payment) + "|" + text(m, R.id.red_await_shipments) + "|"
                + text(m, R.id.red_await_delivery) + "|" + text(m, R.id.red_tuihuan));
        Object[][] tiles = {{R.id.ll_await_payment, AhzwbOrderActivity.class, "type", "1"}, {R.id.ll_await_shipments, AhzwbOrderActivity.class, "type", "2"},
                {R.id.ll_await_delivery, AhzwbOrderActivity.class, "type", "6"}, {R.id.ll_my_order, AhzwbOrderActivity.class, "type", "0"},
                {R.id.ll_tuihuan, PlshTuiHuoActivity.class, "type", "4"}, {R.id.ll_address, AHzwbAddressListActivity.class, "type", "0"},
                {R.id.ll_youhuiquan, PlshYouHuiQuanActivity.class, "type", "1"}, {R.id.ll_baoyouquan, PlshYouHuiQuanActivity.class, "type", "2"},
                {R.id.iv_pdf_code, PlshQRCodeActivity.class, "unionid", "stub-unionid"}, {R.id.ll_vip, PlshVipActivity.class, "usertype", 2},
                {R.id.ll_bind_phone, PlshBindPhoneActivity.class, "phone", "13800000001"}, {R.id.ll_kefu, LoginActivity.class, "hxusername", "plsh_13800000001"},
                {R.id.ll_collect, PlshFavouriteActivity.class}, {R.id.ll_ld, PlshLeDouActivity.class}, {R.id.rl_message, AHzwbMessageActivity.class},
                {R.id.iv_center, PlshLianMengActivity.class}, {R.id.ll_zuji, PlshZuJiActivity.class}, {R.id.ll_setting, AHzwbUserSetingActivity.class}};
        for (Object[] t : tiles) {
            Intent i = tap(m, (Integer) t[0]);
            assertEquals(((Class<?>) t[1]).getName(), i == null ? null : i.getComponent().getClassName());
            if (t.length > 2) assertEquals(t[3], i.getExtras().get((String) t[2]));
        }
    }

    @Test
    public void signedOutTilesAskForLoginExceptSettings() {
        PlshMainActivity m = myInfo(app);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await(() -> text(m, R.id.count_ld).equals("0"));
        assertNull(tap(m, R.id.ll_my_order));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(tap(m, R.id.ll_add_friend));
        assertEquals(AhzwbLoginActivity.class.getName(), tap(m, R.id.ll_kefu).getComponent().getClassName());
        assertEquals(AHzwbUserSetingActivity.class.getName(), tap(m, R.id.ll_setting).getComponent().getClassName());
    }

    @Test
    public void inviteShareTakesTheServersLinkToTheSharePick() {
        signIn();
        PlshMainActivity m = myInfo(app);
        await(() -> text(m, R.id.txt_hzwb_user).equals("小派"));
        tap(m, R.id.ll_add_friend);
        await(() -> ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ShadowLog.clear();
        android.widget.ListView board = ShadowAlertDialog.getLatestAlertDialog().getListView();
        board.performItemClick(board.getAdapter().getView(0, null, board), 0, 0);
        await(() -> "微信 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.startsWith("WEIXIN http://shop.example/paile/invite.html?uid=1&type=3 \"小派送您110元新人大礼包一份"));
    }

    @Test
    public void redPacketIsSentAfterTheDialog() {
        signIn();
        PlshMainActivity m = myInfo(app);
        View button = m.findViewById(R.id.imageView);
        await(() -> text(m, R.id.txt_hzwb_user).equals("小派") && button.getVisibility() == View.VISIBLE);
        tap(m, R.id.imageView);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_fafang).performClick();
        await(() -> "发放成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(!d.isShowing());
    }
}
