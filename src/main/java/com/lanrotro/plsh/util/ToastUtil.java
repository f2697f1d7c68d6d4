package com.lanrotro.plsh.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; a new Toast each time, so it may be called from any thread that has a Looper.
 */
public class ToastUtil {
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }
}
