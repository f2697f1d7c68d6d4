package com.lanrotro.plsh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CommonUtil {

    /**
     * true when the url is on one of the app's own sites (the *.example hosts its pages use); a page's bridge and
     * alert actions are only for those, and a link elsewhere goes to the system's browser.
     */
    public static boolean isAppPage(String url) {
        return String.valueOf(Uri.parse(url).getHost()).endsWith(".example");
    }

    /**
     * true when the text starts with '{' or '[' (a JSON object or array).
     */
    public static boolean getJSONType(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char firstChar = str.charAt(0);
        return firstChar == '{' || firstChar == '[';
    }

    /**
     * 取url中参数name的值, "" when it is absent.
     */
    public static String getValueByName(String url, String name) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return "";
        }
        for (String pair : url.substring(q + 1).split("[&#]")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return "";
    }

    /**
     * 同步下载网络图片, null on failure.
     */
    public static Bitmap getBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
