// Part of the Tencent IM stand-in (com.tencent.imsdk), which no registry serves: a small working
// replacement that delivers a group's messages to that group's listeners in this process.
// TIMUserConfig: the settings handed to TIMManager before login; here only the status listener.
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }
}
