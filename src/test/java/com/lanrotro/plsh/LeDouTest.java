package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.PlshHelpActivity;
import com.lanrotro.plsh.activity.PlshLeDouActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LeDouTest extends AppCase {

    @Test
    public void totalAndRecordsPageUpToTheEndAndReloadOnPullDown() {
        signIn();
        PlshLeDouActivity a = Robolectric.buildActivity(PlshLeDouActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        TextView total = a.findViewById(R.id.tv_count);
        PullToRefreshScrollView pull = a.findViewById(R.id.pull_refresh_scrollview);
        await(() -> list.getAdapter().getCount() == 10);
        assertEquals("1500", total.getText().toString());
        assertEquals("订单PL201709260014消费乐豆抵扣", ((TextView) Steps.row(list, 0).findViewById(R.id.tv_title)).getText());
        assertEquals("-50", ((TextView) Steps.row(list, 0).findViewById(R.id.tv_count)).getText());
        assertEquals("+88", ((TextView) Steps.row(list, 2).findViewById(R.id.tv_count)).getText());
        Steps.pull(pull, false);
        await(() -> list.getAdapter().getCount() == 12);
        Steps.pull(pull, false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()) && !Steps.refreshing(pull));
        Steps.pull(pull, false);
        assertFalse(Steps.refreshing(pull));
        Steps.pull(pull, true);
        await(() -> list.getAdapter().getCount() == 10 && !Steps.refreshing(pull));
    }

    @Test
    public void helpOpensItsPage() {
        signIn();
        PlshLeDouActivity a = Robolectric.buildActivity(PlshLeDouActivity.class).setup().get();
        a.findViewById(R.id.tv_help).performClick();
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(PlshHelpActivity.class.getName(), help.getComponent().getClassName());
        PlshHelpActivity h = Robolectric.buildActivity(PlshHelpActivity.class, help).setup().get();
        WebView web = h.findViewById(R.id.webview);
        assertEquals("http://app.example/alliance/#/help?token=stub-token", shadowOf(web).getLastLoadedUrl());
    }
}
