/*
 * Drives the account tab: it shows the stored user, handles the tab's buttons, and manages logout
 * and the switch to the teacher side. onCreate reads the user from the local user DAO and the
 * identify preference and renders both. onResume fetches the user from the server when the
 * application flags a refresh, and the parsed result returns to setUserInfo through handler
 * message 0. Logout wipes the user table and the stored preferences before opening the login
 * screen. Switching posts a change request and opens the teacher home without waiting for the
 * reply.
 */
package com.evvarix.xtk.student.fragment.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belvelio.library.net.NetMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.camera.CaptureActivity;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.indent.StudentIndentActivity;
import com.evvarix.xtk.student.invite.AccountsInviteView;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.opinion.AccountsOpinionView;
import com.evvarix.xtk.student.setting.StudentSettingView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountsFragmentPresenter extends ControlPresenter<IAccountsFragmentView> {
    /**
     * Set from the local DAO in onCreate and replaced by the server reply; while it is null,
     * setUserInfo renders and stores nothing.
     */
    private UserBean userInfo;
    private boolean isStartEnter = true;
    private CustomPromptDialog mCustomPromptDialog;
    /**
     * Read from the "identify" preference, default 0, and passed to the view to set the switch
     * button.
     */
    private int identify;

    public AccountsFragmentPresenter(IAccountsFragmentView mView) {
        super(mView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView.setTitle(getContext().getResources().getString(R.string.accounts));
        isStartEnter = false;
        initHandler();
        // Created once here; showChooseDialog does nothing while it is still null.
        mCustomPromptDialog = new CustomPromptDialog(getContext(), 1);
        userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        identify = PreferencesUtils.getInt(getContext(), "identify", 0);
        mView.setShowSwichStatus(identify);
        // Renders the stored user at once, before any server refresh.
        setUserInfo();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Runs on the handler after sendLoginUserInfoMessage has replaced userInfo, so the
                // view is updated from here instead of from the network callback.
                setUserInfo();
                break;
        }

    }

    public void setUserInfo() {
        if (userInfo != null) {
            mView.setUserInfo(userInfo);
            // Writes the shown user back to the local DAO, so a server refresh is also there for
            // the next onCreate.
            XtlApplication.from().getmUserInfoDao().insertTagBeanList(userInfo);
        }
    }

    /**
     * Dispatches on the clicked view id. Integral and coupon only show a toast, the exit icon
     * opens the confirmation dialog, the switch button calls switchStudent, and the other ids open
     * activities.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                startActivity(StudentSettingView.class);
                break;
            case R.id.tv_teacher_switch:
                switchStudent();
                break;
            case R.id.rl_open_vip_again:
                startActivity(OpenVipView.class);
                break;
            case R.id.tv_scan:
                startActivity(new Intent(getContext(), CaptureActivity.class));
                break;
            case R.id.tv_integral:
                ToastLog("敬请期待");
                break;
            case R.id.tv_coupon:
                ToastLog("敬请期待");
                break;
            case R.id.tv_order:
                startActivity(new Intent(getContext(), StudentIndentActivity.class));
                break;
            case R.id.tv_invite:
                startActivity(new Intent(getContext(), AccountsInviteView.class));
                break;
            case R.id.tv_opinion:
                startActivity(new Intent(getContext(), AccountsOpinionView.class));
                break;
            case R.id.tv_exit_icon:
                showChooseDialog();
                break;

        }
    }

    public void showChooseDialog() {
        if (mCustomPromptDialog != null) {
            mCustomPromptDialog.setTitle("温馨提示");
            mCustomPromptDialog.setMessage("确定退出享听课吗？");
            // Cancel only closes the dialog; confirm runs the full exitLogin below.
            mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                }
            });
            mCustomPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    exitLogin();
                }
            });
            mCustomPromptDialog.show();
        }
    }

    @Override
    public void exitLogin() {
        // Marks the application as logged out, clears the user table and finishes the home
        // activity if one is alive, so it does not stay on the back stack.
        XtlApplication.from().isExitLogin = true;
        XtlApplication.from().getmUserInfoDao().deleteTable();
        if (HomeView.instance != null) {
            HomeView.instance.finish();
        }
        // Resets identify, the access token and the saved selections to 0 or empty strings, so the
        // next login starts without them.
        PreferencesUtils.putInt(getContext(), "identify", 0);
        PreferencesUtils.putString(getContext(), "access_token", "");
        PreferencesUtils.putInt(getContext(), "slectEdId", 0);
        PreferencesUtils.putInt(getContext(), "selectGlId", 0);
        PreferencesUtils.putString(getContext(), "slectEdName", "");
        PreferencesUtils.putString(getContext(), "slectGlName", "");
        PreferencesUtils.putInt(getContext(), "oldidentify", 0);

        // The login screen is started before this screen exits.
        startActivity(LoginView.class);
        exit();
    }

    /**
     * 切换到老师端
     */
    public void switchStudent() {
        LogUtils.e(TAG, " 切换老师端");
        // The change request runs asynchronously and its result is only logged; the teacher home
        // opens whatever the reply is.
        sendSwitchStudent();
        Bundle bundle = new Bundle();
        // Passes 2 under the key "swithTea" to TeacherHomeView.
        bundle.putInt("swithTea", 2);
        startActivity(TeacherHomeView.class, bundle);
        // Ends the hosting screen by casting the context, so this presenter's context must be an
        // Activity.
        exitActivity();
    }

    //finish当前页
    private void exitActivity() {
        ((Activity) getContext()).finish();
    }

    //需要时重新获取登陆用户信息
    @Override
    public void onResume() {
        super.onResume();
        if (XtlApplication.from().isRefreshUserInfo()) {
            // The flag is cleared before the request, so each time it is raised yields one refresh
            // request.
            XtlApplication.from().setIsRefreshUserInfo(false);
            sendLoginUserInfoMessage();
        }

        String str = XtlApplication.from().getTabId();
        LogUtils.e(TAG, " onResume ::::: " + str);
        if (str.equals("账号")) {
            if (!isStartEnter) {
            }
        }

    }

    /**
     * 切换身份接口:api/users/change
     * 请求方式:post
     */
    public void sendSwitchStudent() {
        NetMessage netMessage = new NetMessage(platform.getApiHost() + "/api/users/change");
        try {
            // Asks the server to change to identity "2"; a JSONException while building the body
            // is only printed.
            netMessage.append("changeto", "2");
            sendPostMessage(netMessage, true, new OnNetResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);

                }

                @Override
                public void onFail(int errorCode, String result) {

                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //获取登陆用户信息
    public void sendLoginUserInfoMessage() {

        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/users/info");
            // Requests the user info with identify "1".
            message.append("identify", "1");
            sendPostMessage(message, true, new OnNetResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                        // 200 replaces userInfo with the parsed data and posts message 0; 401 logs
                        // out; other codes and failures are only logged.
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject mJSONObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            userInfo = gson.fromJson(mJSONObject.toString(), new TypeToken<UserBean>() {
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
                    LogUtils.e(TAG, "onFail : " + result);
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
