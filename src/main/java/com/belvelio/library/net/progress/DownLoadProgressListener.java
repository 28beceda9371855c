/*
 * UIProgressListener subclass that adds completion callbacks: a String result on success, or the
 * exception and the okhttp Request on failure.
 */
package com.belvelio.library.net.progress;

import com.belvelio.library.net.listener.impl.UIProgressListener;

import okhttp3.Request;

public abstract class DownLoadProgressListener extends UIProgressListener{
    /**
     * 成功
     * @param data
     */
    public abstract void onSuccess(String data);

    /**
     * 失败
     * @param e
     */
    public abstract void onFailure(Exception e, Request request);

}
