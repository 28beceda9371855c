// Stand-in for Umeng Share's WeChat callback activity (com.umeng.socialize.weixin.view.WXCallbackActivity).
// It hands the intent WeChat started it with to the served WeChat SDK, which calls back onReq/onResp.
// Without the share service there is no share handler, so mWxHandler stays null.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.handler.UmengWXHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    protected UmengWXHandler mWxHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
