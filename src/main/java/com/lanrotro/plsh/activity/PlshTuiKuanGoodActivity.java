/*
 * Loads the drawback page, appending goodsids, indentid and refundtag in that order and skipping
 * any extra not passed.
 */
package com.lanrotro.plsh.activity;

/**
 * 单个商品申请退款页面（网页），参数 goodsids、indentid、refundtag
 */
public class PlshTuiKuanGoodActivity extends PlshWebPageActivity {
    public PlshTuiKuanGoodActivity() {
        super("申请退款", "drawback", "goodsids", "indentid", "refundtag");
    }
}
