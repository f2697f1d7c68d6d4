package com.lanrotro.plsh.fragment;

/**
 * 购物车: the shopping cart web page.
 */
public class PlshShopCarFragment extends PlshWebTabFragment {
    @Override
    String page() {
        return "http://shop.example/mall/cart.html?token=";
    }
}
