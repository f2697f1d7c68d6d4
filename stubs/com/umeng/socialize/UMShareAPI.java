// Stand-in for the Umeng share SDK (the WeChat app is not here): getPlatformInfo signs in a stand-in WeChat
// account, whose openid / access_token / unionid come from the JVM properties plsh.wx.openid / plsh.wx.token /
// plsh.wx.unionid (defaults stub-openid / stub-token / stub-unionid), reported on the main thread; with
// plsh.wx.outcome=cancel or =error the user cancels or the sign-in fails instead.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("openid", System.getProperty("plsh.wx.openid", "stub-openid"));
        data.put("access_token", System.getProperty("plsh.wx.token", "stub-token"));
        data.put("unionid", System.getProperty("plsh.wx.unionid", "stub-unionid"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String outcome = System.getProperty("plsh.wx.outcome", "");
                listener.onStart(platform);
                if (outcome.equals("cancel")) listener.onCancel(platform, 2);
                else if (outcome.equals("error")) listener.onError(platform, 2, new Exception("sign-in failed"));
                else listener.onComplete(platform, 2, data); // 2: action "get user info"
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
