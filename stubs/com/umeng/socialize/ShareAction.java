// Stand-in for the Umeng share SDK (WeChat is not here): open() shows the share board as a list dialog and hands
// the picked platform to the board listener; share() reports onStart then onResult on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        final SnsPlatform[] platforms = new SnsPlatform[displayList.length];
        String[] words = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            // Labels are fixed here, and any platform other than WEIXIN gets the moments label.
            platforms[i] = new SnsPlatform(displayList[i] == SHARE_MEDIA.WEIXIN ? "微信" : "朋友圈", displayList[i]);
            words[i] = platforms[i].mShowWord;
        }
        AlertDialog.Builder board = new AlertDialog.Builder(activity).setItems(words, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (boardListener != null) boardListener.onclick(platforms[which], platforms[which].mPlatform);
            }
        });
        if (config.titleVisible) board.setTitle("分享到");
        if (config.cancelVisible) board.setNegativeButton("取消", null);
        board.show();
    }

    /**
     * Nothing is sent to a platform. Unlike Umeng, which opens the platform and may report an
     * error or a cancel, this stub only logs and always reports success through onResult.
     */
    public void share() {
        Log.i("ShareAction", platform + " " + media);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onStart(platform);
                callback.onResult(platform);
            }
        });
    }
}
