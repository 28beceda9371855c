/*
 * Drives the splash screen. onCreate reads the saved phone, token and identify, then posts message
 * 0 after 500 ms, which asks the view to begin its permission check. Once permissions are settled,
 * the view calls enterHome. That opens the login screen when any saved credential is missing,
 * otherwise a teacher or student home chosen by identify, and then closes the splash.
 * sendCheckVersion runs separately to fetch app settings into platform. dilogShow builds the
 * no-network dialog once and reuses it.
 */
package com.evvarix.xtk.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.belvelio.library.net.NetMessage;
import com.belvelio.library.net.utils.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.bean.VersionBean;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.SystemUtils;
import com.evvarix.xtk.util.custom.CustomHintDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashPresenter extends ControlPresenter<ISplashView> {

    /**
     * These values are read only once in onCreate, so enterHome never sees stored values that
     * change later.
     */
    private String phone, token;
    private int identify;
    private CustomHintDialog dialog;

    public SplashPresenter(ISplashView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
        phone = PreferencesUtils.getString(getContext(), "phone");
        token = PreferencesUtils.getString(getContext(), "access_token");
        identify = PreferencesUtils.getInt(getContext(), "identify");
        // Message 0 is handled in handleMessage about 500 ms later, so the permission check never
        // starts inside onCreate itself.
        getHandler().sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                mView.setinitPermission();
                break;
        }
    }

    public void sendCheckVersion() {
        try {
            // The request carries the installed version name together with fixed system and app
            // type values.
            NetMessage checkVersionMsg = new NetMessage("https://api.app-host.example/japi/index/version");
            checkVersionMsg.append("version", SystemUtils.getVersionName(getContext()));
            checkVersionMsg.append("sysType", "XTK_APP");
            checkVersionMsg.append("appType", "ANDROID");
            sendPostMessage(checkVersionMsg, false, new OnNetResultCallback() {

                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object object) {
                    LogUtils.e(TAG, "check version result :: " + object);
                    try {
                        JSONObject checkVersionJson = new JSONObject((String) object);
                        int code = checkVersionJson.optInt("code");
                        // Only code 200 updates platform. Any other code just logs the server
                        // message and leaves the previous settings in place.
                        if (code == 200) {
                            JSONObject data = checkVersionJson.optJSONObject("data");
                            Gson gson = new Gson();
                            VersionBean mVersionBean = gson.fromJson(data.toString(), new TypeToken<VersionBean>() {
                            }.getType());
                            VersionBean.AppSettingsBean appSettings = mVersionBean.getAppSettings();
                            // On success, platform's API host and the other settings are replaced,
                            // so requests built afterwards use the new host.
                            platform.setApiHost(appSettings.getApiHost());
                            platform.setPptMaxsize(appSettings.getPptMaxsize());
                            platform.setVipAdImage(appSettings.getVipAdImage());
                            platform.setCatImage(appSettings.getCatImage());
                            platform.setOutline_empty_prompt(appSettings.getOutline_empty_prompt());
                            platform.setVersionBean(mVersionBean);
                        } else {
                            LogUtils.e(TAG, "message " + checkVersionJson.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int total, String object) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public  void enterHome(){
        // Without a network nothing happens and the splash stays open, so entry waits for a later
        // call made while online.
        if (NetUtil.checkNet(getContext())) {
            // Any missing piece sends the user to login. For example, a saved phone and token with
            // identify 0 still opens LoginView.
            if ((TextUtils.isEmpty(phone) || TextUtils.isEmpty(token) || identify == 0)) {
                startActivity(LoginView.class);
            } else {
                // Only identify 2 opens the teacher home; 1, 3 or any other non-zero value opens
                // the student home.
                if (identify == 2) {
                    startActivity(TeacherHomeView.class);
                } else {
                    // 非老师类型，都按学生登录
                    startActivity(HomeView.class);
                }
            }
            // The splash closes after whichever screen was started, so pressing back from there
            // does not return to it.
            exit();
        }
    }

    @Override
    public void dilogShow(String msg, final String check) {
        // The dialog is built once and reused, so every resume without a network shows the same
        // non-cancellable dialog.
        if (dialog == null){
            dialog = new CustomHintDialog(mView.getContext(), -1);
            dialog.setCancelable(false);
        }
        // Buttons are set only for the NO_NET check. Any other check value shows the dialog with
        // whatever message and buttons it already has.
        if(check.equals("NO_NET")){
            dialog.setMessage(msg);
            dialog.setSubmitButton("去设置", new CustomHintDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister() {
                    dialog.dismiss();
                    // Opens the system settings screen. Coming back to the app triggers
                    // SplashView's onResume, which checks the network again.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            dialog.setCancleButton("退出", new CustomHintDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister() {
                    dialog.dismiss();
                    exit();
                }
            });
            dialog.setSubmitOtherButton("稍后设置", new CustomHintDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    dialog.dismiss();
                    exit();
                }

            });
        }
        dialog.show();
    }

    @Override
    public void exit() {
        super.exit();
    }

}
