/*
 * Holds the flag values for an update check and the settings it runs with: the context, whether to
 * show a dialog or toasts, and the application object. The constructor stores its four arguments.
 * The dialog, handler, current version and download URL fields keep their defaults here.
 */
package com.lanrotro.plsh.autoupdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.lanrotro.plsh.base.ClientApplication;

/**
 * Description:自动更新类
 */
public class AppVersionManager {

    /**
     * Both the update flag and the forced-update flag use 1 for yes and 0 for no.
     */
    public static final int UPDATE_FLAG_YES = 1;                         //更新标志，需要更新
    public static final int UPDATE_FLAG_NO = 0;                         	//更新标志，无需更新
    public static final int FORCE_UPDATE_YES = 1;                       	//强制更新标志，需要强制更新
    public static final int FORCE_UPDATE_NO = 0;                        	//强制更新标志，不需要强制更新
    /**
     * Public, static and not final, so any code can change this shared value; it starts at 0.
     */
    public static int UPDATE_FLAG_DOLOGINA = 0;
    private ClientApplication application;
    private Context mContext;
    private ProgressDialog progressDialog;
    /**
     * 当前版本
     */
    private String mCurrentVersion;
    /**
     * 是否显示对话框
     */
    private boolean isShowDialog;
    /**
     * 是否显示Toast消息
     */
    private boolean isShowToast;
    private Handler handler;
    /**
     * 下载地址
     */
    private static String mDownloadUrl;

    /**
     * @param context
     * @param isShowDialog 是否显示对话框
     * @param isShowToast  是否显示Toast消息（一般主动检测更新的时候使用）
     */
    public AppVersionManager(Context context, boolean isShowDialog, boolean isShowToast, ClientApplication application) {
        this.mContext = context;
        this.isShowDialog = isShowDialog;
        this.isShowToast = isShowToast;
        this.application = application;
    }

}
