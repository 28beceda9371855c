package com.belvelio.library.net;

import okhttp3.Request;

/**
 * Result of a GET or form POST sent by NetClient. Both calls come on OkHttp's thread.
 */
public interface RequestListener {

    void onSuccess(String result);

    void onFailure(Request request, Exception e);
}
