package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.PlshCollectDetailActivity;
import com.lanrotro.plsh.activity.PlshFavouriteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FavouriteTest extends AppCase {

    private PlshFavouriteActivity fav;

    private TabLayout open() {
        signIn();
        fav = Robolectric.buildActivity(PlshFavouriteActivity.class).setup().get();
        TabLayout tabs = fav.findViewById(R.id.tabs);
        await(() -> tabs.getTabCount() == 2 && page(0) != null && list(0).getAdapter().getCount() > 0);
        return tabs;
    }

    private View page(int i) {
        return Steps.page(fav, i);
    }

    private ListView list(int i) {
        return page(i).findViewById(R.id.xlistview);
    }

    private String name(int i, int row) {
        return ((TextView) Steps.row(list(i), row).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void tabsShowCountsAndEachListPagesUpAndDown() {
        TabLayout tabs = open();
        assertEquals("商品(11)", tabs.getTabAt(0).getText());
        assertEquals("专题(2)", tabs.getTabAt(1).getText());
        await(() -> list(1).getAdapter().getCount() == 2);
        PullToRefreshScrollView goods = page(0).findViewById(R.id.pull_refresh_scrollview);
        assertEquals(10, list(0).getAdapter().getCount());
        Steps.pull(goods, false);
        await(() -> list(0).getAdapter().getCount() == 11);
        Steps.pull(goods, false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()) && !Steps.refreshing(goods));
        Steps.pull(goods, false);
        assertFalse(Steps.refreshing(goods));
        Steps.pull(goods, true);
        await(() -> list(0).getAdapter().getCount() == 10 && !Steps.refreshing(goods));
    }

    @Test
    public void deleteAfterConfirmRemovesTheRowAndUpdatesTheCount() {
        TabLayout tabs = open();
        Steps.pull((PullToRefreshScrollView) page(0).findViewById(R.id.pull_refresh_scrollview), false);
        await(() -> list(0).getAdapter().getCount() == 11);
        String first = name(0, 0);
        Steps.row(list(0), 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.util_alert_pos).performClick();
        await(() -> "商品(10)".equals(tabs.getTabAt(0).getText()));
        await(() -> list(0).getAdapter().getCount() == 10 && !first.equals(name(0, 0)));
        assertEquals("专题(2)", tabs.getTabAt(1).getText());
    }

    @Test
    public void aRowOpensItsDetailPage() {
        open();
        Steps.row(list(0), 0).performClick();
        Intent detail = shadowOf(fav).getNextStartedActivity();
        assertEquals(PlshCollectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals(101, detail.getIntExtra("id", 0));
    }
}
