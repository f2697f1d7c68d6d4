package com.lanrotro.plsh.util;

import android.content.Context;

/**
 * 普通配置项 (e.g. the JPush registration id) in the preference file "config".
 */
public class SharedPrefUtil {
    private static final String NAME = "config";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
