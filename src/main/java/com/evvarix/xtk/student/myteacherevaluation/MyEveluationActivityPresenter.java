/*
 * Sends a teacher rating to the server and reacts to the reply. The view calls
 * postTeacherEveliatioon with the values from its form, and the request goes out as a POST to the
 * add_teacher_comment endpoint. The reply's JSON code then decides what happens: a toast and
 * leaving the screen, a return to login, or a toast alone.
 */
package com.evvarix.xtk.student.myteacherevaluation;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyEveluationActivityPresenter extends ControlPresenter<IMyEveluationActivityView> {
    public MyEveluationActivityPresenter(IMyEveluationActivityView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 0 is the only one passed on to the view, which then calls setData.
            case 0:
                mView.setData();
                break;
        }
    }

    public void postTeacherEveliatioon(int teacher_id, int type, String content, int from) {
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/add_teacher_comment");
        try {
            netMessage.append("id", String.valueOf(teacher_id));
            netMessage.append("type", String.valueOf(type));
            netMessage.append("content", content);
            // Unlike the other three fields, from is appended as an int rather than as a string.
            netMessage.append("from", from);
            sendPostMessage(netMessage, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendOrderMessage message ::: " + jsonObject.optString("message"));
                        // On 200 the server's message is shown and the screen is left. On 401 the
                        // session ends through exitLogin. On 405 the message is logged and shown.
                        // Any other code gets no visible response.
                        if (jsonObject.optInt("code") == 200) {
                            String message = jsonObject.optString("message");
                              ToastLog(message);
                            exit();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else if (jsonObject.optInt("code") == 405){
                            Log.e(TAG, "onSuccess: " + jsonObject.optString("message") );
                            ToastLog(jsonObject.optString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply body that is not a JSON object ends with the same toast as a
                        // failed request.
                        e.printStackTrace();
                        ToastLog("提交失败");
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("提交失败");
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            // If building or sending the request throws here, the error is only printed and the
            // user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
