/*
 * Robolectric tests of the order detail, refund detail, parcel tracking and web-backed pay and
 * refund pages. Each page is built from an Intent carrying the extras the order lists pass. The
 * test waits for the asynchronous load, then reads views with MyInfoTest.texts and checks started
 * screens with MyInfoTest.started. detail(String, String) signs in first; detail(Intent) does not,
 * and is also used to rebuild a page from the intent a finished page started.
 */
package com.lanrotro.plsh;

import static com.lanrotro.plsh.MyInfoTest.*;
import static com.lanrotro.plsh.OrdersTest.*;
import static com.lanrotro.plsh.Steps.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.lanrotro.plsh.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class OrderPagesTest extends AppCase {

    private PlshOrderDetailActivity detail(Intent i) {
        PlshOrderDetailActivity a = Robolectric.buildActivity(PlshOrderDetailActivity.class, i).setup().get();
        // An empty order number means the load has not filled the page yet; every caller relies on
        // this wait before reading any other field.
        await(() -> !texts(a, R.id.order_num).isEmpty());
        return a;
    }

    private PlshOrderDetailActivity detail(String id, String state) {
        signIn();
        // state is the order's state as the opening list knew it. The last pay-page test passes a
        // stale state to check that the buttons follow the loaded state instead.
        return detail(new Intent(app, PlshOrderDetailActivity.class).putExtra("indentid", id).putExtra("state", state));
    }

    @Test
    public void sentOrderShowsItsFieldsAndConfirmsReceiptAfterTheDialog() {
        PlshOrderDetailActivity a = detail("3", "6");
        assertEquals("PL201709230003 2017-09-23 18:30 已发货 实付： 微信支付 ￥103.0 ￥113.0 ￥0 -￥10.0 张三 广东省深圳市南山区科技园1号",
                texts(a, R.id.order_num, R.id.order_time, R.id.order_type, R.id.money_type, R.id.tv_payway, R.id.tv_money,
                        R.id.tv_money_count, R.id.tv_yunfei, R.id.tv_manjian, R.id.tv_shouhuoren, R.id.tv_address));
        ListView goods = a.findViewById(R.id.listview);
        View good = row(goods, 1);
        // The adapter count comes first, so "2" says the order holds two goods, and the rest are
        // the second good's name, spec, price and quantity.
        assertEquals("2 手工挂面 1kg 12.5 2", goods.getAdapter().getCount() + " " + texts(good, R.id.good_name, R.id.good_type, R.id.good_money, R.id.good_num));
        good.findViewById(R.id.tv_tuikuan).performClick();
        // The row button was clicked directly rather than through tap, so the started intent is
        // read from the shadow here. A single-good refund carries goodsids, indentid and
        // refundtag.
        assertEquals("PlshTuiKuanGoodActivity 31 3 2", started(shadowOf(a).getNextStartedActivity(), "goodsids", "indentid", "refundtag"));
        // The name is qualified because the inherited one-argument tap hides the statically
        // imported MyInfoTest.tap by name.
        MyInfoTest.tap(a, R.id.tv_btn2);
        confirm("确认");
        // Confirming receipt finishes the page after starting a new one. That started intent is
        // built into a fresh detail page, which must show the completed state.
        await(a::isFinishing);
        assertEquals("交易成功", texts(detail(shadowOf(a).getNextStartedActivity()), R.id.order_type));
    }

    @Test
    public void buttonsFollowTheStateToRefundRemindChatPayAndCancel() {
        PlshOrderDetailActivity a = detail("2", "2");
        assertEquals("待发货 申请退单 提醒发货 支付宝支付", texts(a, R.id.order_type, R.id.tv_btn1, R.id.tv_btn2, R.id.tv_payway));
        assertEquals("PlshTuiKuanActivity 2", started(MyInfoTest.tap(a, R.id.tv_btn1), "indentid"));
        MyInfoTest.tap(a, R.id.tv_btn2);
        await(() -> "已提醒卖家，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LoginActivity plsh_13800000001", started(MyInfoTest.tap(a, R.id.ll_chat), "hxusername"));
        PlshOrderDetailActivity b = detail("1", "1");
        // For an unpaid order, the amount label, the unselected pay way and the pay button all
        // differ from the sent order above.
        assertEquals("待付款 应付： 未选择 付款", texts(b, R.id.order_type, R.id.money_type, R.id.tv_payway, R.id.tv_btn2));
        assertEquals("PlshPayMoneyActivity 1", started(MyInfoTest.tap(b, R.id.tv_btn2), "indentid"));
        // No confirm step follows this cancel click before the page is awaited to finish.
        b.findViewById(R.id.tv_btn1).performClick();
        await(b::isFinishing);
        assertEquals("订单已取消", texts(detail(shadowOf(b).getNextStartedActivity()), R.id.order_type));
    }

    @Test
    public void returnFromThePayPageReloadsTheOrderAndButtonsFollowTheLoadedState() {
        PlshOrderDetailActivity a = detail("1", "1");
        tap(a.findViewById(R.id.tv_btn2));
        assertTrue(shadowOf(a).getNextStartedActivityForResult().requestCode >= 0); // else the pay page's return is not delivered here
        server("sjb-web-app/cancelIndent", "token=stub-token&indentid=1"); // the order changes on the server meanwhile
        // The pay page answers RESULT_CANCELED with no data, yet the page must reload and show the
        // cancellation the server made meanwhile.
        shadowOf(a).receiveResult(new Intent(app, PlshPayMoneyActivity.class), Activity.RESULT_CANCELED, null);
        await(() -> "订单已取消".equals(texts(a, R.id.order_type)));
        PlshOrderDetailActivity b = detail("2", "1"); // opened from a list loaded before the order was paid
        assertEquals("PlshTuiKuanActivity 2", started(MyInfoTest.tap(b, R.id.tv_btn1), "indentid"));
    }

    @Test
    public void refundDetailShowsTheRefundAndItsGoods() {
        signIn();
        Intent i = new Intent(app, PlshOrderRefundDetailActivity.class).putExtra("refundid", "8").putExtra("state", "12");
        PlshOrderRefundDetailActivity a = Robolectric.buildActivity(PlshOrderRefundDetailActivity.class, i).setup().get();
        await(() -> !texts(a, R.id.tv_time).isEmpty());
        assertEquals("退款成功 2017-09-10 11:00 2017-09-12 11:00 ￥129.0 七天无理由",
                texts(a, R.id.refund_type, R.id.tv_time, R.id.tv_refund_time, R.id.tv_refund_money, R.id.tv_refund_result));
        View good = row((ListView) a.findViewById(R.id.listview), 0);
        // 8 is View.GONE, so the per-good refund button is hidden on a refund detail.
        assertEquals("蓝牙耳机 白色 1 8", texts(good, R.id.good_name, R.id.good_type, R.id.good_num) + " " + good.findViewById(R.id.tv_tuikuan).getVisibility());
        assertEquals("LoginActivity plsh_13800000001", started(MyInfoTest.tap(a, R.id.ll_toChat), "hxusername"));
        MyInfoTest.tap(a, R.id.ll_tel);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    private AHzwbExpressageActivity track(String code, String number) {
        Intent i = new Intent(app, AHzwbExpressageActivity.class).putExtra("deliverycode", code).putExtra("deliverynum", number)
                .putExtra("indentid", 3).putExtra("goodsimg", STUB + "img/goods103.png");
        return Robolectric.buildActivity(AHzwbExpressageActivity.class, i).setup().get();
    }

    @Test
    public void trackingShowsCarrierWaybillAndTraceAndContactOpensTheChatLogin() {
        signIn();
        AHzwbExpressageActivity a = track("yuantong", "YT1000000003");
        // rl_main becomes visible only once a trace has been shown; the unknown-waybill test sees
        // it stay GONE.
        await(() -> a.findViewById(R.id.rl_main).getVisibility() == View.VISIBLE);
        assertEquals("运输中 圆通速递 YT1000000003 95554", texts(a, R.id.txt_types, R.id.txt_source, R.id.txt_number, R.id.txt_phone));
        ListView trace = a.findViewById(R.id.lv_expressage);
        // The count comes first, so the trace has three entries; row 0's place and time follow.
        assertEquals("3 深圳市南山区派件员正在派件 2017-09-27 09:12", trace.getAdapter().getCount() + " " + texts(row(trace, 0), R.id.txt_name, R.id.txt_time));
        assertEquals("LoginActivity plsh_13800000001", started(MyInfoTest.tap(a, R.id.tv_lianxishangjia), "hxusername"));
    }

    @Test
    public void unknownWaybillToastsAndContactWithoutTokenOpensLogin() {
        // There is no signIn, so contacting the seller falls through to AhzwbLoginActivity with
        // the login prompt.
        AHzwbExpressageActivity a = track("shentong", "ST3000000014");
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("该单号暂无物流进展"));
        assertEquals(View.GONE, a.findViewById(R.id.rl_main).getVisibility());
        assertEquals("AhzwbLoginActivity", started(MyInfoTest.tap(a, R.id.tv_lianxishangjia)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    private String page(Class<? extends Activity> c, String... extras) {
        Intent i = new Intent(app, c);
        // Extras come in key/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        // The URL is read right after setup, so each page must load it between create and resume.
        return shadowOf((WebView) Robolectric.buildActivity(c, i).setup().get().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void payRefundAGoodAndReturnLogisticsPagesLoadWithTokenAndExtras() {
        signIn();
        String base = "http://app.example/alliance/#/";
        // Each URL carries the token first, then the extras in the order given: indentid 1 and
        // paymoney 119.8 give "pay?token=...&indentid=1&paymoney=119.8".
        assertEquals(base + "pay?token=stub-token&indentid=1&paymoney=119.8", page(PlshPayMoneyActivity.class, "indentid", "1", "paymoney", "119.8"));
        assertEquals(base + "drawback?token=stub-token&goodsids=31&indentid=3&refundtag=2",
                page(PlshTuiKuanGoodActivity.class, "goodsids", "31", "indentid", "3", "refundtag", "2"));
        assertEquals(base + "logistics?token=stub-token&refundid=5", page(PlshWuLiuNewActivity.class, "refundid", "5"));
        Steps.linkOut(Steps.open(PlshTuiKuanActivity.class, new Intent().putExtra("indentid", "2")));
        Steps.linkOut(Steps.open(PlshPayMoneyActivity.class, new Intent().putExtra("indentid", "1")));
    }
}
