/*
 * Loads the student's appointment courses page by page from the /api/arranges endpoint and passes
 * each page to an IAppointFragmentView; it also cancels, confirms and joins appointments. Each
 * list reply is parsed in the network callback and posted to the presenter's handler, as message 0
 * for a page or 1 for a failure, with the requested page in arg1. handleMessage then calls setData
 * on the view. Cancel and confirm reload page 1 when the server answers 200, and a 401 from any
 * request logs the user out. onCreate must run first, because it issues the first page request and
 * creates the loading dialog that sendAppUserSig uses.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointFragmentPresenter extends ControlPresenter<IAppointFragmentView> {
    /**
     * Holds the last parsed page and is overwritten by each successful reply. Gson fills it with
     * AppointmentBean objects, which the fragment's click handlers cast back to.
     */
    private ArrayList<BaseCourseBean> courseBeanList;
    /**
     * Page size sent as the limit parameter. The fragment also reads it and treats a page shorter
     * than this as the last one.
     */
    public int limit = 10;
    /**
     * The page of the latest request. Each reply carries the page it asked for, and handleMessage
     * chooses status 0 (first page) or 1 (later page) from that.
     */
    private int pagenum = 1;
    private LoadingDataDialog mLoadingDialog;

    public AppointFragmentPresenter(IAppointFragmentView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests page 1 when the presenter is created; a later pull-to-refresh or resume goes
        // through sendOrderMessage() instead.
        sendOrderMessage(limit, pagenum);
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
    }

    /**
     * Resets to page 1 and reloads, so the view replaces its list instead of appending. It is used
     * by refresh, by resume, and after a successful cancel or confirm.
     */
    public void sendOrderMessage() {
        pagenum = 1;
        sendOrderMessage(limit, pagenum);
    }

    /**
     * Advances the page before requesting it, so the first call after page 1 asks for page 2 and
     * its reply arrives at the view with status 1.
     */
    public void sendOrderLoadMore() {
        pagenum++;
        sendOrderMessage(limit, pagenum);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 carries a parsed page in obj and message 1 reports a failure with no list. In
        // both, arg1 is the page that was requested.
        switch (msg.what) {
            case 0:
                if (msg.arg1 == 1) {
                    mView.setData((ArrayList<BaseCourseBean>) msg.obj,0);
                } else {
                    mView.setData((ArrayList<BaseCourseBean>) msg.obj,1);
                }
                break;
            // A failure still reaches the view, with a null list, so the view can stop the refresh
            // spinner on page 1 or close the load-more footer on later pages.
            case 1:
                if (msg.arg1 == 1) {
                    mView.setData(null,0);
                } else {
                    mView.setData(null,1);
                }
                break;
        }
    }

    /**
     * The parameters hide the fields and leave them unchanged. The reply's message carries this
     * `pagenum` argument to handleMessage.
     */
    public void sendOrderMessage(int limit, int pagenum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("limit", String.valueOf(limit));
        param.put("pagenum", String.valueOf(pagenum));
        sendMessage(platform.getApiHost() + "/api/arranges", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                    // Only code 200 reaches the view with a list. Code 401 logs out. Any other code
                    // or a parse error is reported to the view as a failure.
                    if (jsonObject.optInt("code") == 200) {
                        // The page's items are read from data.list in the reply.
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        courseBeanList = gson.fromJson(jsonArray.toString(),
                                new TypeToken<List<AppointmentBean>>() {
                                }.getType());
                        // Posts to the handler so the view is updated through handleMessage and
                        // not from inside the network callback.
                        getHandler().obtainMessage(0, pagenum, 0, courseBeanList).sendToTarget();
                    }else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    } else {
                        getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                // Posts the failure only if a handler exists.
                if (getHandler() != null) {
                    getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                }
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Asks the server to cancel the order by its trade number. On 200 it shows a toast and reloads
     * page 1, on 401 it logs out, on 405 it shows the server's message, and other codes leave the
     * screen unchanged.
     */
    public void cancleClass(String no, int id) {
        // Building or posting the NetMessage can throw JSONException, which is caught here.
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/order/cancel");
            message.append("outTradeNo", no);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("退款成功");
                            sendOrderMessage();
                        }else if(jsonObject.optInt("code") == 401){
                            exitLogin();
                        }else if(jsonObject.optInt("code") == 405){
                            Log.e(TAG, "onSuccess: "+jsonObject.optString("message"));
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("取消失败");
                }

                @Override
                public void sending(int total, int current) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    /api/arrange/joinsign
    public void sendAppUserSig(int arrange_id, int roomId) {
        // Shows the loading dialog for the join request. Both callbacks dismiss it before handling
        // the result, so it closes whatever the outcome.
        mLoadingDialog.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("arrange_id", String.valueOf(arrange_id));
        sendMessage(platform.getApiHost() + "/api/arrange/joinsign", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess : " + result);
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                    if (jsonObject.optInt("code") == 200) {
                        LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        // Stores data.id and data.sign in preferences under userId and userSig,
                        // then posts message 2 with roomId as its object; the switch in this class
                        // covers only 0 and 1.
                        PreferencesUtils.putString(getContext(), "userId", jsonObject1.optString("id"));
                        PreferencesUtils.putString(getContext(), "userSig", jsonObject1.optString("sign"));
                        getHandler().sendMessage(getHandler().obtainMessage(2,   roomId));

                    }else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    }else {
                        // Any code other than 200 or 401 shows the server's message as a toast.
                        ToastLog(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                mLoadingDialog.dismiss();
                LogUtils.e(TAG, "onFail : " + result);
                ToastLog("进入失败，请重试");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }

    /**
     * Confirms an order by sending its id as orderId. The reply is handled as in cancelClass: on
     * 200 it shows a success toast and reloads page 1.
     */
    public void confirmOrder(String id, String type) {
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/course/arrangeOrderConfirm");
        try {
            netMessage.append("orderId", id);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("确认订单成功");
                            sendOrderMessage();
                        }else if(jsonObject.optInt("code") == 401){
                            exitLogin();
                        }else if(jsonObject.optInt("code") == 405){
                            Log.e(TAG, "onSuccess: "+jsonObject.optString("message"));
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("操作失败");
                }

                @Override
                public void sending(int total, int current) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Adds nothing to the base behaviour; the reload on resume is driven by the fragment.
        super.onResume();
    }
}
