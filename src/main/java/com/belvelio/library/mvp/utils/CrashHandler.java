/*
 * Installs itself as the process-wide default handler for uncaught exceptions and chains to
 * whichever default handler was set before init.
 */
package com.belvelio.library.mvp.utils;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃处理: logs and reports an uncaught exception, then hands it to the handler that was there
 * before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        // Captured before replacing it, so the earlier handler still runs after the trace is
        // logged and reported.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String trace = Log.getStackTraceString(ex);
        L.e(TAG, trace);
        CollectUtil.report(mContext, "crash", trace);
        // Null when no default handler existed before init; the exception then goes no further.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
