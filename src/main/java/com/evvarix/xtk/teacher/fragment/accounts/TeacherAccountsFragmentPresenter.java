/*
 * Drives the teacher accounts screen through the ITeacherAccountsFragmentView it is built with.
 * onCreate shows the title and the user stored in the local user-info DAO, then calls initHandler.
 * The success path of sendLoginUserInfoMessage posts to getHandler(), so the fetched UserBean kept
 * in userInfo reaches the view on message 0. onResume reloads from the DAO only when the
 * application's refresh flag is set, and clears that flag. exitLogin tears down the session (DAO
 * table, preferences, the teacher home screen) and opens the login screen, and it also runs when
 * the server answers code 401.
 */
package com.evvarix.xtk.teacher.fragment.accounts;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherAccountsFragmentPresenter extends ControlPresenter<ITeacherAccountsFragmentView> {

    /**
     * Last UserBean parsed from the /japi/users/info response. The network callback writes it and
     * handleMessage case 0 reads it, so it is null until a fetch succeeds.
     */
    private UserBean userInfo;

    public TeacherAccountsFragmentPresenter(ITeacherAccountsFragmentView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle(getContext().getResources().getString(R.string.accounts));
        mView.setUserInfo(XtlApplication.from().getmUserInfoDao().queryUserInfo());
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 0 pushes the fetched user to the view.
            case 0:
                mView.setUserInfo(userInfo);
                break;
        }
    }

    /**
     * Re-reads the stored user from the DAO, not from userInfo, so the view shows what is on disk
     * even if no fetch has happened.
     */
    public void setUserInfo(){
        mView.setUserInfo(XtlApplication.from().getmUserInfoDao().queryUserInfo());
    }

    public void switchStudent(){
        LogUtils.e(TAG," 切换学生端");
        Bundle bundle = new Bundle();
        // The key "swithStu" with value 1 goes to HomeView as a launch extra.
        bundle.putInt("swithStu",1);
        startActivity(HomeView.class,bundle);
        exitActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (XtlApplication.from().isRefreshUserInfo()){
            // The flag is cleared before reloading, so one request set elsewhere causes exactly
            // one DAO reload, and later resumes skip it until the flag is set again.
            XtlApplication.from().setIsRefreshUserInfo(false);
            setUserInfo();
        }
    }

    public void enterSetting(){
        startActivity(SettingView.class);
    }

    @Override
    public void exitLogin(){
        // Teardown runs in this order: mark the logout on the application, stop the teacher
        // heartbeat, drop the stored user table, then finish the teacher home screen if one is
        // open.
        XtlApplication.from().isExitLogin = true;
        XtlApplication.from().stopTeacherHeat();
        XtlApplication.from().getmUserInfoDao().deleteTable();
        if (TeacherHomeView.instance != null) {
            TeacherHomeView.instance.finish();
        }

        // These preferences are overwritten with 0 or an empty string rather than removed, so
        // later reads get those values.
        PreferencesUtils.putInt(getContext(), "identify", 0);
        PreferencesUtils.putString(getContext(), "access_token", "");
        PreferencesUtils.putInt(getContext(), "slectEdId", 0);
        PreferencesUtils.putInt(getContext(), "selectGlId", 0);
        PreferencesUtils.putString(getContext(), "slectEdName", "");
        PreferencesUtils.putString(getContext(), "slectGlName", "");
        PreferencesUtils.putInt(getContext(), "oldidentify", 0);
        // The login screen is started before exit() is called on this presenter.
        startActivity(LoginView.class);
        exit();
    }

    /**
     * 获取登录后用户信息
     */
    public void sendLoginUserInfoMessage() {

        try {
            // POST to the platform's API host with identify set to "1". onSuccess casts the result
            // to a String before parsing it as JSON.
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/users/info");
            message.append("identify", "1");
            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                        // Only code 200 updates userInfo, and 401 forces the full exitLogin
                        // logout. Any other code is only logged through the message line above. A
                        // malformed body lands in the JSONException catch and changes nothing.
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject mJSONObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            // The anonymous TypeToken gives Gson the UserBean type, so the data
                            // object maps onto a new UserBean.
                            userInfo = gson.fromJson(mJSONObject.toString(), new TypeToken<UserBean>() {}
                                    .getType());
                            // Message 0 is sent only after userInfo is assigned, so handleMessage
                            // reads the new value.
                            getHandler().sendEmptyMessage(0);

                        } else if (jsonObject.optInt("code") == 401){
                            exitLogin();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(int fromID, String result) {
                    // Failures are only logged, and the view keeps whatever user it last showed.
                    LogUtils.e(TAG, "onFail : " + result);

                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            // If building the message throws, sendPostMessage is never reached.
            e.printStackTrace();
        }
    }
    /**
     * Casts getContext() to Activity, so this presenter needs an Activity context; any other
     * Context type throws ClassCastException.
     */
    private void exitActivity(){
        ((Activity)getContext()).finish();
    }
}
