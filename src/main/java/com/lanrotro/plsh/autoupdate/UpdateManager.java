/*
 * Drives an app self-update: a notice dialog offers a new version, its button starts a download,
 * and a finished download is checked and handed to the system package installer. Each path that
 * stops short of installing (a failed or cancelled download, a missing file, a signature mismatch,
 * a launch error) ends in doNext, which tells the optional NoNewVersionListener so the caller can
 * carry on as if there were no update. After the installer is launched, the app kills its own
 * process.
 */
package com.lanrotro.plsh.autoupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UpdateManager {

    /* 上下文环境 */
    private Context mContext;
    private NoNewVersionListener mListener;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * 显示软件更新对话框
     */
    public void  showUpdateNoticeDialog(final String apkUrl, String desc, String version) {

        IPhoneDialog.Builder builder = new IPhoneDialog.Builder(mContext);
        builder.setTitle("软件更新");
        // Puts the version on the first line and the description on the following lines.
        String message = "最新版本：" + version + "\n" + desc;
        builder.setMessage(message);

        // This is the only button set, and outside touches don't close the dialog, so the user
        // leaves through this button or the back key.
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //显示下载Dialog
                downloadApk(apkUrl);
            }
        });
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 下载apk
     */
    public void downloadApk(String url) {
    	
		Pair<String, String> pair = new Pair<String, String>("sose", url);
		new DownloadTask(mContext, pair) {
			protected void onPostExecute(List<File> param) {
				// Success means exactly one file; a null, empty or multi-file result falls back to
				// doNext.
				if (null != param && 1 == param.size()) {
					File apkfile = param.get(0);
					installApk(apkfile);
				} else {
					doNext();
				}
			}

			protected void onCancelled() {
				// A cancelled download takes the same fallback as a failed one.
				doNext();
			}

		}.execute();
    }

    /**
     * 安装新版本
     */
    private void installApk(File apkfile) {

        if(!apkfile.exists()) {
            doNext();
            return;
        }

        // Rejects an archive whose set of signers differs from the running app's, so only a build
        // signed the same way reaches the installer.
        if (!hasSameSignature(apkfile)) {
            doNext();
            return;
        }

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            mContext.startActivity(i);
        } catch (Exception ex){
            // If the launch throws, for example because no activity accepts the intent, the app
            // keeps running and reports that there is no update.
            doNext();
            return;
        }

        // The process is killed once the installer has been launched.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 检查安装包的签名与当前应用的签名是否一致
     */
    private boolean hasSameSignature(File apkfile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // A missing or empty signer list on the archive, or a missing list for the installed
            // app, counts as a mismatch.
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo == null || installedInfo.signatures == null) {
                return false;
            }
            // Compares the signatures as sets, so order and duplicates don't matter: archive [A,B]
            // against installed [B,A] matches, while [A] against [A,B] does not.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            // Any lookup failure, such as the app's own package not being found, is treated as a
            // mismatch.
            return false;
        }
    }

    private void doNext() {
        // Notifies only when a listener was set; without one, a failed update ends silently.
        if (mListener != null) {
            mListener.onNoNewVersion();
        }
    }

    /**
     * Must be set before the download finishes for failures to be reported.
     */
    public void setNoNewVersionListener(NoNewVersionListener l) {
        mListener = l;
    }

    public interface NoNewVersionListener {

        void onNoNewVersion();
    }
}
