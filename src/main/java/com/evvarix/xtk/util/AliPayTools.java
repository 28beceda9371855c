/*
 * Runs an Alipay payment off the main thread and delivers the outcome to exactly one listener
 * callback on the main thread. aliPay starts a new thread for the blocking PayTask call, then
 * posts a runnable that reads the result map to a Handler on the main looper.
 */
package com.evvarix.xtk.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付 (Alipay SDK)。
 * 订单串在子线程交给PayTask.payV2，结果状态9000回调onSuccess，其余回调onError，都在主线程。
 */
public class AliPayTools {

    public interface OnSuccessAndErrorListener {
        void onSuccess(String s);

        void onError(String s);
    }

    /**
     * @param orderInfo 服务端返回的支付宝订单串
     */
    public static void aliPay(final Activity activity, final String orderInfo, final OnSuccessAndErrorListener listener) {
        // Built on the main looper explicitly, so callbacks land on the UI thread even when aliPay
        // is called from another thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow returns, which is why it runs on this worker
                // thread rather than the UI thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(result.get("resultStatus"))) {
                            listener.onSuccess(result.get("result"));
                        } else {
                            // Any status other than 9000 goes to onError with the memo entry,
                            // which may be null if the map lacks it.
                            listener.onError(result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
