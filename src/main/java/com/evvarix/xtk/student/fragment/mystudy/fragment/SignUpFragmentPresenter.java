/*
 * Loads the student's live-course orders page by page and runs refund and confirmation requests
 * for the SignUpFragment view. Each list request sends its page number. The network callback
 * parses the reply into CourseBean rows and posts a handler message whose what marks success (0)
 * or failure (1) and whose arg1 is the requested page. handleMessage turns that message into a
 * setData call on the view. Refund and confirmation replies are handled in their own callbacks
 * and, on success, restart the list at page 1. A 401 code in any reply calls exitLogin and sends
 * nothing to the view.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.teacher.Bean.CourseBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragmentPresenter extends ControlPresenter<ISignUpFragmentView> {

    /**
     * Holds the rows of the last successfully parsed page; each success replaces it, and this same
     * list object is what the view receives.
     */
    private ArrayList<BaseCourseBean> courseBeanList;
    /**
     * 1-based page number of the latest request. Each reply carries the page it asked for, which
     * tells handleMessage a first page from a load-more page.
     */
    private int pagenum = 1;

    public SignUpFragmentPresenter(ISignUpFragmentView mView) {
        super(mView);
    }


    /**
     * Page size sent as the limit parameter; the view compares a reply's row count against it to
     * decide whether more pages exist.
     */
    public int limit = 10; // 一次请求的数据条数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for page 1 as soon as the presenter is created, since pagenum still holds its
        // initial 1.
        sendOrderMessage(limit, pagenum);
        initHandler();
    }

    public void sendOrderMessage() {
        // Resets paging, so a later load-more asks for page 2 again.
        pagenum = 1;
        sendOrderMessage(limit, pagenum);
    }

    public void sendOrderLoadMore() {
        // Advances the page before the request, e.g. from 1 to 2, so the reply comes back with
        // arg1 2 and reaches the view with status 1.
        pagenum++;
        sendOrderMessage(limit, pagenum);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The status passed to the view follows the page of the reply (arg1): page 1 gives 0, and
        // any later page gives 1.
        switch (msg.what) {
            // Success: obj holds the parsed CourseBean list.
            case 0:
                if (msg.arg1 == 1) {
                    mView.setData((ArrayList<BaseCourseBean>) msg.obj, 0);
                } else {
                    mView.setData((ArrayList<BaseCourseBean>) msg.obj, 1);
                }
                break;
            // Failure: the view gets null, which stops the spinner and ends load-more without
            // touching the adapter.
            case 1:
                if (msg.arg1 == 1) {
                    mView.setData(null, 0);
                } else {
                    mView.setData(null, 1);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Inside the callback, pagenum names this parameter, not the field, so each reply reports the
     * page its own request asked for even if the field has moved on.
     */
    public void sendOrderMessage(int limit, int pagenum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("limit", String.valueOf(limit));
        param.put("pagenum", String.valueOf(pagenum));

        sendMessage(platform.getApiHost() + "/api/courses/zhibo", param, "2", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {

            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG,"onSuccess : "+result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject((String)result);
                    LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                    // Code 200: data.list is parsed into CourseBean rows and posted with what 0.
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                        Gson gson = new Gson();
                        // The TypeToken keeps the element type at runtime, so Gson builds
                        // CourseBean objects rather than generic maps.
                        courseBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<CourseBean>>() {
                        }.getType());
                        getHandler().obtainMessage(0, pagenum, 0, courseBeanList).sendToTarget();
                    } else if (jsonObject.optInt("code") == 401) {
                        // 401 calls exitLogin and posts no message, so the view is not told to
                        // stop refreshing.
                        exitLogin();
                    } else if (getHandler() != null) {
                        // Any other code, a parse error or a network failure posts what 1 with the
                        // page, so the view can end its refresh or load-more.
                        getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getHandler() != null)
                        getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                ToastLog("获取失败");
                if(getHandler()!=null)
                    getHandler().obtainMessage(1, pagenum, 0).sendToTarget();
            }
        });
    }

    //取消订单
    public void cancleClass(String no, int id) {
        try {
            // Posts the order number as outTradeNo.
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/order/cancel");
            message.append("outTradeNo", no);
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {
                }

                @Override
                public void onSuccess(Object result) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                        // On 200 a toast is shown and the list restarts at page 1; 405 shows the
                        // server's own message; other codes do nothing and parse errors are only
                        // printed.
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("退款成功");
                            sendOrderMessage();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        }else if (jsonObject.optInt("code") == 405) {
                            Log.e(TAG, "onSuccess: "+jsonObject.optString("message") );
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
            });
        } catch (JSONException e) {
            // NetMessage.append can throw JSONException; it is caught here, and sendPostMessage is
            // never reached in that case.
            e.printStackTrace();
        }
    }

    //报名确认
    public void confirmOrder(String id, String type) {
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/course/liveOrderConfirm");
        try {
            // Posts the order id as orderId.
            netMessage.append("orderId", id);
            sendPostMessage(netMessage, true, new ControlPresenter.OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {
                }
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG,"onSuccess : "+result);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject((String)result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                        // Codes are handled as in cancleClass: 200 reloads page 1, 401 logs out,
                        // and 405 shows the server's message.
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("确认订单成功");
                            sendOrderMessage();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        }else if (jsonObject.optInt("code") == 405) {
                            Log.e(TAG, "onSuccess: "+jsonObject.optString("message") );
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
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only defers to the base class; reloading the list on resume is driven by the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
