/*
 * Requests a classroom join signature for a booked live lesson and, on success, opens the live
 * classroom screen. sendAppUserSig stores the arrangement id, room id and live status in fields,
 * then posts the request. A code 200 reply saves the returned id and sign to preferences and then
 * sends handler message 1. handleMessage combines those fields with the booking from the view's
 * getData into a bundle for the classroom activity. onCreate must run first, because it creates
 * the handler and the loading dialog that the request uses.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment.details;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.student.bean.AppointmentBean;
import com.evvarix.xtk.student.bean.LiveTeacherBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDataDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStudyLiveCoureseDetailsPresenter extends
        ControlPresenter<IMyStudyLiveCoureseDetailsView> {
    /**
     * Stored as text by sendAppUserSig and read back by handleMessage when the classroom bundle is
     * built.
     */
    private String arrange_id;
    private int roomId;
    private LoadingDataDialog mLoadingDialog;
    private int status;

    public MyStudyLiveCoureseDetailsPresenter(IMyStudyLiveCoureseDetailsView mView) {
        super(mView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any sendAppUserSig call, because the success path posts to getHandler().
        initHandler();
        mLoadingDialog = new LoadingDataDialog(getContext(), 1);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            /**
             * 进入直播课堂
             */
            case 1:
                // Runs only after a code 200 reply has saved userId and userSig. The teacher uid,
                // avatar and nickname come from the view's booking, and honor_desc is left empty.
                Intent intent = new Intent(getContext(), RoomClssView.class);
                Bundle bundle=new Bundle();
                bundle.putString("arrange_id", arrange_id);
                bundle.putInt("roomId", roomId);
                bundle.putInt("status", status);
                AppointmentBean d = mView.getData();
                bundle.putInt("teacherUid", d.getTeacher_uid());
                LiveTeacherBean teacherBean = new LiveTeacherBean();
                teacherBean.setAvatar(d.getAvatar());
                teacherBean.setNickname(d.getNickname());
                teacherBean.setHonor_desc("");
                bundle.putSerializable("teacherDesc", teacherBean);
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
                break;
        }
    }

    /***
     * 获取进入课堂的用户签名
     */
    public void sendAppUserSig(int arrange_id, int roomId, int live_status) {
        mLoadingDialog.show();
        // These fields are set before the request goes out, so handleMessage, which runs later on
        // the handler, sees the values from this call.
        this.arrange_id = String.valueOf(arrange_id);
        this.roomId = roomId;
        status = live_status;
        final HashMap<String, String> param = new HashMap<>();
        param.put("arrange_id", String.valueOf(arrange_id));
        sendMessage(platform.getApiHost() + "/api/arrange/joinsign", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess");
                mLoadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, " sendLiveUserSig message ::: " + jsonObject.optString("message"));
                    // Code 200 saves the credentials and hands off to the handler, 401 logs out,
                    // and any other code shows the server's message. A reply that is not valid
                    // JSON only prints the stack trace, because the dialog has already been
                    // dismissed.
                    if (jsonObject.optInt("code") == 200) {
                        LogUtils.e(TAG, " message ::: " + jsonObject.optString("message"));
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        PreferencesUtils.putString(getContext(), "userId", dataObject.optString("id"));
                        PreferencesUtils.putString(getContext(),"userSig",dataObject.optString("sign"));
                        getHandler().sendEmptyMessage(1);
                    } else if (jsonObject.optInt("code") == 401) {

                        exitLogin();
                    } else {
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
}
