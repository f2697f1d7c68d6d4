/*
 * Loads the vip page, with usertype appended whenever that extra was passed.
 */
package com.lanrotro.plsh.activity;

/**
 * 会员页面（网页），参数 usertype（int）
 */
public class PlshVipActivity extends PlshWebPageActivity {
    public PlshVipActivity() {
        super("会员", "vip", "usertype");
    }
}
