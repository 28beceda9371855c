package com.belvelio.library.net.listener.impl;

import android.os.Handler;
import android.os.Looper;

/**
 * Progress of an upload or a download. The network thread reports through onProgress; subclasses
 * get the numbers on the main thread in onUIProgress.
 */
public abstract class UIProgressListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void onProgress(final long current, final long total, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onUIProgress(current, total, done);
            }
        });
    }

    /**
     * 主线程进度回调
     *
     * @param current 已传字节数
     * @param total   总字节数(-1 未知)
     * @param done    是否完成
     */
    public abstract void onUIProgress(long current, long total, boolean done);
}
