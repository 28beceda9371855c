/*
 * Builds a WeChat PayReq from the server's JSON parameters and sends it to the WeChat app,
 * reporting only failures through the listener. The steps run in a fixed order: register the app
 * id, stop if WeChat is missing, parse the JSON, then send. Each failure calls onError once with a
 * short Chinese message and ends the call.
 */
package com.evvarix.xtk.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付 (WeChat open SDK)。
 * 没有安装微信或调起失败时回调onError；本应用没有接收支付结果的WXPayEntryActivity，所以从不回调onSuccess，
 * 订单保持未支付。
 */
public class WechatPayTools {

    public interface OnSuccessAndErrorListener {
        void onSuccess(String s);

        void onError(String s);
    }

    /**
     * @param payParams 服务端返回的支付参数JSON：appid、partnerid、prepayid、package、noncestr、timestamp、sign
     */
    public static void doWXPay(Context context, String appId, String payParams, OnSuccessAndErrorListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // The app id must be registered before sendReq, or WeChat does not accept the request.
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            listener.onError("未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(payParams);
            // Uses the appId argument when the JSON has no appid; the other missing fields become
            // empty strings.
            req.appId = json.optString("appid", appId);
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
        } catch (JSONException e) {
            listener.onError("支付参数错误");
            return;
        }
        // A true result only means the request was handed to WeChat, not that payment succeeded.
        if (!api.sendReq(req)) {
            listener.onError("微信支付调起失败");
        }
    }
}
