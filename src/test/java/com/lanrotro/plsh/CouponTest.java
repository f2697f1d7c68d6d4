/*
 * Tests the coupon screen for "type" extras "1" and "2" against the stub server's seeded coupons.
 * The screen shows one tab per status, each with a pull-to-refresh list. Pages and lists fill
 * asynchronously, so every check waits with await for the expected row counts. select() drives the
 * tab pager to a settled page before a list on it is read. The tests also cover recreating the
 * screen, destroying it with a request in flight, and a user without coupons.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.PlshYouHuiQuanActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CouponTest extends AppCase {

    /**
     * Steps.page can be null before a tab's page exists, and this would then throw. Callers
     * therefore test the page first, and the && in their await lambdas stops before reaching this.
     */
    private static ListView list(PlshYouHuiQuanActivity a, int tab) {
        return Steps.page(a, tab).findViewById(R.id.xlistview);
    }

    /** Taps a tab and lets the pager's page change finish as the frames after a tap do. */
    private static void select(PlshYouHuiQuanActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Twenty rounds of 50 ms move the looper clock on by one second. Calling computeScroll
        // each round steps the pager's scroller, as drawing frames would, so the move to the tab
        // can end.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ((ViewPager) a.findViewById(R.id.viewpager)).computeScroll();
        }
        // A tab whose list stays empty makes this wait time out.
        await(() -> Steps.page(a, tab) != null && list(a, tab).getAdapter().getCount() > 0);
    }

    @Test
    public void tabsByStatusListTheirCouponsToTheEnd() {
        signIn();
        PlshYouHuiQuanActivity a = Steps.open(PlshYouHuiQuanActivity.class, new Intent().putExtra("type", "1"));
        TabLayout tabs = a.findViewById(R.id.tabs);
        // The first tab for type "1" is expected to hold exactly the two seeded rows.
        await(() -> Steps.page(a, 0) != null && list(a, 0).getAdapter().getCount() == 2);
        assertEquals("优惠券", Steps.text(a, R.id.com_tv_title));
        // The tab titles carry each status's count from the server. They are joined with no
        // separator so all three are checked at once.
        assertEquals("未使用(2)已使用(1)已失效(1)", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        View row = Steps.row(list(a, 0), 0);
        assertEquals("全场通用券 满99可用 20 2017-09-01-2017-12-31", Steps.text(row, R.id.tv_storename) + " " + Steps.text(row, R.id.tv_minprice)
                + " " + Steps.text(row, R.id.tv_val) + " " + Steps.text(row, R.id.tv_starttime_endtime));
        // A pull up on a tab that already holds all its rows asks for another page. The wait is on
        // the toast expected when that page brings nothing.
        pull(Steps.page(a, 0).findViewById(R.id.pull_refresh_scrollview), false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()));
        select(a, 2);
        assertEquals("零食狂欢", Steps.text(Steps.row(list(a, 2), 0), R.id.tv_storename));
        select(a, 0);
        PullToRefreshScrollView pull = Steps.page(a, 0).findViewById(R.id.pull_refresh_scrollview);
        // After a pull down, the count must still be 2, so a refresh replaces rows rather than
        // appending them.
        pull(pull, true);
        await(() -> !Steps.refreshing(pull));
        assertEquals(2, list(a, 0).getAdapter().getCount());
    }

    @Test
    public void aRecreatedScreenShowsItsTabsAgainAndAnAnswerAfterLeavingIsDropped() {
        signIn();
        ActivityController<PlshYouHuiQuanActivity> c = Robolectric.buildActivity(PlshYouHuiQuanActivity.class,
                new Intent(app, PlshYouHuiQuanActivity.class).putExtra("type", "1")).setup();
        await(() -> Steps.page(c.get(), 0) != null && list(c.get(), 0).getAdapter().getCount() == 2);
        // recreate() destroys the activity and builds a new one, which must load the first two
        // tabs' lists again.
        PlshYouHuiQuanActivity a = c.recreate().get();
        await(() -> Steps.page(a, 1) != null && list(a, 0).getAdapter().getCount() == 2 && list(a, 1).getAdapter().getCount() == 1);
        // The no_data text is checked even though this tab has rows; the view holds its message
        // either way.
        assertEquals("您还没有可用优惠券哦~", Steps.text(Steps.page(a, 0), R.id.no_data));
        // A refresh is started and the activity is destroyed before its answer. Steps.settle then
        // lets the answer arrive, and the test passes only if handling it throws nothing.
        pull(Steps.page(a, 0).findViewById(R.id.pull_refresh_scrollview), true);
        c.pause().stop().destroy();
        Steps.settle();
    }

    @Test
    public void freeShippingCouponsAndTheEmptyTab() throws Exception {
        signIn();
        // Type "2" opens the free-shipping coupons, whose rows show a word instead of an amount.
        PlshYouHuiQuanActivity a = Steps.open(PlshYouHuiQuanActivity.class, new Intent().putExtra("type", "2"));
        await(() -> Steps.page(a, 0) != null && list(a, 0).getAdapter().getCount() == 1);
        assertEquals("包邮券", Steps.text(a, R.id.com_tv_title));
        assertEquals(View.GONE, Steps.row(list(a, 0), 0).findViewById(R.id.tv_fuhao).getVisibility());
        assertEquals("包邮", Steps.text(Steps.row(list(a, 0), 0), R.id.tv_val));
        // After switching to a user with no coupons, the first tab shows nolist and hides its
        // list.
        Steps.signInNewUser(app);
        PlshYouHuiQuanActivity b = Steps.open(PlshYouHuiQuanActivity.class, new Intent().putExtra("type", "2"));
        await(() -> Steps.page(b, 0) != null && Steps.page(b, 0).findViewById(R.id.nolist).getVisibility() == View.VISIBLE);
        assertEquals("未使用(0)", ((TabLayout) b.findViewById(R.id.tabs)).getTabAt(0).getText());
        assertEquals("您还没有可用包邮券哦~", Steps.text(Steps.page(b, 0), R.id.no_data));
        assertEquals(View.GONE, list(b, 0).getVisibility());
    }
}
