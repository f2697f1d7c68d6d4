package com.lanrotro.plsh.http;

/**
 * Settings of the app's HTTP calls. The three hosts can be changed with the JVM system properties
 * plsh.server, plsh.kuaidi and plsh.weixin.
 */
public class Constant {
    public static final String SERVER = System.getProperty("plsh.server", "http://203.0.113.10:8088/sjb-web-app/");
    public static final String KUAIDI = System.getProperty("plsh.kuaidi", "http://highapi.kuaidi.com/");
    public static final String WEIXIN = System.getProperty("plsh.weixin", "https://api.weixin.qq.com/");
    //分页条数
    public static int ROW = 10;
    public static int ROW2 = 10;
    //分享缩略图
    public static String SHARE_URL = SERVER + "img/share.png";
    //"1" 显示手机登录, "2" 不显示
    public static String isPhoneLogin = "";
}
