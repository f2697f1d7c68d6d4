package com.lanrotro.plsh.util;

/**
 * 时间戳和签名: the query suffix appended to the old request paths of HttpConstant.
 */
public class Util {
    public static String signPin() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        return "?timestamp=" + timestamp + "&sign=" + MD5Util.getMD5Str("timestamp=" + timestamp);
    }
}
