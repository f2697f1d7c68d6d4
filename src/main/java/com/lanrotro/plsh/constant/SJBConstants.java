package com.lanrotro.plsh.constant;

import android.content.Context;

/**
 * The signed-in user's values kept in the preference file "gettime" (written at login, cleared at
 * logout); every getter returns "" when nothing is stored.
 */
public class SJBConstants {
    // 验证码倒计时总时长和间隔(毫秒)
    public static final long CODE_TIME = 60000;
    public static final long CODE_TIME_MIN = 1000;

    private static String get(Context context, String key) {
        String value = context.getSharedPreferences("gettime", Context.MODE_PRIVATE).getString(key, "");
        return value == null ? "" : value;
    }

    public static String getToken(Context context) {
        return get(context, "token");
    }

    public static String getHxUsename(Context context) {
        return get(context, "hxusename");
    }

    public static String getSzImei(Context context) {
        return get(context, "mSzImei");
    }

    public static String getmNickname(Context context) {
        return get(context, "mNickname");
    }

    public static String getmHeadimgurl(Context context) {
        return get(context, "mHeadimgurl");
    }
}
