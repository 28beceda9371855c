/*
 * Loads the followed-teacher list page by page and cancels a follow, handing results to the view
 * through the presenter's handler. onCreate shows a loading dialog, sets up the handler and
 * requests page 1. Refresh and load-more reset or advance the pagenum field before calling the
 * shared request method. A successful response is parsed with Gson and posted as message 0, and a
 * failed request as message 1. handleMessage turns both into setData calls, with 0 for a first
 * page and 1 for a later one. A successful cancel reloads from page 1.
 */
package com.evvarix.xtk.student.myteacher;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.MyTeacherBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeacherPresenter extends ControlPresenter<IMyTeacherView> {
    private LoadingDataDialog mLoadingDialog;
    /**
     * Public because the view compares each returned page's size with it to decide whether more
     * pages exist.
     */
    public int limit = 10;
    /**
     * A value of 1 means a fresh load from the start. handleMessage uses it to tell a first page
     * from a later one on a failure; a loaded list carries its own page.
     */
    private int pagenum = 1;
    /**
     * Holds only the most recently parsed page, replaced on each successful response.
     */
    private List<MyTeacherBean> myTeacherBeanList;

    public MyTeacherPresenter(IMyTeacherView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle("我的老师");
        mLoadingDialog = new LoadingDataDialog(getContext(), 0);
        mLoadingDialog.show();
        // The handler must exist before the first request, because the callbacks post their
        // results to getHandler().
        initHandler();
        sendMyTeacherMessage(limit, pagenum);
    }

    public void sendMyTeacherMessage() {
        // Pull-to-refresh path: starting over at page 1 also makes a later failure report as a
        // first-page result.
        pagenum = 1;
        sendMyTeacherMessage(limit, pagenum);
    }

    public void sendMyTeacherLoadMore() {
        // Advances the page before sending, so after onCreate's page 1 the first load-more
        // requests page 2.
        pagenum++;
        sendMyTeacherMessage(limit, pagenum);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 carries the loaded list and its page, and message 1 a failure with a null list.
        // Both tell the view which page kind it is, message 0 from its page and message 1 from the
        // pagenum field.
        switch (msg.what) {
            case 0:
                // A message from page 1 has arg1 1 and gives status 0, while one from page 3 gives
                // status 1.
                if (msg.arg1 == 1) {
                    mView.setData((List<MyTeacherBean>) msg.obj, 0);
                } else {
                    mView.setData((List<MyTeacherBean>) msg.obj, 1);
                }
                break;
            case 1:
                // Reads the field, not the message, so a failure after a refresh gives status 0
                // and a failure after a load-more gives status 1.
                if (pagenum == 1) {
                    mView.setData(null, 0);
                } else {
                    mView.setData(null, 1);
                }
                break;
        }
    }

    /**
     * A loaded list's message carries this pagenum parameter, from which handleMessage judges
     * first page; a failure is judged from the pagenum field.
     */
    public void sendMyTeacherMessage(int limit, int pagenum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("limit", String.valueOf(limit));// 分页大小
        param.put("pagenum", String.valueOf(pagenum));// 页码

        String tag = "2";
        sendMessage(platform.getApiHost() + "/api/attention/teachers", param, tag,
                new ControlPresenter.OnNetResultCallback() {
                    @Override
                    public void sending(int total, int current) {
                    }

                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e(TAG, "onSuccess : " + result);
                        mLoadingDialog.dismiss();
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject((String) result);
                            LogUtils.e(TAG, " sendCourseRecommendMessage message ::: "
                                    + jsonObject.optString("message"));

                            // Only code 200 posts a message. Code 401 logs out, and any other code
                            // posts nothing, so the view gets no setData call.
                            if (jsonObject.optInt("code") == 200) {
                                // Expects data.list to be an array; only a JSONException from
                                // parsing is caught below.
                                JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("list");
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic
                                // List<MyTeacherBean> type, so Gson builds beans rather than maps.
                                myTeacherBeanList = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyTeacherBean>>() {
                                }.getType());
                                // The list and its page travel in message 0 to the handler.
                                getHandler().obtainMessage(0, pagenum, 0, myTeacherBeanList).sendToTarget();
                            } else if (jsonObject.optInt("code") == 401) {
                                exitLogin();
                            }
                            mLoadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String result) {
                        mLoadingDialog.dismiss();
                        ToastLog("获取失败");
                        getHandler().sendEmptyMessage(1);
                    }
                });
    }

    /**
     * Posts the followed user's to_id. On code 200 it shows the server's message and reloads from
     * page 1, so the view receives a fresh first page.
     */
    public void cancleAttention(int to_id) {
        NetMessage netMessage = new NetMessage(
                platform.getApiHost() + "/api/attention/cancel_attention");
        try {
            netMessage.append("to_id", String.valueOf(to_id));
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: "
                                + jsonObject.optString("message"));

                        if (jsonObject.optInt("code") == 200) {
                            String message = jsonObject.optString("message");
                            ToastLog(message);
                            sendMyTeacherMessage();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("取消失败");
                    // A failed cancel also posts message 1, so the view gets setData(null, ...)
                    // with a status chosen from the current pagenum.
                    getHandler().sendEmptyMessage(1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
