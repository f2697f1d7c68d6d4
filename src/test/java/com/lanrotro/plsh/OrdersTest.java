/*
 * Robolectric tests of the tabbed order lists and the returns list: opening on the tab picked by
 * the type extra, paging by pull-up until the server has no more, and the row buttons that cancel,
 * delete, confirm receipt, remind, pay, track and open details. Each list page is a fragment whose
 * arguments hold an int state. list finds the page by that state and waits for its first rows.
 * list, rows, tapGoods and confirm are static so that the detail-page tests reuse them.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.MyInfoTest.*;
import static com.lanrotro.plsh.Steps.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.lanrotro.plsh.activity.*;

import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class OrdersTest extends AppCase {

    private AhzwbOrderActivity orders(String type) {
        signIn();
        return Robolectric.buildActivity(AhzwbOrderActivity.class, new Intent(app, AhzwbOrderActivity.class).putExtra("type", type)).setup().get();
    }

    /** The order list of the page with the given state, once it has loaded. */
    static ListView list(AhzwbOrderActivity a, int state) {
        // Every fragment the manager holds is scanned; those without arguments are not list pages
        // and are skipped.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("state") == state) {
                // getView is null for a page whose view has not been created, which would throw
                // here.
                ListView lv = f.getView().findViewById(R.id.lv_orders);
                // The wait needs at least one row, so a page that loads empty makes it fail; the
                // empty-page checks read the empty view instead.
                await(() -> lv.getAdapter().getCount() > 0);
                return lv;
            }
        throw new AssertionError("no page " + state);
    }

    /** Number and state name of each row. */
    static String rows(ListView lv) {
        StringBuilder b = new StringBuilder();
        // Each row adds "number state," with a trailing comma. Two rows give "N1 S1,N2 S2,", and
        // an empty list gives "".
        for (int i = 0; i < lv.getAdapter().getCount(); i++) b.append(texts(row(lv, i), R.id.tv_order_number, R.id.txt_state_name)).append(',');
        return b.toString();
    }

    static void tapGoods(View row) {
        GridView g = row.findViewById(R.id.gridview);
        // performItemClick wants a row view, so a fresh one for position 0 is taken from the
        // adapter.
        g.performItemClick(g.getAdapter().getView(0, null, g), 0, 0);
    }

    static void confirm(String button) {
        // Queued main-thread work runs first, so the confirm dialog is showing when it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView b = ShadowDialog.getLatestDialog().findViewById(R.id.util_alert_pos);
        // The positive button's text is checked before clicking, so a dialog for a different
        // action fails here instead of running.
        assertEquals(button, b.getText().toString());
        b.performClick();
    }

    private static int tab(AhzwbOrderActivity a) {
        return ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void sevenTabsOpenOnTheTypesTabPageThroughTheOrdersAndBackGoesToMyInfo() {
        AhzwbOrderActivity a = orders("0");
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("7 退款/售后", tabs.getTabCount() + " " + tabs.getTabAt(4).getText());
        ListView all = list(a, 0);
        // The first load gives 10 orders. One pull-up adds 4 more for 14, and a second one adds
        // none and shows the no-more toast.
        assertEquals(10, all.getAdapter().getCount());
        pull(all, false);
        await(() -> all.getAdapter().getCount() == 14);
        pull(all, false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, all.getAdapter().getCount());
        // Back starts the main screen with flag true, which opens its personal-info tab, and
        // finishes this screen.
        assertEquals("PlshMainActivity true true", started(MyInfoTest.tap(a, R.id.com_btn_left), "flag") + " " + a.isFinishing());
        AhzwbOrderActivity receiving = orders("6");
        // Type "6" opens tab 3, whose page has state 6, and type "7" opens tab 5. The type extra
        // is therefore an order state, not a tab index.
        assertEquals("3 PL201709260014 待收货,PL201709230003 待收货,", tab(receiving) + " " + rows(list(receiving, 6)));
        assertEquals(5, tab(orders("7")));
    }

    @Test
    public void aFailedPullUpLoadsTheSamePageNextTime() throws Exception {
        ListView all = list(orders("0"), 0);
        // The failed pull runs offline. The next pull, online, must still reach 14, which holds
        // only if the failed page was not counted as loaded.
        Steps.offline(() -> pull(all, false));
        await(() -> "加载失败，请检查网络，稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        pull(all, false);
        await(() -> all.getAdapter().getCount() == 14);
    }

    @Test
    public void cancelledOrderShowsItsNewStateInTheOtherLists() {
        AhzwbOrderActivity a = orders("1");
        // The all page is loaded before the cancel, so its later update is tested rather than a
        // fresh first load.
        ListView unpaid = list(a, 1), all = list(a, 0);
        View first = row(unpaid, 0);
        assertEquals("取消订单", texts(first, R.id.tv_btn1));
        first.findViewById(R.id.tv_btn1).performClick();
        await(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        // The empty view lives beside the list in the same page.
        View empty = ((View) unpaid.getParent()).findViewById(R.id.ll_orders_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        TabLayout tabs = a.findViewById(R.id.tabs);
        tabs.getTabAt(0).select();
        // After switching back, the all list must show the cancelled state without being reopened.
        await(() -> rows(all).contains("PL201709250001 交易取消"));
        tabs.getTabAt(6).select();
        // Tab 6 holds the page whose state is 13.
        assertEquals("PL201709250001 交易取消,PL201709170005 交易取消,", rows(list(a, 13)));
    }

    @Test
    public void deleteAndReceiptRunAfterTheirDialog() {
        ListView finished = list(orders("7"), 7);
        row(finished, 0).findViewById(R.id.tv_btn1).performClick();
        confirm("删除");
        await(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is gone from the finished list without the screen being reopened.
        assertEquals(0, finished.getAdapter().getCount());
        AhzwbOrderActivity a = orders("6");
        row(list(a, 6), 0).findViewById(R.id.tv_btn2).performClick();
        confirm("确认");
        await(a::isFinishing);
        // Confirming receipt finishes the list screen after starting a new one. Building that
        // intent reopens the lists on tab 5, where the order is now completed.
        AhzwbOrderActivity b = Robolectric.buildActivity(AhzwbOrderActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("5 PL201709260014 交易成功,", tab(b) + " " + rows(list(b, 7)));
    }

    @Test
    public void rowButtonsRemindPayTrackAndOpenTheDetail() {
        AhzwbOrderActivity a = orders("0");
        ListView all = list(a, 0);
        // Positions 1 to 3 of the all list hold an unpaid, an awaiting-shipment and a shipped
        // order in the server's first page.
        View unpaid = row(all, 1), shipping = row(all, 2), sent = row(all, 3);
        shipping.findViewById(R.id.tv_btn1).performClick();
        await(() -> "已提醒卖家，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        unpaid.findViewById(R.id.tv_btn2).performClick();
        assertEquals("PlshPayMoneyActivity 1 119.8", started(shadowOf(a).getNextStartedActivity(), "indentid", "paymoney"));
        sent.findViewById(R.id.tv_btn1).performClick();
        Intent track = shadowOf(a).getNextStartedActivity();
        assertEquals("AHzwbExpressageActivity yuantong YT1000000003 3", started(track, "deliverycode", "deliverynum", "indentid"));
        // Only the suffix of goodsimg is compared, since its base is the stub server's address.
        assertTrue(track.getStringExtra("goodsimg").endsWith("img/goods103.png"));
        tapGoods(sent);
        assertEquals("PlshOrderDetailActivity 3 6", started(shadowOf(a).getNextStartedActivity(), "indentid", "state"));
    }

    private PlshTuiHuoActivity returns() {
        return Robolectric.buildActivity(PlshTuiHuoActivity.class, new Intent(app, PlshTuiHuoActivity.class).putExtra("type", "4")).setup().get();
    }

    @Test
    public void returnsListTheRefundOrdersWhoseRowsOpenRefundDetailAndReturnLogistics() {
        signIn();
        Steps.leftAtOnce(PlshTuiHuoActivity.class, null);
        PlshTuiHuoActivity a = returns();
        ListView lv = a.findViewById(R.id.xlistview);
        // All 8 refund orders arrive in the first load.
        await(() -> lv.getAdapter().getCount() == 8);
        assertTrue(rows(lv).startsWith("PL201709160006 仅退款处理中,PL201709150007 退款已完成,PL201709140008 退款失败,PL201709130009 退货申请中,"));
        row(lv, 0).findViewById(R.id.tv_btn1).performClick();
        assertEquals("PlshOrderRefundDetailActivity 1 3", started(shadowOf(a).getNextStartedActivity(), "refundid", "state"));
        View returning = row(lv, 4);
        returning.findViewById(R.id.tv_btn2).performClick();
        // A return in progress, at row 4, has a second button for return logistics keyed by
        // refundid alone.
        assertEquals("PlshWuLiuNewActivity 5", started(shadowOf(a).getNextStartedActivity(), "refundid"));
        tapGoods(returning);
        // Tapping the same row's goods opens the refund detail with the same refundid 5, without a
        // state.
        assertEquals("PlshOrderRefundDetailActivity 5", started(shadowOf(a).getNextStartedActivity(), "refundid"));
    }

    @Test
    public void returnsStopAtTheEndStillRefreshAfterItAndShowTheEmptyPage() throws Exception {
        signIn();
        PlshTuiHuoActivity a = returns();
        ListView lv = a.findViewById(R.id.xlistview);
        ViewGroup ptr = a.findViewById(R.id.pull_refresh_scrollview);
        // labelGone holds when children 0 and 2 of the pull-to-refresh container are GONE. It is
        // awaited after each pull, so a finished pull leaves neither of them shown.
        BooleanSupplier labelGone = () -> ptr.getChildAt(0).getVisibility() == View.GONE && ptr.getChildAt(2).getVisibility() == View.GONE;
        await(() -> lv.getAdapter().getCount() == 8);
        pull(lv, false);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()) && labelGone.getAsBoolean());
        pull(lv, false);
        pull(lv, true);
        // One more pull-up past the end and then a pull-down refresh must leave the list at 8
        // rows, neither doubled nor emptied.
        await(() -> labelGone.getAsBoolean() && lv.getAdapter().getCount() == 8);
        // setDoOutput makes this a POST to the login endpoint with a new unionid, so the token
        // obtained below belongs to a user with no refund orders.
        HttpURLConnection c = (HttpURLConnection) new URL(STUB, "sjb-web-app/getPlshLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("unionid=new-user".getBytes(StandardCharsets.UTF_8));
        // (?s) lets . cross line breaks, and the greedy leading .* makes the body collapse to the
        // value of its last "token" field. With no match, the whole body is kept unchanged.
        String token = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
        app.getSharedPreferences("gettime", 0).edit().putString("token", token).commit();
        PlshTuiHuoActivity empty = returns();
        await(() -> empty.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // The empty user gets the no-data view while the list itself is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.xlistview).getVisibility());
    }
}
