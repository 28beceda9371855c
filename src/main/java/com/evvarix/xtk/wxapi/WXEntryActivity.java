/*
 * Receives responses from the WeChat SDK and sends each one on by type. A sign-in response goes to
 * the listener held by the application: success passes the returned code, a cancel calls onCancel,
 * and other codes count as errors. A message response is handed to the inherited Umeng handler.
 * Any other type is dropped. Every branch ends with finish(), so the activity closes after its
 * first response. A missing listener or handler simply drops the result.
 */
package com.evvarix.xtk.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {


    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        Log.d(TAG, "onPayFinish, onCreate = ");
    }
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()){
            case ConstantsAPI.COMMAND_SENDAUTH:
                // The listener is read from the application at the time of the response. It is
                // null unless some caller has registered one, which every call below checks for.
                WXActionListener wxActionListener = XtlApplication.from().getWxActionListener();
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // The cast is valid only because the outer case has already matched
                        // COMMAND_SENDAUTH.
                        String sdk_state = ((SendAuth.Resp) resp).code;
                        if(wxActionListener != null){
                            wxActionListener.onComplete(sdk_state);
                        }
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        if(wxActionListener != null){
                            wxActionListener.onCancel();
                        }
                        finish();
                        break;
                    // A denied sign-in and every other error code are reported to the listener as
                    // errors.
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    default:
                        if(wxActionListener != null){
                            wxActionListener.onError();
                        }
                        finish();
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // mWxHandler comes from WXCallbackActivity and is checked for null before the
                // response is passed on.
                if(mWxHandler != null){
                    mWxHandler.getWXEventHandler().onResp(resp);
                }
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
