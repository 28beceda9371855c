/*
 * Receives the result of a WeChat sign-in: a code, a cancellation or an error.
 */
package com.evvarix.xtk.wxapi;

public interface WXActionListener {
    void onComplete(String code);
    void onCancel();
    void onError();
}
