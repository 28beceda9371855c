/*
 * Drives the study page: on creation it shows the title and the user cached in the local user DAO,
 * then serves sign-in and user info requests whose callbacks post handler messages. The userInfo
 * field is shared: onCreate, onResume and a successful info response each overwrite it, and
 * message 3 writes whatever it holds at that moment back to the DAO. Sign-in chains the info
 * request only after a response whose code is not 401.
 */
package com.evvarix.xtk.student.fragment.mystudy;

import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyStudyFragmentPresenter extends ControlPresenter<IMyStudyFragmentView> {

    public MyStudyFragmentPresenter(IMyStudyFragmentView view) {
        super(view);
    }

    private UserBean userInfo;
    /**
     * Starts true and is cleared in onCreate, so onResume refreshes only once onCreate has run.
     */
    private boolean isStartEnter = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle(getContext().getResources().getString(R.string.myStudy));
        isStartEnter = false;

        //直接从本地获取
        userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        mView.setNameData(userInfo);
        initHandler();
    }

    public List<BaseCourseBean> getData(int course) {


        List<BaseCourseBean> list = new ArrayList<>();


        return list;

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only values 0 and 3 are handled here, and both are posted by the network callbacks
        // below.
        switch (msg.what) {
            case 0:  //签到完成后调用
                mView.changeStatus(false);

                break;
            case 3:  //userinfo 后调用
                XtlApplication.from().getmUserInfoDao().insertTagBeanList(userInfo);//加入数据库

                break;
        }
    }

    /**
     * 获取签到
     */
    public void sendSiginedMessage() {
        // Any response code other than 401 counts as done: the loading state is cleared, the
        // server message is toasted and the user info request follows.
        sendMessage(platform.getApiHost() + "/japi/signin", null, "1", new OnNetResultCallback() {
            @Override
            public void sending(int total, int current) {
            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.e(TAG, "onSuccess live result :: " + result);
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    LogUtils.e(TAG, "sendTeacherLiveListMessage message ::: " + jsonObject.optString("message"));
                    // After a 401 the flow stops: no message 0, no toast, no user info request.
                    if (jsonObject.optInt("code") == 401) {
                        exitLogin();//未授权无法访问
                        return;
                    }
                    getHandler().sendEmptyMessage(0);
                    ToastLog(jsonObject.optString("message"));

                    //调取userinfo

                    sendLoginUserInfoMessage();
                } catch (JSONException e) {
                    // A body that is not JSON ends here without message 0, so changeStatus(false)
                    // is not called on this path.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String result) {
                // A transport failure only toasts; neither message 0 nor the user info request
                // follows.
                ToastLog("签到失败");
            }
        });
    }

    public void sendLoginUserInfoMessage() {
        try {
            // Building the message can throw JSONException, which the outer catch handles, and
            // then no request is sent.
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/users/info");

            message.append("identify", "1");
            sendPostMessage(message, true, new OnNetResultCallback() {

                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object result) {

                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {

                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                        // Only code 200 updates the user and 401 logs out; any other code is
                        // ignored.
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject mJSONObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            // Replaces the shared userInfo with the parsed data before posting
                            // message 3, which stores that same object.
                            userInfo = gson.fromJson(mJSONObject.toString(), new TypeToken<UserBean>() {
                            }.getType());


                            getHandler().sendEmptyMessage(3);//userinfo


                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();//未授权无法访问
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    LogUtils.e(TAG, "onFail : " + result);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        String tabId = XtlApplication.from().getTabId();
        LogUtils.e(TAG, " onResume ::::: " + tabId);
        // getTabId must not return null, since equals is called on it; the refresh runs only on
        // the matching tab.
        if (tabId.equals("我的学习") && !isStartEnter) {
            //直接从本地获取
            userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
            mView.setNameData(userInfo);
            // Both page overloads run on each refresh, the one without arguments first, then the
            // one given the application's messageType.
            mView.changePage();
            mView.changePage(XtlApplication.from().messageType);
        }

    }


}
