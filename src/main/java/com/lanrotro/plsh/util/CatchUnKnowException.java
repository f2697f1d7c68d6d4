/*
 * An eagerly created singleton that installs itself as the process-wide default uncaught-exception
 * handler. init records the previous default before replacing it. The identity check stops a
 * repeated init from storing this handler as its own predecessor, which would recurse forever.
 * Each exception is logged with the thread and package names, then passed on.
 */
package com.lanrotro.plsh.util;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常捕获: logs an uncaught exception, then hands it on to the handler installed before.
 */
public class CatchUnKnowException implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CatchUnKnowException";
    private static CatchUnKnowException instance = new CatchUnKnowException();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CatchUnKnowException() {
    }

    public static CatchUnKnowException getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName() + " (" + mContext.getPackageName() + ")", ex);
        // With no earlier handler, nothing runs after the log line.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
