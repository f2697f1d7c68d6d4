/*
 * Downloads one or more files, each given as a pair of file name and URL, into a fixed folder on
 * external storage. While it runs, a horizontal progress dialog shows megabytes and a percentage.
 * doInBackground first opens every URL to add up the content lengths, then opens each one again
 * and streams it into a new file. Cancelling from the dialog or any exception deletes the files
 * this run created. When a handler is given and the list is not empty, the handler gets one
 * message: what 0 with the last file name, or what 1 with the error text.
 */
package com.lanrotro.plsh.autoupdate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 下载任务类
 */
public class DownloadTask extends AsyncTask<Void, Integer, List<File>> {
    /**
     * Each pair holds the file name first and the URL second; an empty name means the name is
     * taken from the URL.
     */
    private List<Pair<String, String>> filePairs;// 文件名与下载地址
    private Context mContext;
    private Handler handler;
    private String filePath;
    private DecimalFormat decimalFormat;
    private ProgressDialog mProgDlg;
    /**
     * Byte counts summed across all files; onProgressUpdate reads these fields on the UI thread.
     */
    private int fileSize = 0;
    private int downLoadFileSize = 0;
    /**
     * Files this run created; deleteFiles removes exactly these.
     */
    private List<File> files;// 本次下载的文件

    /**
     * Every constructor uses this folder under the external storage root as filePath.
     */
    String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
            + "jiaoWutong" + File.separatorChar;


    public DownloadTask(Context context, List<Pair<String, String>> filePairs) {
        this.mContext = context;
        decimalFormat = new DecimalFormat("0.00");
        this.filePairs = filePairs;
        this.filePath = basePath;
    }

    public DownloadTask(Context context, List<Pair<String, String>> filePairs,
                        Handler handler) {
        this.mContext = context;
        decimalFormat = new DecimalFormat("0.00");
        this.filePairs = filePairs;
        this.handler = handler;
        this.filePath = basePath;
    }

    /**
     * Delegates with a new mutable list so the single pair can be added to it.
     */
    public DownloadTask(Context context, Pair<String, String> filePair) {
        this(context, new ArrayList<Pair<String, String>>());
        this.filePairs.add(filePair);
        this.filePath = basePath;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        mProgDlg = new ProgressDialog(mContext);
        mProgDlg.setTitle("正在下载");
        mProgDlg.setMessage("");
        mProgDlg.setMax(100);
        mProgDlg.setCancelable(true);
        // Back cancels the task, so doInBackground stops at its next read and onCancelled deletes
        // this run's files; a touch outside does nothing.
        mProgDlg.setCanceledOnTouchOutside(false);
        mProgDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                DownloadTask.this.cancel(true);
            }
        });
        mProgDlg.show();
    }

    @Override
    protected void onPostExecute(List<File> result) {
        super.onPostExecute(result);
        if (mProgDlg != null && mProgDlg.isShowing()) {
            mProgDlg.dismiss();
        }
        if (result != null) {
            Toast.makeText(mContext, "文件保存在" + filePath + "目录下", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "附件无效", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected List<File> doInBackground(Void... param) {
        // The message is obtained up front so that both the success path and the failure path can
        // fill it; it stays null when no handler was given.
        Message msg = null;
        if (handler != null) {
            msg = handler.obtainMessage();
            msg.what = 0;
        }
        files = null;
        // With no pairs this returns null before the try, so onPostExecute shows the
        // invalid-attachment toast and no message is sent.
        if (filePairs == null || filePairs.size() <= 0) {
            return files;
        }
        File dirs = new File(filePath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        try {
            HttpURLConnection connection;
            String fileName = "";
            // The first pass only sizes the downloads; a server that gives no length returns -1,
            // which adds nothing to fileSize.
            for (Pair<String, String> filePair : filePairs) {
                URL url = new URL(filePair.second);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int contentLength = connection.getContentLength();
                if (contentLength > 0) {
                    fileSize += contentLength;
                }
            }
            downLoadFileSize = 0;
            byte[] bufByte = new byte[10240];
            files = new ArrayList<>();
            for (Pair<String, String> filePair : filePairs) {
                URL url = new URL(filePair.second);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                fileName = filePair.first;
                // Example: with an empty name and the URL path /files/report.pdf, the name becomes
                // report.pdf.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = url.getFile().substring(
                            url.getFile().lastIndexOf(File.separator) + 1);
                }
                // A name with no dot gets the extension from the URL, so the name manual with the
                // path /a/b.pdf becomes manual.pdf.
                if (fileName.indexOf(".") < 0) {
                    fileName = fileName + "."
                            + url.getFile().substring(url.getFile().lastIndexOf(".") + 1);
                }
                File file = new File(filePath, fileName);
                if (!file.exists()) {
                    if (file.getParentFile().mkdirs()) {
                        file.createNewFile();
                    }
                } else {
                    // Existing names get a number: if a.pdf and a(1).pdf both exist, the loop
                    // tries a(1).pdf and then a(2).pdf, and uses the first that is free.
                    int count = 1;
                    while (file.exists()) {
                        int index = fileName.lastIndexOf(".");
                        file = new File(filePath, fileName.substring(0, index)
                                + "(" + (count++) + ")"
                                + fileName.substring(index, fileName.length()));

                    }
                }
                // The file is recorded before writing, so a failure or cancel partway through
                // still deletes the partial file.
                files.add(file);
                FileOutputStream fos = new FileOutputStream(file);
                InputStream is = connection.getInputStream();
                int numread;
                while ((numread = is.read(bufByte)) != -1) {
                    fos.write(bufByte, 0, numread);
                    downLoadFileSize += numread;
                    publishProgress(downLoadFileSize, fileSize);
                    // Reading stops on cancel or at the end of the file.
                    if (isCancelled()) {
                        break;
                    }
                }
                is.close();
                fos.close();
                connection.disconnect();
            }
            // On success the message carries only the last file's name, and what stays 0.
            if (msg != null) {
                Bundle data = new Bundle();
                data.putString("data", fileName);
                msg.setData(data);
            }
        } catch (Exception e) {
            // On any failure what becomes 1 with the exception text, this run's files are deleted
            // and null is returned.
            if (msg != null) {
                msg.what = 1;
                Bundle data = new Bundle();
                data.putString("data", e.getMessage());
                msg.setData(data);
            }
            e.printStackTrace();
            deleteFiles();
            files = null;
        } finally {
            if (mProgDlg != null && mProgDlg.isShowing()) {
                mProgDlg.dismiss();
            }
            // This runs on both the success path and the failure path, so the handler is told
            // either way.
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
        return files;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // Bytes become megabytes by dividing by 1024 twice; for example, 1572864 bytes shows as
        // 1.50.
        float totalSize = (float) fileSize / 1024 / 1024;
        float downSize = (float) downLoadFileSize / 1024 / 1024;
        mProgDlg.setMessage("已下载 " + decimalFormat.format(downSize)
                + " MB,共  " + decimalFormat.format(totalSize) + " MB");
        // This is a percentage of the summed total, e.g. 5242880 of 20971520 bytes gives 25; an
        // unknown total gives 0.
        int result = fileSize > 0 ? downLoadFileSize * 100 / fileSize : 0;
        mProgDlg.setProgress(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        deleteFiles();
    }

    /**
     * Deletes the files this run created in filePath, or creates the folder if it is absent.
     */
    void deleteFiles() {
        File file = new File(filePath);

        if (!file.exists()) {
            file.mkdir();
        } else if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                // The result of delete is ignored, so a file that cannot be removed stays in
                // place.
                files.get(i).delete();// 删除文件
            }

        }
    }
}
