package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.PlshYouHuiQuanActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CouponTest extends AppCase {

    private PlshYouHuiQuanActivity open(String type) {
        return Robolectric.buildActivity(PlshYouHuiQuanActivity.class,
                new Intent(app, PlshYouHuiQuanActivity.class).putExtra("type", type)).setup().get();
    }

    private ListView list(PlshYouHuiQuanActivity a, int tab) {
        return Steps.page(a, tab).findViewById(R.id.xlistview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lets the pager's page change finish, as the frames after a tab tap do. */
    private static void settle(PlshYouHuiQuanActivity a) {
        android.support.v4.view.ViewPager vp = a.findViewById(R.id.viewpager);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            vp.computeScroll();
        }
    }

    @Test
    public void tabsByStatusListTheirCouponsToTheEnd() {
        signIn();
        PlshYouHuiQuanActivity a = open("1");
        TabLayout tabs = a.findViewById(R.id.tabs);
        await(() -> Steps.page(a, 0) != null && list(a, 0).getAdapter().getCount() == 2);
        assertEquals("优惠券", ((TextView) a.findViewById(R.id.com_tv_title)).getText());
        assertEquals("未使用(2)", tabs.getTabAt(0).getText());
        assertEquals("已使用(1)", tabs.getTabAt(1).getText());
        assertEquals("已失效(1)", tabs.getTabAt(2).getText());
        View row = Steps.row(list(a, 0), 0);
        assertEquals("全场通用券", text(row, R.id.tv_storename));
        assertEquals("满99可用", text(row, R.id.tv_minprice));
        assertEquals("20", text(row, R.id.tv_val));
        assertEquals("2017-09-01-2017-12-31", text(row, R.id.tv_starttime_endtime));
        PullToRefreshScrollView pull = Steps.page(a, 0).findViewById(R.id.pull_refresh_scrollview);
        Steps.pull(pull, false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()) && !Steps.refreshing(pull));
        tabs.getTabAt(2).select();
        settle(a);
        await(() -> Steps.page(a, 2) != null && list(a, 2).getAdapter().getCount() == 1);
        assertEquals("零食狂欢", text(Steps.row(list(a, 2), 0), R.id.tv_storename));
        tabs.getTabAt(0).select();
        settle(a);
        await(() -> Steps.page(a, 0) != null && list(a, 0).getAdapter().getCount() == 2);
        PullToRefreshScrollView again = Steps.page(a, 0).findViewById(R.id.pull_refresh_scrollview);
        Steps.pull(again, true);
        await(() -> !Steps.refreshing(again));
        assertEquals(2, list(a, 0).getAdapter().getCount());
    }

    @Test
    public void freeShippingCouponsAndTheEmptyTab() throws Exception {
        signIn();
        PlshYouHuiQuanActivity a = open("2");
        await(() -> Steps.page(a, 0) != null && list(a, 0).getAdapter().getCount() == 1);
        assertEquals("包邮券", ((TextView) a.findViewById(R.id.com_tv_title)).getText());
        View row = Steps.row(list(a, 0), 0);
        assertEquals("包邮", text(row, R.id.tv_val));
        assertEquals(View.GONE, row.findViewById(R.id.tv_fuhao).getVisibility());
        Steps.signInNewUser(app, STUB);
        PlshYouHuiQuanActivity b = open("2");
        TabLayout tabs = b.findViewById(R.id.tabs);
        await(() -> Steps.page(b, 0) != null && Steps.page(b, 0).findViewById(R.id.nolist).getVisibility() == View.VISIBLE);
        assertEquals("未使用(0)", tabs.getTabAt(0).getText());
        assertEquals("您还没有可用包邮券哦~", text(Steps.page(b, 0), R.id.no_data));
        assertEquals(View.GONE, list(b, 0).getVisibility());
    }
}
