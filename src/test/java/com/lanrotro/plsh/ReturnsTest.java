package com.lanrotro.plsh;

import static com.lanrotro.plsh.OrderDetailTest.started;
import static com.lanrotro.plsh.OrdersTest.pull;
import static com.lanrotro.plsh.OrdersTest.row;
import static com.lanrotro.plsh.OrdersTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.lanrotro.plsh.activity.PlshTuiHuoActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReturnsTest extends AppCase {

    private PlshTuiHuoActivity returns() {
        return Robolectric.buildActivity(PlshTuiHuoActivity.class, new Intent(app, PlshTuiHuoActivity.class).putExtra("type", "4")).setup().get();
    }

    /** Whether the pull view still shows a pull or loading label. */
    private static boolean labelShown(PlshTuiHuoActivity a) {
        ViewGroup ptr = a.findViewById(R.id.pull_refresh_scrollview);
        return ptr.getChildAt(0).getVisibility() == View.VISIBLE || ptr.getChildAt(2).getVisibility() == View.VISIBLE;
    }

    @Test
    public void returnsListTheRefundOrdersUpToTheEndAndRefreshAfterIt() {
        signIn();
        PlshTuiHuoActivity a = returns();
        ListView lv = a.findViewById(R.id.xlistview);
        await(() -> lv.getAdapter().getCount() == 8);
        assertEquals("PL201709160006仅退款处理中 PL201709150007退款已完成 PL201709140008退款失败 PL201709130009退货申请中 PL201709120010退货退款处理中 "
                + "PL201709110011退货失败 PL201709100012退货处理中 PL201709090013退货已完成", rows(lv));
        pull(lv, true);
        await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()) && !labelShown(a));
        assertEquals(8, lv.getAdapter().getCount());
        pull(lv, true);
        pull(lv, false);
        await(() -> !labelShown(a) && lv.getAdapter().getCount() == 8);
    }

    @Test
    public void refundRowsOpenTheRefundDetailAndTheReturnLogisticsPage() {
        signIn();
        PlshTuiHuoActivity a = returns();
        ListView lv = a.findViewById(R.id.xlistview);
        await(() -> lv.getAdapter().getCount() == 8);
        View processing = row(lv, 0), returning = row(lv, 4);
        processing.findViewById(R.id.tv_btn1).performClick();
        assertEquals(".activity.PlshOrderRefundDetailActivity 1 3", started(shadowOf(a).getNextStartedActivity(), "refundid", "state"));
        returning.findViewById(R.id.tv_btn2).performClick();
        assertEquals(".activity.PlshWuLiuNewActivity 5", started(shadowOf(a).getNextStartedActivity(), "refundid"));
        GridView goods = returning.findViewById(R.id.gridview);
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        assertEquals(".activity.PlshOrderRefundDetailActivity 5", started(shadowOf(a).getNextStartedActivity(), "refundid"));
    }

    @Test
    public void userWithoutReturnsSeesTheEmptyPage() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(STUB, "sjb-web-app/getPlshLogin").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("unionid=new-user".getBytes(StandardCharsets.UTF_8));
        String token = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s).*\"token\":\"([^\"]+)\".*", "$1");
        app.getSharedPreferences("gettime", 0).edit().putString("token", token).commit();
        PlshTuiHuoActivity a = returns();
        await(() -> a.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.xlistview).getVisibility());
    }
}
