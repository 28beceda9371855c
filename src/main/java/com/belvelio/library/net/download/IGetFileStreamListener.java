package com.belvelio.library.net.download;

import java.io.InputStream;

import okhttp3.Request;

/**
 * Gets the body stream of a download; the stream is closed once onSuccess returns.
 */
public interface IGetFileStreamListener {

    void onSuccess(InputStream inputStream);

    void onFailure(Request request, Exception e);
}
