/*
 * Loads the pay web page, appending indentid and then paymoney when each extra is present.
 */
package com.lanrotro.plsh.activity;

/**
 * 订单支付页面（网页），参数 indentid，列表进入时还有 paymoney
 */
public class PlshPayMoneyActivity extends PlshWebPageActivity {
    public PlshPayMoneyActivity() {
        super("订单支付", "pay", "indentid", "paymoney");
    }
}
