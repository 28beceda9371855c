/*
 * Presenter that fetches teacher orders page by page and hands them back to the list fragment. The
 * page and status kept in fields feed sendOrderMessage, which builds a course or series request
 * depending on isSeries, while refresh resets the page to 1 and load-more increments it. Each
 * network callback dismisses the loading dialog and posts message 0 carrying the requested page
 * and either the parsed list or null. handleMessage turns that message into a setOrderData call on
 * the view.
 */
package com.evvarix.xtk.teacher.order.fragment;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.OrderBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeaOrderPresenter extends ControlPresenter<ITeaOrderView> {

    /**
     * Page size, which the fragment compares against a response's length to decide whether more
     * pages exist.
     */
    public int limit = 10;
    /**
     * Page counter starting at 1, reset to 1 on refresh.
     */
    private int pagenum = 1;
    private int status = 1;
    private LoadingDataDialog mLoadingDialog;
    private List<OrderBean> orderList;
    private boolean isSeries;

    public TeaOrderPresenter(ITeaOrderView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog is shown once here and dismissed by whichever callback the request
        // ends in.
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        sendOrderMessage(limit, pagenum, status);
        initHandler();
    }

    public void sendOrderMessage() {
        pagenum = 1;
        sendOrderMessage(limit, pagenum, status);
    }

    public void sendOrderLoadMore() {
        // The counter advances before the request is sent, so it holds the page being fetched.
        pagenum ++ ;
        sendOrderMessage(limit, pagenum, status);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // arg1 carries the page the request asked for: page 1 maps to refreshType 0, and
                // any other page, for example 3, maps to 1.
                if (msg.arg1 == 1) {
                    mView.setOrderData((List<OrderBean>) msg.obj, 0);
                } else {
                    mView.setOrderData((List<OrderBean>) msg.obj, 1);
                }
                break;
        }
    }

    public void sendOrderMessage(int limit, int pagenum, int status) {
        HashMap<String, String> param = new HashMap<>();
        String url = "/api/order/teacher";
        // The series endpoint names its paging parameters pageSize and pageNum and sends an empty
        // status, while the course endpoint uses limit, pagenum and the status field.
        if (isSeries) {
            url = "/japi/order/teacherOrderList";
            param.put("pageSize", String.valueOf(limit));
            param.put("pageNum", String.valueOf(pagenum));
            param.put("status", "");
        } else {
            param.put("limit", String.valueOf(limit));
            param.put("pagenum", String.valueOf(pagenum));
            param.put("status", String.valueOf(status));
        }
        // The page is captured at send time so the reply reports the page it answers, even if a
        // refresh resets pagenum in the meantime.
        final int requestPage = pagenum;
        sendMessage(platform.getApiHost() + url, param, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {
            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                    // Code 200 carries data.list and code 401 signs the user out. Any other code
                    // posts a null list.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        orderList = gson.fromJson(jsonArray.toString(), new TypeToken<List<OrderBean>>() {
                        }.getType());
                        getHandler().obtainMessage(0, requestPage, 0, orderList).sendToTarget();
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    } else {
                        getHandler().obtainMessage(0, requestPage, 0, null).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparsable JSON is reported like an empty response, so the view still stops
                    // its indicators.
                    getHandler().obtainMessage(0, requestPage, 0, null).sendToTarget();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // On a network failure the user sees a toast and the view gets a null list for the
                // requested page.
                mLoadingDialog.dismiss();
                ToastLog("获取失败");
                getHandler().obtainMessage(0, requestPage, 0, null).sendToTarget();
            }
        });
    }

    /**
     * Must be set before a request is sent, because sendOrderMessage reads it to choose the
     * endpoint and otherwise uses the course one.
     */
    public void setIsSeries(boolean isSeries) {
        this.isSeries = isSeries;
    }
}
