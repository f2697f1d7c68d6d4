package com.lanrotro.plsh;

import static com.lanrotro.plsh.MyInfoTest.tap;
import static com.lanrotro.plsh.MyInfoTest.text;
import static com.lanrotro.plsh.OrdersTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanrotro.plsh.activity.PlshOrderDetailActivity;
import com.lanrotro.plsh.activity.PlshOrderRefundDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailTest extends AppCase {

    private PlshOrderDetailActivity detail(Intent i) {
        PlshOrderDetailActivity a = Robolectric.buildActivity(PlshOrderDetailActivity.class, i).setup().get();
        await(() -> !text(a, R.id.order_num).isEmpty());
        return a;
    }

    private PlshOrderDetailActivity detail(String id, String state) {
        signIn();
        return detail(new Intent(app, PlshOrderDetailActivity.class).putExtra("indentid", id).putExtra("state", state));
    }

    /** The started screen's short name and the given extras. */
    static String started(Intent i, String... extras) {
        StringBuilder b = new StringBuilder(i.getComponent().getShortClassName());
        for (String e : extras) b.append(' ').append(i.getExtras().get(e));
        return b.toString();
    }

    @Test
    public void sentOrderShowsItsFieldsAndConfirmsReceiptAfterTheDialog() {
        PlshOrderDetailActivity a = detail("3", "6");
        assertEquals("PL201709230003 2017-09-23 18:30 已发货 实付： 微信支付", text(a, R.id.order_num) + " " + text(a, R.id.order_time) + " "
                + text(a, R.id.order_type) + " " + text(a, R.id.money_type) + " " + text(a, R.id.tv_payway));
        assertEquals("￥103.0 ￥113.0 ￥0 -￥10.0 张三 广东省深圳市南山区科技园1号", text(a, R.id.tv_money) + " " + text(a, R.id.tv_money_count) + " "
                + text(a, R.id.tv_yunfei) + " " + text(a, R.id.tv_manjian) + " " + text(a, R.id.tv_shouhuoren) + " " + text(a, R.id.tv_address));
        assertEquals(View.GONE, a.findViewById(R.id.tv_btn1).getVisibility());
        ListView goods = a.findViewById(R.id.listview);
        assertEquals(2, goods.getAdapter().getCount());
        View good = goods.getAdapter().getView(1, null, goods);
        assertEquals("手工挂面 1kg 12.5 2", OrdersTest.text(good, R.id.good_name) + " " + OrdersTest.text(good, R.id.good_type) + " "
                + OrdersTest.text(good, R.id.good_money) + " " + OrdersTest.text(good, R.id.good_num));
        good.findViewById(R.id.tv_tuikuan).performClick();
        assertEquals(".activity.PlshTuiKuanGoodActivity 31 3 2", started(shadowOf(a).getNextStartedActivity(), "goodsids", "indentid", "refundtag"));
        tap(a, R.id.tv_btn2);
        confirm("确认");
        await(a::isFinishing);
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals("交易成功", text(detail(again), R.id.order_type));
    }

    @Test
    public void unpaidOrderPaysOrCancels() {
        PlshOrderDetailActivity a = detail("1", "1");
        assertEquals("待付款 应付： 未选择 付款", text(a, R.id.order_type) + " " + text(a, R.id.money_type) + " " + text(a, R.id.tv_payway) + " " + text(a, R.id.tv_btn2));
        assertEquals(".activity.PlshPayMoneyActivity 1", started(tap(a, R.id.tv_btn2), "indentid"));
        a.findViewById(R.id.tv_btn1).performClick();
        await(a::isFinishing);
        assertEquals("订单已取消", text(detail(shadowOf(a).getNextStartedActivity()), R.id.order_type));
    }

    @Test
    public void paidOrderAsksForRefundRemindsAndOpensChat() {
        PlshOrderDetailActivity a = detail("2", "2");
        assertEquals("待发货 申请退单 提醒发货 支付宝支付", text(a, R.id.order_type) + " " + text(a, R.id.tv_btn1) + " " + text(a, R.id.tv_btn2) + " " + text(a, R.id.tv_payway));
        assertEquals(".activity.PlshTuiKuanActivity 2", started(tap(a, R.id.tv_btn1), "indentid"));
        tap(a, R.id.tv_btn2);
        await(() -> "已提醒卖家，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(".activity.huanxin.ui.LoginActivity plsh_13800000001", started(tap(a, R.id.ll_chat), "hxusername"));
    }

    @Test
    public void refundDetailShowsTheRefundAndItsGoods() {
        signIn();
        Intent i = new Intent(app, PlshOrderRefundDetailActivity.class).putExtra("refundid", "8").putExtra("state", "12");
        PlshOrderRefundDetailActivity a = Robolectric.buildActivity(PlshOrderRefundDetailActivity.class, i).setup().get();
        await(() -> !text(a, R.id.refund_type).isEmpty() && !text(a, R.id.tv_time).isEmpty());
        assertEquals("退款成功 2017-09-10 11:00 2017-09-12 11:00 ￥129.0 七天无理由", text(a, R.id.refund_type) + " " + text(a, R.id.tv_time) + " "
                + text(a, R.id.tv_refund_time) + " " + text(a, R.id.tv_refund_money) + " " + text(a, R.id.tv_refund_result));
        ListView goods = a.findViewById(R.id.listview);
        View good = goods.getAdapter().getView(0, null, goods);
        assertEquals("蓝牙耳机 白色 1 8", OrdersTest.text(good, R.id.good_name) + " " + OrdersTest.text(good, R.id.good_type) + " "
                + OrdersTest.text(good, R.id.good_num) + " " + good.findViewById(R.id.tv_tuikuan).getVisibility());
        assertEquals(".activity.huanxin.ui.LoginActivity plsh_13800000001", started(tap(a, R.id.ll_toChat), "hxusername"));
        tap(a, R.id.ll_tel);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
