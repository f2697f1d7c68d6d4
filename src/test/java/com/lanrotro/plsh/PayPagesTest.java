package com.lanrotro.plsh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lanrotro.plsh.activity.PlshPayMoneyActivity;
import com.lanrotro.plsh.activity.PlshTuiKuanGoodActivity;
import com.lanrotro.plsh.activity.PlshWuLiuNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayPagesTest extends AppCase {

    private String page(Class<? extends Activity> c, String... extras) {
        Intent i = new Intent(app, c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void payRefundAGoodAndReturnLogisticsPagesLoadWithTokenAndExtras() {
        signIn();
        assertEquals("http://app.example/alliance/#/pay?token=stub-token&indentid=1&paymoney=119.8",
                page(PlshPayMoneyActivity.class, "indentid", "1", "paymoney", "119.8"));
        assertEquals("http://app.example/alliance/#/drawback?token=stub-token&goodsids=31&indentid=3&refundtag=2",
                page(PlshTuiKuanGoodActivity.class, "goodsids", "31", "indentid", "3", "refundtag", "2"));
        assertEquals("http://app.example/alliance/#/logistics?token=stub-token&refundid=5", page(PlshWuLiuNewActivity.class, "refundid", "5"));
    }
}
