package com.lanrotro.plsh.fragment;

/**
 * 联盟: the alliance web page.
 */
public class PlshLianMFragment extends PlshWebTabFragment {
    @Override
    String page() {
        return "http://app.example/alliance/#/index?token=";
    }
}
