package com.lanrotro.plsh.activity.huanxin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 客服聊天模块的本地配置: the chat module's preference file, opened once at application start.
 */
public class Preferences {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("huanxin", Context.MODE_PRIVATE);
    }
}
