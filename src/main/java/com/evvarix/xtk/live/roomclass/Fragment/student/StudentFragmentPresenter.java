/*
 * Supplies room member lists to the student fragment from two sources. A listener registered in
 * onCreate forwards each member change from RoomClassPresenter to the view together with its join
 * flag. sendRoomMember fetches a room's member list from the API and parses it with Gson into
 * courseWareList. It then hands the list to the view through handler message 0, with the join flag
 * set to true.
 */
package com.evvarix.xtk.live.roomclass.Fragment.student;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.live.roomclass.RoomClassPresenter;
import com.evvarix.xtk.live.roomclass.bean.RoomUserBean;
import com.evvarix.xtk.teacher.mystuent.bean.Student;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentFragmentPresenter extends ControlPresenter<IStudentFragment> {

    List<Student> list;
    /**
     * Holds the last member list parsed from the API; handleMessage reads it when message 0
     * arrives.
     */
    private List<RoomUserBean> courseWareList;

    public StudentFragmentPresenter(IStudentFragment mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        list = new ArrayList<>();
        initHandler();
        // Pushed member changes go straight to the view without the handler; isIdentity is only
        // logged.
        RoomClassPresenter.setOnStudentVarietyListener(new RoomClassPresenter.OnStudentVarietyListener() {
            @Override
            public void onStudentVariety(boolean isIdentity, boolean isJion, List<RoomUserBean> user) {
                LogUtils.e(TAG, "======== isIdentity : " + isIdentity + " isJion : " + isJion);
                mView.setData(user, isJion);
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0 is handled, and it shows the list stored by sendRoomMember.
        switch (msg.what) {
            case 0:
                mView.setData(courseWareList, true);
                break;
        }
    }

    /**
     * The room is the only request parameter; the result arrives in the callback below.
     */
    public void sendRoomMember(String room) {

        HashMap<String, String> param = new HashMap<>();
        param.put("room", room);

        sendMessage(platform.getApiHost() + "/japi/course/room/member/list", param, "2", new OnNetResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    // For code 200, the data array becomes a RoomUserBean list through Gson's
                    // TypeToken, which keeps the generic element type. Code 401 logs out through
                    // exitLogin. Any other code, a failed request or unparsable JSON leaves the
                    // view unchanged.
                    if (jsonObject.optInt("code") == 200) {

                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        // The list is stored in the field and shown from handleMessage, not from
                        // this callback.
                        courseWareList = gson.fromJson(jsonArray.toString(), new TypeToken<List<RoomUserBean>>() {
                        }.getType());
                        getHandler().sendEmptyMessage(0);
                    } else if (jsonObject.optInt("code") == 401) {
                        exitLogin();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
            }

            @Override
            public void sending(int total, int current) {
            }
        });
    }


}
