// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMCallBack: the outcome of a call with no result.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
