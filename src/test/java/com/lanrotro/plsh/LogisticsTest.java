package com.lanrotro.plsh;

import static com.lanrotro.plsh.MyInfoTest.tap;
import static com.lanrotro.plsh.MyInfoTest.text;
import static com.lanrotro.plsh.OrderDetailTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanrotro.plsh.activity.AHzwbExpressageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LogisticsTest extends AppCase {

    private AHzwbExpressageActivity track(String code, String number) {
        Intent i = new Intent(app, AHzwbExpressageActivity.class).putExtra("deliverycode", code).putExtra("deliverynum", number)
                .putExtra("indentid", 3).putExtra("goodsimg", STUB + "img/goods103.png");
        return Robolectric.buildActivity(AHzwbExpressageActivity.class, i).setup().get();
    }

    @Test
    public void trackingShowsCarrierWaybillAndTraceAndContactOpensTheChatLogin() {
        signIn();
        AHzwbExpressageActivity a = track("yuantong", "YT1000000003");
        await(() -> a.findViewById(R.id.rl_main).getVisibility() == View.VISIBLE);
        assertEquals("运输中 圆通速递 YT1000000003 95554", text(a, R.id.txt_types) + " " + text(a, R.id.txt_source) + " "
                + text(a, R.id.txt_number) + " " + text(a, R.id.txt_phone));
        ListView trace = a.findViewById(R.id.lv_expressage);
        View last = trace.getAdapter().getView(0, null, trace);
        assertEquals(3, trace.getAdapter().getCount());
        assertEquals("深圳市南山区派件员正在派件 2017-09-27 09:12", OrdersTest.text(last, R.id.txt_name) + " " + OrdersTest.text(last, R.id.txt_time));
        assertEquals(".activity.huanxin.ui.LoginActivity plsh_13800000001", started(tap(a, R.id.tv_lianxishangjia), "hxusername"));
    }

    @Test
    public void unknownWaybillToastsAndContactWithoutTokenOpensLogin() {
        AHzwbExpressageActivity a = track("shentong", "ST3000000014");
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("该单号暂无物流进展"));
        assertEquals(View.GONE, a.findViewById(R.id.rl_main).getVisibility());
        assertEquals(".activity.AhzwbLoginActivity", started(tap(a, R.id.tv_lianxishangjia)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
