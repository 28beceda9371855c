/*
 * Fetches one order's details and hands the parsed bean to the view through the handler.
 * sendOrderDatailsMessage picks one of two endpoints. On a reply with code 200, it parses the
 * "data" object with Gson into mOrderDeatilsBean and posts message 0, so handleMessage can pass
 * the bean to the view. A 401 code calls exitLogin. Every other code, and any JSON parse error,
 * only dismisses the loading dialog.
 */
package com.evvarix.xtk.teacher.order.orderdetails;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.OrderDeatilsBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsPresenter extends ControlPresenter<IOrderDetailsView> {

    /**
     * The success callback writes this field before posting message 0, and handleMessage reads it
     * when that message runs. It therefore always holds the bean from the latest successful reply.
     */
    private OrderDeatilsBean mOrderDeatilsBean;
    private LoadingDataDialog mLoadingDialog;

    public OrderDetailsPresenter(IOrderDetailsView mView) {
        super(mView);
        // Shown before the request starts (the view sends it from onViewInit, before onCreate);
        // both the success and failure callbacks dismiss it, and the success posts to the handler.
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        initHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("订单详情");
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 0 is posted only after a code-200 reply has filled mOrderDeatilsBean.
            case 0:
                mView.setOrderDeatilsBean(mOrderDeatilsBean);
                break;
        }
    }

    public void sendOrderDatailsMessage(String no, boolean isSeries) {
        HashMap<String, String> param = new HashMap<>();
        param.put("no", no);
        String url  = "/api/order/order_detail";
        // Series orders use a different path on the same host. Both requests send the order number
        // as the "no" parameter.
        if (isSeries){
            url = "/japi/order/orderDetail";
        }
        sendMessage(platform.getApiHost() + url, param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                // The dialog is dismissed before the body is parsed, so it closes whatever the
                // reply code is.
                mLoadingDialog.dismiss();
                String info = (String) result;
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject mJSONObject = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        // The bean goes into the field rather than into the message, so the view
                        // gets whatever the field holds when the message is handled.
                        mOrderDeatilsBean = gson.fromJson(mJSONObject.toString(), new TypeToken<OrderDeatilsBean>() {
                        }.getType());
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        // A 401 code leaves the view untouched and calls exitLogin instead.
                        exitLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

}
