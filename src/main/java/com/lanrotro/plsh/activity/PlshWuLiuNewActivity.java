/*
 * Passes three fixed strings to PlshWebPageActivity's constructor and adds no behaviour of its
 * own.
 */
package com.lanrotro.plsh.activity;

/**
 * 退货物流页面（网页），参数 refundid
 */
public class PlshWuLiuNewActivity extends PlshWebPageActivity {
    public PlshWuLiuNewActivity() {
        super("物流信息", "logistics", "refundid");
    }
}
