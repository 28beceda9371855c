package com.evvarix.xtk.util;

import android.app.Activity;

/**
 * 支付宝支付。
 * Stand-in: 没有支付宝SDK与支付宝客户端，按设备上没有支付宝时的结果回调onError（支付未完成）；从不回调onSuccess，
 * 订单保持未支付。
 */
public class AliPayTools {

    public interface OnSuccessAndErrorListener {
        void onSuccess(String s);

        void onError(String s);
    }

    /**
     * @param orderInfo 服务端返回的支付宝订单串
     */
    public static void aliPay(Activity activity, String orderInfo, OnSuccessAndErrorListener listener) {
        listener.onError("未安装支付宝客户端，支付未完成");
    }
}
