/*
 * Checks the message centre and its per-category lists against the stub server. It covers the
 * newest message in each category, where each row leads, a new user's empty state, reloading after
 * an expired session, and the rows of the logistics, red-packet and commission lists. list opens a
 * detail screen for a numeric type. rows waits until that screen's list holds an expected count
 * before returning it, so later assertions read a filled adapter.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppCase {

    private static Intent tap(AHzwbMessageActivity a, int id) {
        // The main looper is drained first so pending posted work runs before the click. The
        // started intent is removed from the queue, so each tap returns only its own.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static AhzwbMessageDetailsActivity list(int type) {
        return Steps.open(AhzwbMessageDetailsActivity.class, new Intent().putExtra("type", type));
    }

    private static ListView rows(AhzwbMessageDetailsActivity a, int count) {
        ListView l = a.findViewById(R.id.message_listview);
        // Both checks are needed: the adapter is null until one is set, and the exact count shows
        // the expected page has arrived.
        await(() -> l.getAdapter() != null && l.getAdapter().getCount() == count);
        return l;
    }

    @Test
    public void centreShowsTheNewestOfEachCategoryAndOpensIt() {
        signIn();
        AHzwbMessageActivity a = Steps.open(AHzwbMessageActivity.class, null);
        await(() -> Steps.text(a, R.id.wuliuMessageContent).equals("您的订单正在派送中"));
        assertEquals("2017-09-27 09:12", Steps.text(a, R.id.wuliuMessageTime));
        assertEquals(View.VISIBLE, a.findViewById(R.id.wuliuMessageRed).getVisibility());
        assertEquals("新鲜果蔬 满99减20", Steps.text(a, R.id.activityMessageContent));
        assertEquals("2017-09-22 20:00", Steps.text(a, R.id.tuiguangyongjinMessageTime));
        int[] rows = {R.id.wuliuMessage, R.id.hongbaoMessage, R.id.tuiguangyongjinMessage, R.id.activityMessage, R.id.shareMessage, R.id.vipMessage};
        String[] pages = {"activemessage", "sharemessage", "invitemessage"};
        // The first three rows open detail lists with types 1 to 3. The other three open web pages
        // whose path comes from pages[i - 3], for example i = 4 gives sharemessage.
        for (int i = 0; i < 6; i++) {
            Intent in = tap(a, rows[i]);
            if (i < 3) assertEquals(i + 1, in.getIntExtra("type", 0));
            else assertEquals("http://plsh.example/alliance/#/" + pages[i - 3] + "?token=stub-token", in.getStringExtra("url"));
            assertEquals((i < 3 ? AhzwbMessageDetailsActivity.class : PlshWebViewActivity.class).getName(), in.getComponent().getClassName());
        }
    }

    @Test
    public void aNewUserSeesNoNewsUntilAMessageArrives() throws Exception {
        String token = Steps.signInNewUser(app);
        ActivityController<AHzwbMessageActivity> c = Robolectric.buildActivity(AHzwbMessageActivity.class).setup();
        AHzwbMessageActivity a = c.get();
        await(() -> Steps.text(a, R.id.hongbaoMessageContent).equals("暂无最新信息"));
        for (int id : new int[]{R.id.wuliuMessageContent, R.id.shareMessageContent, R.id.vipMessageContent, R.id.tuiguangyongjinMessageContent})
            assertEquals("暂无最新信息", Steps.text(a, id));
        // With VISIBLE 0, INVISIBLE 4 and GONE 8, the bitwise AND of two visibilities equals GONE
        // only if both are GONE.
        assertEquals(View.GONE, a.findViewById(R.id.hongbaoMessageTime).getVisibility() & a.findViewById(R.id.hongbaoMessageRed).getVisibility());
        // Sending a packet to the new user gives the red-packet category a message; cycling the
        // activity through restart to resume makes it load again.
        server("sjb-web-app/sendPacket", "token=" + token);
        c.pause().stop().restart().start().resume();
        await(() -> Steps.text(a, R.id.hongbaoMessageContent).equals("您的红包已发放给邀请的好友"));
        // A bitwise OR of two visibilities equals VISIBLE (0) only if both are VISIBLE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.hongbaoMessageTime).getVisibility() | a.findViewById(R.id.hongbaoMessageRed).getVisibility());
        // Stepping by two checks types 1 and 3, which are still empty, and skips type 2, the
        // red-packet list that now holds the sent packet.
        for (int type = 1; type <= 3; type += 2) {
            AhzwbMessageDetailsActivity empty = list(type);
            await(() -> empty.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertEquals("暂无相关消息", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aListOpenedWithAnExpiredSessionLoadsOnPullDownAfterLogin() {
        for (int type = 1; type <= 2; type++) {
            // Each pass expires the token, sees the list send the user to login, signs in and
            // pulls down. The list then fills with five logistics rows or two red-packet rows.
            app.getSharedPreferences("gettime", 0).edit().putString("token", "expired").commit();
            AhzwbMessageDetailsActivity a = list(type);
            await(() -> AhzwbLoginActivity.class.getName().equals(Steps.started(a)));
            signIn();
            pull(a.findViewById(R.id.pull_refresh_scrollview), true);
            rows(a, type == 1 ? 5 : 2);
        }
    }

    @Test
    public void logisticsRowsOpenTrackingOrTheRefundDetail() {
        signIn();
        AhzwbMessageDetailsActivity a = list(1);
        ListView l = rows(a, 5);
        View row = Steps.row(l, 0);
        // Title, courier and waybill text are joined without separators for a single comparison.
        assertEquals("坚果礼盒(圆通速递)运单编号：YT1000000003", Steps.text(row, R.id.messageTitle) + Steps.text(row, R.id.messageKuaidi) + Steps.text(row, R.id.orderNum));
        // Row 0 opens express tracking with a courier code and waybill number; row 3 opens a
        // refund detail with refundid 2.
        l.performItemClick(row, 0, 0);
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(AHzwbExpressageActivity.class.getName() + " yuantong YT1000000003",
                track.getComponent().getClassName() + " " + track.getStringExtra("deliverycode") + " " + track.getStringExtra("deliverynum"));
        l.performItemClick(Steps.row(l, 3), 3, 0);
        Intent refund = shadowOf(a).getNextStartedActivity();
        assertEquals(PlshOrderRefundDetailActivity.class.getName() + " 2", refund.getComponent().getClassName() + " " + refund.getStringExtra("refundid"));
        PullToRefreshScrollView pull = a.findViewById(R.id.pull_refresh_scrollview);
        pull(pull, false);
        // Five rows is the whole list, so a pull-up shows the no-more-messages toast, stops
        // refreshing and keeps the count at five.
        await(() -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()) && !Steps.refreshing(pull));
        assertEquals(5, l.getAdapter().getCount());
    }

    @Test
    public void redPacketRowsOpenTheAllianceAndCommissionRowsShowTheirIcon() {
        signIn();
        AhzwbMessageDetailsActivity red = list(2);
        ListView l = rows(red, 2);
        // The row view itself is clicked, not the list, and that click opens the alliance screen.
        Steps.row(l, 0).performClick();
        assertEquals(PlshLianMengActivity.class.getName(), Steps.started(red));
        AhzwbMessageDetailsActivity com = list(3);
        ListView cl = rows(com, 2);
        assertEquals("商品推广佣金 推广佣金到账 6.50 元", Steps.text(com, R.id.com_tv_title) + " " + Steps.text(Steps.row(cl, 1), R.id.messageTitle));
        // The row icon is set after the rows are laid out, so the wait requires two drawn rows and
        // a drawable in row 1's image.
        await(() -> cl.getChildCount() == 2 && ((ImageView) cl.getChildAt(1).findViewById(R.id.goodsImg)).getDrawable() != null);
    }
}
