/*
 * Tests the favourites screen, with its two tabs of lists, and the detail page it opens. The field
 * fav holds the screen under test. open() signs in, opens the screen and waits until both tabs
 * exist and the first list has rows. list() and pull() look views up in a tab's page of fav, so
 * they work only after fav is set. The stub seeds 11 goods and 2 topics, and the first tab loads
 * 10 rows per page, which sets the counts the paging checks expect. The detail tests drive the
 * page's WebView history, key handling, alert messages and script bridge.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.*;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouriteTest extends AppCase {
    /**
     * Set by open() or by the recreate test; list() and pull() read it.
     */
    private PlshFavouriteActivity fav;

    private TabLayout open() {
        signIn();
        fav = Steps.open(PlshFavouriteActivity.class, null);
        TabLayout tabs = fav.findViewById(R.id.tabs);
        // A tab count of 2 means both tabs have been built from the server's answer.
        await(() -> tabs.getTabCount() == 2 && Steps.page(fav, 0) != null && list(0).getAdapter().getCount() > 0);
        return tabs;
    }

    private ListView list(int tab) {
        return Steps.page(fav, tab).findViewById(R.id.xlistview);
    }

    private PullToRefreshScrollView pull(int tab) {
        return Steps.page(fav, tab).findViewById(R.id.pull_refresh_scrollview);
    }

    @Test
    public void tabsShowCountsListsPageUpAndDownAndRowsOpenTheirPage() {
        TabLayout tabs = open();
        assertEquals("商品(11)专题(2)", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText());
        await(() -> list(1).getAdapter().getCount() == 2);
        // The first page holds 10 of the 11 goods.
        assertEquals(10, list(0).getAdapter().getCount());
        // The first pull up fetches the eleventh row.
        pull(pull(0), false);
        await(() -> list(0).getAdapter().getCount() == 11);
        // The second pull up finds nothing more, shows the toast and ends the refresh.
        pull(pull(0), false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()) && !Steps.refreshing(pull(0)));
        pull(pull(0), false);
        // This is checked with no idling after the third pull, so once the end is reached a pull
        // up must not start a refresh at all.
        assertFalse(Steps.refreshing(pull(0)));
        pull(pull(0), true);
        // A pull down goes back to the first page of 10 rows.
        await(() -> list(0).getAdapter().getCount() == 10 && !Steps.refreshing(pull(0)));
        // Row 1 of the topics tab must open the detail page with type "2" and that row's id, 203.
        Steps.row(list(1), 1).performClick();
        Intent in = shadowOf(fav).getNextStartedActivity();
        assertEquals(PlshCollectDetailActivity.class.getName() + " 2 203", in.getComponent().getClassName() + " " + in.getStringExtra("type") + " " + in.getIntExtra("id", 0));
    }

    @Test
    public void deleteAfterConfirmRemovesTheRowAndUpdatesTheCount() {
        TabLayout tabs = open();
        pull(pull(0), false);
        await(() -> list(0).getAdapter().getCount() == 11);
        String first = Steps.text(Steps.row(list(0), 0), R.id.tv_name);
        // A long click asks for confirmation, and util_alert_pos confirms the delete.
        Steps.row(list(0), 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.util_alert_pos).performClick();
        // The goods count in the title drops from 11 to 10 once the delete is done.
        await(() -> "商品(10)专题(2)".equals("" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText()));
        // The first row's name changing shows that the long-clicked row is the one that went.
        await(() -> list(0).getAdapter().getCount() == 10 && !first.equals(Steps.text(Steps.row(list(0), 0), R.id.tv_name)));
    }

    @Test
    public void detailPageIgnoresAVolumeKeyAndBackGoesBackThenLeaves() {
        signIn();
        PlshCollectDetailActivity d = Steps.open(PlshCollectDetailActivity.class, new Intent().putExtra("type", "1").putExtra("id", 101));
        // A volume key must neither finish the page nor move its history; the back presses below
        // would show either.
        d.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Steps.linkOut(d);
        WebView web = d.findViewById(R.id.webview);
        // The loaded page and a second page go onto the shadow WebView's history, so a back press
        // has somewhere to return to.
        for (String page : new String[] {loaded(d), "http://shop.example/mall/cart.html"}) shadowOf(web).pushEntryToHistory(page); // the user follows a link
        // The first back press returns to the loaded product page without finishing; the second,
        // with no history left, finishes the page.
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("http://shop.example/mall/product.html?token=stub-token&id=101&from=myfav false", web.getUrl() + " " + d.isFinishing());
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isFinishing());
    }

    @Test
    public void aFailedPullUpLoadsTheSamePageNextTime() throws Exception {
        open();
        // The pull runs while the server cannot be reached, so the request fails and the failure
        // toast shows.
        Steps.offline(() -> pull(pull(0), false));
        await(() -> "加载失败，请检查网络，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the next pull must ask for the same second page, ending at 11 rows
        // rather than skipping a page.
        pull(pull(0), false);
        await(() -> list(0).getAdapter().getCount() == 11);
    }

    @Test
    public void aRecreatedScreenShowsBothTabsAgainAndAnAnswerAfterLeavingIsDropped() {
        signIn();
        ActivityController<PlshFavouriteActivity> c = Robolectric.buildActivity(PlshFavouriteActivity.class).setup();
        fav = c.get();
        await(() -> Steps.page(fav, 0) != null && list(0).getAdapter().getCount() == 10);
        // The recreated screen must load both tabs again before the in-flight refresh below is
        // dropped by destroying it.
        fav = c.recreate().get();
        await(() -> Steps.page(fav, 1) != null && list(0).getAdapter().getCount() == 10 && list(1).getAdapter().getCount() == 2);
        pull(pull(0), true);
        c.pause().stop().destroy();
        Steps.settle();
    }

    /**
     * Hands the JSON to Steps.alert and returns what Steps.started reports for d, which the test
     * compares with activity class names.
     */
    private static String alert(PlshCollectDetailActivity d, String json) {
        Steps.alert(d, json);
        return Steps.started(d);
    }

    private static String loaded(PlshCollectDetailActivity d) {
        return shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void detailPageLoadsAndAnswersItsAlertsAndBridge() throws Exception {
        signIn();
        PlshCollectDetailActivity d = Steps.open(PlshCollectDetailActivity.class, new Intent().putExtra("type", "2").putExtra("id", 201));
        // Type "2" picks the topic page; the session token and the id are appended as query
        // parameters.
        assertEquals("http://shop.example/mall/special-item.html?token=stub-token&id=201&from=myfav", loaded(d));
        // An orderno field leads to the payment screen.
        assertEquals(PlshPayMoneyActivity.class.getName(), alert(d, "{'orderno':'PL9'}"));
        // Status 1 leads to the login screen.
        assertEquals(AhzwbLoginActivity.class.getName(), alert(d, "{'status':1,'message':'请登录'}"));
        // Status 2 opens a share chooser, and item 1 is picked from it.
        alert(d, "{'status':2,'desc':'d','share_url':'http://shop.example/s','name':'n','imgurl':'http://shop.example/i.png'}");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> "朋友圈 分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toChat bridge call starts the helpdesk LoginActivity with the signed-in user's
        // hxusername.
        Steps.js(d, "toChat");
        // Peeking leaves the started intent in place so Steps.started can read it on the next
        // line.
        assertEquals("plsh_13800000001", shadowOf(d).peekNextStartedActivity().getStringExtra("hxusername"));
        assertEquals(LoginActivity.class.getName(), Steps.started(d));
        // Status 5 opens the given URL in the web view screen and finishes the detail page.
        assertEquals(PlshWebViewActivity.class.getName(), alert(d, "{'status':5,'url':'http://shop.example/order.html'}"));
        assertTrue(d.isFinishing());
        PlshCollectDetailActivity goods = Steps.open(PlshCollectDetailActivity.class, new Intent().putExtra("type", "1").putExtra("id", 101));
        assertEquals("http://shop.example/mall/product.html?token=stub-token&id=101&from=myfav", loaded(goods));
        // Status 3 with type "mycart" finishes the detail page.
        alert(goods, "{'status':3,'type':'mycart'}");
        assertTrue(goods.isFinishing());
    }
}
