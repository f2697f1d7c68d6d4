package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.AHzwbExpressageActivity;
import com.lanrotro.plsh.activity.AHzwbMessageActivity;
import com.lanrotro.plsh.activity.AhzwbMessageDetailsActivity;
import com.lanrotro.plsh.activity.PlshLianMengActivity;
import com.lanrotro.plsh.activity.PlshOrderRefundDetailActivity;
import com.lanrotro.plsh.activity.PlshWebViewActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppCase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private Intent tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private AhzwbMessageDetailsActivity list(int type) {
        return Robolectric.buildActivity(AhzwbMessageDetailsActivity.class,
                new Intent(app, AhzwbMessageDetailsActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void centreShowsTheNewestOfEachCategoryAndOpensIt() {
        signIn();
        AHzwbMessageActivity a = Robolectric.buildActivity(AHzwbMessageActivity.class).setup().get();
        await(() -> text(a, R.id.wuliuMessageContent).equals("您的订单正在派送中"));
        assertEquals("消息中心", text(a, R.id.com_tv_title));
        assertEquals("2017-09-27 09:12", text(a, R.id.wuliuMessageTime));
        assertEquals(View.VISIBLE, a.findViewById(R.id.wuliuMessageRed).getVisibility());
        assertEquals("新鲜果蔬 满99减20", text(a, R.id.activityMessageContent));
        assertEquals("您收到一个10元红包", text(a, R.id.hongbaoMessageContent));
        assertEquals("2017-09-25 12:00", text(a, R.id.hongbaoMessageTime));
        assertEquals("您获得共享费 3.20 元", text(a, R.id.shareMessageContent));
        assertEquals("好友 138****0002 已接受邀请", text(a, R.id.vipMessageContent));
        assertEquals("推广佣金到账 12.00 元", text(a, R.id.tuiguangyongjinMessageContent));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tuiguangyongjinMessageRed).getVisibility());
        int[] lists = {R.id.wuliuMessage, R.id.hongbaoMessage, R.id.tuiguangyongjinMessage};
        for (int i = 0; i < 3; i++) {
            Intent in = tap(a, lists[i]);
            assertEquals(AhzwbMessageDetailsActivity.class.getName(), in.getComponent().getClassName());
            assertEquals(i + 1, in.getIntExtra("type", 0));
        }
        int[] pages = {R.id.activityMessage, R.id.shareMessage, R.id.vipMessage};
        String[] names = {"activemessage", "sharemessage", "invitemessage"};
        for (int i = 0; i < 3; i++) {
            Intent in = tap(a, pages[i]);
            assertEquals(PlshWebViewActivity.class.getName(), in.getComponent().getClassName());
            assertEquals("http://plsh.example/alliance/#/" + names[i] + "?token=stub-token", in.getStringExtra("url"));
        }
    }

    @Test
    public void centreOfANewUserShowsNoNewsUntilAMessageArrives() throws Exception {
        Steps.signInNewUser(app, STUB);
        ActivityController<AHzwbMessageActivity> c = Robolectric.buildActivity(AHzwbMessageActivity.class).setup();
        AHzwbMessageActivity a = c.get();
        await(() -> text(a, R.id.hongbaoMessageContent).equals("暂无最新信息"));
        for (int id : new int[]{R.id.wuliuMessageContent, R.id.shareMessageContent, R.id.vipMessageContent, R.id.tuiguangyongjinMessageContent})
            assertEquals("暂无最新信息", text(a, id));
        assertEquals(View.GONE, a.findViewById(R.id.hongbaoMessageTime).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.hongbaoMessageRed).getVisibility());
        HttpURLConnection s = (HttpURLConnection) new URL(STUB, "sjb-web-app/sendPacket?token="
                + app.getSharedPreferences("gettime", 0).getString("token", "")).openConnection();
        s.setRequestMethod("POST");
        assertEquals(200, s.getResponseCode());
        c.pause().stop().restart().start().resume();
        await(() -> text(a, R.id.hongbaoMessageContent).equals("您的红包已发放给邀请的好友"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.hongbaoMessageTime).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.hongbaoMessageRed).getVisibility());
    }

    @Test
    public void logisticsRowsOpenTrackingOrTheRefundDetail() {
        signIn();
        AhzwbMessageDetailsActivity a = list(1);
        ListView l = a.findViewById(R.id.message_listview);
        await(() -> l.getAdapter() != null && l.getAdapter().getCount() == 5);
        assertEquals("物流消息", text(a, R.id.com_tv_title));
        View row = Steps.row(l, 0);
        assertEquals("坚果礼盒", text(row, R.id.messageTitle));
        assertEquals("(圆通速递)", text(row, R.id.messageKuaidi));
        assertEquals("运单编号：YT1000000003", text(row, R.id.orderNum));
        l.performItemClick(row, 0, 0);
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(AHzwbExpressageActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("yuantong", track.getStringExtra("deliverycode"));
        assertEquals("YT1000000003", track.getStringExtra("deliverynum"));
        l.performItemClick(Steps.row(l, 3), 3, 0);
        Intent refund = shadowOf(a).getNextStartedActivity();
        assertEquals(PlshOrderRefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("2", refund.getStringExtra("refundid"));
        PullToRefreshScrollView pull = a.findViewById(R.id.pull_refresh_scrollview);
        Steps.pull(pull, false);
        await(() -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()) && !Steps.refreshing(pull));
        assertEquals(5, l.getAdapter().getCount());
    }

    @Test
    public void redPacketRowsOpenTheAllianceAndCommissionRowsShowTheirIcon() {
        signIn();
        AhzwbMessageDetailsActivity red = list(2);
        ListView l = red.findViewById(R.id.message_listview);
        await(() -> l.getAdapter() != null && l.getAdapter().getCount() == 2);
        assertEquals("红包消息", text(red, R.id.com_tv_title));
        assertEquals("您收到一个10元红包", text(Steps.row(l, 0), R.id.goodsName));
        Steps.row(l, 0).performClick();
        assertEquals(PlshLianMengActivity.class.getName(), shadowOf(red).getNextStartedActivity().getComponent().getClassName());
        AhzwbMessageDetailsActivity com = list(3);
        ListView cl = com.findViewById(R.id.message_listview);
        await(() -> cl.getAdapter() != null && cl.getAdapter().getCount() == 2);
        assertEquals("商品推广佣金", text(com, R.id.com_tv_title));
        assertEquals("推广佣金到账 6.50 元", text(Steps.row(cl, 1), R.id.messageTitle));
        await(() -> cl.getChildCount() == 2 && ((ImageView) cl.getChildAt(1).findViewById(R.id.goodsImg)).getDrawable() != null);
    }

    @Test
    public void emptyListsShowTheirPanel() throws Exception {
        Steps.signInNewUser(app, STUB);
        for (int type = 1; type <= 3; type++) {
            AhzwbMessageDetailsActivity a = list(type);
            await(() -> a.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertEquals("暂无相关消息", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, a.findViewById(R.id.message_listview).getVisibility());
        }
    }
}
