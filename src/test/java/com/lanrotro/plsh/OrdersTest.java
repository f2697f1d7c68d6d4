package com.lanrotro.plsh;

import static com.lanrotro.plsh.MyInfoTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotro.plsh.activity.AHzwbExpressageActivity;
import com.lanrotro.plsh.activity.AhzwbOrderActivity;
import com.lanrotro.plsh.activity.PlshMainActivity;
import com.lanrotro.plsh.activity.PlshOrderDetailActivity;
import com.lanrotro.plsh.activity.PlshPayMoneyActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppCase {

    private AhzwbOrderActivity orders(String type) {
        signIn();
        Intent i = new Intent(app, AhzwbOrderActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(AhzwbOrderActivity.class, i).setup().get();
    }

    /** The order list of the page with the given state, once it has loaded. */
    static ListView list(AhzwbOrderActivity a, int state) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("state") == state) {
                ListView lv = f.getView().findViewById(R.id.lv_orders);
                await(() -> lv.getAdapter().getCount() > 0);
                return lv;
            }
        throw new AssertionError("no page " + state);
    }

    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Number and state name of each row. */
    static String rows(ListView lv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) b.append(text(row(lv, i), R.id.tv_order_number)).append(text(row(lv, i), R.id.txt_state_name)).append(' ');
        return b.toString().trim();
    }

    /** A finger pull over the list's pull-to-refresh view: up asks for the next page. */
    static void pull(View list, boolean up) {
        View v = list;
        while (!(v instanceof PullToRefreshBase)) v = (View) v.getParent();
        View sv = ((PullToRefreshBase<?>) v).getRefreshableView();
        sv.scrollTo(0, up ? 100000 : 0);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, up ? 600 : 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, up ? 100 : 600, 0));
    }

    static void confirm(String button) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView b = ShadowDialog.getLatestDialog().findViewById(R.id.util_alert_pos);
        assertEquals(button, b.getText().toString());
        b.performClick();
    }

    @Test
    public void sevenTabsOpenOnTheTypesTabAndPageThroughTheOrders() {
        AhzwbOrderActivity a = orders("0");
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(7, tabs.getTabCount());
        assertEquals("退款/售后", tabs.getTabAt(4).getText().toString());
        ListView all = list(a, 0);
        assertEquals(10, all.getAdapter().getCount());
        pull(all, true);
        await(() -> all.getAdapter().getCount() == 14);
        pull(all, true);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, all.getAdapter().getCount());
        AhzwbOrderActivity receiving = orders("6");
        assertEquals(3, ((ViewPager) receiving.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("PL201709260014待收货 PL201709230003待收货", rows(list(receiving, 6)));
        assertEquals(5, ((ViewPager) orders("7").findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, ((ViewPager) orders("1").findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void cancelledOrderShowsItsNewStateInTheOtherLists() {
        AhzwbOrderActivity a = orders("1");
        ListView unpaid = list(a, 1);
        ListView all = list(a, 0);
        View first = row(unpaid, 0);
        assertEquals("取消订单", text(first, R.id.tv_btn1));
        first.findViewById(R.id.tv_btn1).performClick();
        await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        View empty = ((View) unpaid.getParent()).findViewById(R.id.ll_orders_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(0).select();
        await(() -> rows(all).contains("PL201709250001交易取消"));
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(6).select();
        assertEquals("PL201709250001交易取消 PL201709170005交易取消", rows(list(a, 13)));
    }

    @Test
    public void deleteAndReceiptRunOnlyAfterTheirDialog() {
        AhzwbOrderActivity done = orders("7");
        ListView finished = list(done, 7);
        row(finished, 0).findViewById(R.id.tv_btn1).performClick();
        confirm("删除");
        await(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, finished.getAdapter().getCount());
        AhzwbOrderActivity a = orders("6");
        row(list(a, 6), 0).findViewById(R.id.tv_btn2).performClick();
        confirm("确认");
        await(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("7", next.getStringExtra("type"));
        AhzwbOrderActivity b = Robolectric.buildActivity(AhzwbOrderActivity.class, next).setup().get();
        assertEquals("PL201709260014交易成功", rows(list(b, 7)));
    }

    @Test
    public void rowButtonsRemindPayTrackAndOpenTheDetail() {
        AhzwbOrderActivity a = orders("0");
        ListView all = list(a, 0);
        View unpaid = row(all, 1), shipping = row(all, 2), sent = row(all, 3);
        assertEquals("PL201709250001|PL201709240002|PL201709230003", text(unpaid, R.id.tv_order_number) + "|" + text(shipping, R.id.tv_order_number) + "|" + text(sent, R.id.tv_order_number));
        shipping.findViewById(R.id.tv_btn1).performClick();
        await(() -> "已提醒卖家，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        shipping.findViewById(R.id.tv_btn1).performClick();
        await(() -> "您已提醒过卖家，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        unpaid.findViewById(R.id.tv_btn2).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PlshPayMoneyActivity.class.getName() + " 1 119.8", pay.getComponent().getClassName() + " " + pay.getStringExtra("indentid") + " " + pay.getStringExtra("paymoney"));
        sent.findViewById(R.id.tv_btn1).performClick();
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals(AHzwbExpressageActivity.class.getName() + " yuantong YT1000000003 3", track.getComponent().getClassName() + " "
                + track.getStringExtra("deliverycode") + " " + track.getStringExtra("deliverynum") + " " + track.getIntExtra("indentid", 0));
        assertTrue(track.getStringExtra("goodsimg").endsWith("img/goods103.png"));
        GridView goods = sent.findViewById(R.id.gridview);
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PlshOrderDetailActivity.class.getName() + " 3 6", detail.getComponent().getClassName() + " " + detail.getStringExtra("indentid") + " " + detail.getStringExtra("state"));
    }

    @Test
    public void backReturnsToTheMyInfoTab() {
        AhzwbOrderActivity a = orders("0");
        Intent back = tap(a, R.id.com_btn_left);
        assertEquals(PlshMainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("flag", false) && a.isFinishing());
        AhzwbOrderActivity b = orders("2");
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(b).getNextStartedActivity().getBooleanExtra("flag", false) && b.isFinishing());
    }
}
