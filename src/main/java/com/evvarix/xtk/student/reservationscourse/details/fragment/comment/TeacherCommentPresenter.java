/*
 * Fetches one page of teacher comments from the api host's /api/teachercomment endpoint and passes
 * the parsed StuAssAllBean back to the view. sendStuAssessMessage keeps the page counter and sends
 * the request. On a 200 reply it posts message 0 to the handler, carrying the request type, and
 * handleMessage then calls setTeaCommentData. The handler is set up in onCreate, which has to run
 * before any request.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.comment;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.student.bean.StuAssAllBean;
import com.evvarix.xtk.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherCommentPresenter extends ControlPresenter<ITeacherCommentFragment> {

    public TeacherCommentPresenter(ITeacherCommentFragment mView) {
        super(mView);
    }
    private StuAssAllBean stuAssBean;
    /**
     * Page size, sent as the limit query parameter.
     */
    public int limit = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Responses are posted through getHandler(), so this must run before sendStuAssessMessage.
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0 is handled; it is sent after a successful parse.
        switch (msg.what) {
            case 0:
                // msg.arg1 is the request type and msg.obj the response parsed for that request.
                mView.setTeaCommentData((StuAssAllBean) msg.obj, msg.arg1);
                break;
        }
    }

    /**
     * Shared across all filters. The view sends type 0 whenever the filter changes, which resets
     * it.
     */
    private int page = 1;
    public void sendStuAssessMessage(int uid, final int type, int commentType) {
        // Type 0 restarts at page 1, and any other type moves one page forward.
        if (type == 0) {
            page = 1;
        } else {
            page++;
        }
        // Example: uid 42 with commentType 1, on the second load-more call after a reset, gives
        // "/42?limit=20&pagenum=3&type=1".
        String params = "/"+uid+"?limit="+String.valueOf(limit)+"&pagenum="+String.valueOf(page)+"&type="+commentType;
        sendCustomMessage(platform.getApiHost() + "/api/teachercomment", params, new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    // Code 200 parses the data object into the bean and posts it with the request
                    // type as arg1. Code 401 calls exitLogin, and any other code logs the message
                    // and shows a toast.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        Gson gson = new Gson();
                        stuAssBean = gson.fromJson(jsonObject1.toString(), new TypeToken<StuAssAllBean>() {
                        }.getType());
                        LogUtils.e(TAG, " stuAssBean ::: " + String.valueOf(stuAssBean));
                        // The view is updated from handleMessage, not from this callback.
                        getHandler().sendMessage(getHandler().obtainMessage(0, type, 0, stuAssBean));


                    } else if(jsonObject.optInt("code") == 401){
                        exitLogin();
                    }else {
                        LogUtils.e(TAG, "message :: " + jsonObject.optString("message"));
                        ToastLog("获取失败");
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed, and the view gets no call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A failed request shows the same toast and does not call the view.
                ToastLog("获取失败");
            }

            @Override
            public void sending(int total, int current) {

            }
        });
    }


}
