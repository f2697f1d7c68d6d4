/*
 * Holds two private string fields, goodsid and storeid, and nothing else.
 */
package com.lanrotro.plsh.base;

public class CartBean {

    private String goodsid;
    private String storeid;
}
