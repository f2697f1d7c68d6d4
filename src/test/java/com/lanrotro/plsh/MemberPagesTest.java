/*
 * Opens the member screens through Steps.open and checks what each one shows. This includes the
 * LeDou total and its paged records, the QR code and invite share, and the VIP, footprints and
 * alliance web pages, whose URLs carry the token. The last test stores an expired token and checks
 * that each member screen sends the user to login with the session-expired toast.
 */
package com.lanrotro.plsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LeDou points, my QR code, VIP, footprints and alliance pages; the session rule of the "mine" screens. */
public class MemberPagesTest extends AppCase {

    @Test
    public void leDouTotalAndRecordsPageToTheEndAndReloadOnPullDown() {
        signIn();
        Steps.leftAtOnce(PlshLeDouActivity.class, null);
        PlshLeDouActivity a = Steps.open(PlshLeDouActivity.class, null);
        ListView list = a.findViewById(R.id.listview);
        PullToRefreshScrollView pull = a.findViewById(R.id.pull_refresh_scrollview);
        await(() -> list.getAdapter().getCount() == 10);
        assertEquals("1500", Steps.text(a, R.id.tv_count));
        // The first record's title and amount are joined with a space; a spend shows as -50.
        assertEquals("订单PL201709260014消费乐豆抵扣 -50", Steps.text(Steps.row(list, 0), R.id.tv_title) + " " + Steps.text(Steps.row(list, 0), R.id.tv_count));
        pull(pull, false);
        await(() -> list.getAdapter().getCount() == 12);
        // The first pull-up adds two rows to make twelve. The next finds no more and must stop
        // refreshing, and a further pull-up is not left refreshing. A pull-down then reloads the
        // first ten.
        pull(pull, false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()) && !Steps.refreshing(pull));
        pull(pull, false);
        assertFalse(Steps.refreshing(pull));
        pull(pull, true);
        await(() -> list.getAdapter().getCount() == 10 && !Steps.refreshing(pull));
    }

    @Test
    public void leDouPullUpAfterAnExpiredSessionLoadsThatPageOnceLoggedIn() {
        signIn();
        PlshLeDouActivity a = Steps.open(PlshLeDouActivity.class, null);
        ListView list = a.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 10);
        // Expiring the token between pages sends the pull-up to login; after signing in again the
        // same pull-up loads the second page, making twelve rows.
        app.getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", "expired").commit();
        pull(list, false);
        await(() -> AhzwbLoginActivity.class.getName().equals(Steps.started(a)));
        signIn();
        pull(list, false);
        await(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void leDouOfANewUserIsEmptyAndHelpOpensItsPage() throws Exception {
        Steps.signInNewUser(app);
        PlshLeDouActivity a = Steps.open(PlshLeDouActivity.class, null);
        // A new user has no records, so the empty panel shows and the total reads 0.
        await(() -> a.findViewById(R.id.ll_no_ledou).getVisibility() == View.VISIBLE);
        assertEquals("0", Steps.text(a, R.id.tv_count));
        a.findViewById(R.id.tv_help).performClick();
        assertEquals(PlshHelpActivity.class.getName(), Steps.started(a));
        WebView web = Steps.open(PlshHelpActivity.class, null).findViewById(R.id.webview);
        // The help page URL carries the new user's token, which starts with tk.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://app.example/alliance/#/help?token=tk"));
    }

    @Test
    public void myQRCodeShowsTheCodeAndSharesTheInvite() {
        signIn();
        Steps.leftAtOnce(PlshQRCodeActivity.class, null);
        PlshQRCodeActivity a = Steps.open(PlshQRCodeActivity.class, new Intent().putExtra("unionid", "stub-unionid").putExtra("qrCode", ""));
        assertEquals("我的二维码", Steps.text(a, R.id.com_tv_title));
        // The image view is polled because the code image is set only after the screen is created.
        await(() -> ((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        a.findViewById(R.id.btn_invite_friend).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        // Choosing the first item of the share list ends in the share-success toast.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        await(() -> "微信 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void shows(Activity a, String title, String url) {
        assertEquals(title, Steps.text(a, R.id.com_tv_title));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void vipFootprintsAndAllianceLoadTheirPagesWithTokenAndExtras() {
        signIn();
        // Each page loads its own path with the stub token, and the VIP page also appends the
        // usertype extra.
        shows(Steps.open(PlshVipActivity.class, new Intent().putExtra("usertype", 2)), "会员", "http://app.example/alliance/#/vip?token=stub-token&usertype=2");
        shows(Steps.open(PlshZuJiActivity.class, null), "我的足迹", "http://app.example/alliance/#/footprint?token=stub-token");
        shows(Steps.open(PlshLianMengActivity.class, null), "联盟", "http://app.example/alliance/#/alliance?token=stub-token");
    }

    @Test
    public void favouritesCouponsLeDouAndMessagesAskToLogInAgain() {
        app.getSharedPreferences("gettime", Context.MODE_PRIVATE).edit().putString("token", "expired").commit();
        Class<?>[] screens = {PlshFavouriteActivity.class, PlshYouHuiQuanActivity.class, PlshLeDouActivity.class,
                AHzwbMessageActivity.class, AhzwbMessageDetailsActivity.class, AhzwbMessageDetailsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Index 1 gets a string type; the others get the int i - 3. That gives 1 and 2 for the
            // two message-detail screens at indices 4 and 5, and -3, -1 and 0 for the rest.
            Activity a = Steps.open(screens[i].asSubclass(Activity.class), i == 1 ? new Intent().putExtra("type", "1") : new Intent().putExtra("type", i - 3));
            // peekNextStartedActivity leaves the intent queued, so Steps.started can still read
            // it.
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(AhzwbLoginActivity.class.getName(), Steps.started(a));
            assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        }
    }
}
