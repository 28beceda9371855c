// Stand-in for Umeng Share's WeChat handler (com.umeng.socialize.handler.UmengWXHandler): the
// type of WXCallbackActivity.mWxHandler. Without the share service none is ever made.
package com.umeng.socialize.handler;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class UmengWXHandler {
    private IWXAPIEventHandler eventHandler;

    public IWXAPIEventHandler getWXEventHandler() {
        return eventHandler;
    }
}
