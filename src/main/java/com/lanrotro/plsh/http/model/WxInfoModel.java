/*
 * Holds just two read-only strings from getWxInfo, which is served from the Constant.WEIXIN host.
 */
package com.lanrotro.plsh.http.model;

/**
 * WeChat sns/userinfo answer (no wrapper).
 */
public class WxInfoModel {

    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
