/*
 * Drives the SMS login screen: requesting a verification code, logging in with phone and code, and
 * binding a phone number to a third-party login. Network replies arrive in callbacks, which save
 * session values in preferences and then post a numbered message to the presenter's handler.
 * handleMessage turns message 0 into the post-login navigation, 1 into a 60-second resend
 * countdown and 2 into re-enabling the send button. The identify field carries the account type
 * from the reply to the navigation step. onCreate must run before the request methods, since they
 * use the loading dialog it creates.
 */
package com.evvarix.xtk.login.sms;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsLoginPresenter extends ControlPresenter<ISmsLogin> {


    /**
     * At most one countdown is kept here; initTimer replaces it and onDestroy cancels it.
     */
    private CountDownTimer timer;
    private LoadingDialog mLoadingDialog;
    /**
     * Account type from the last successful login or binding reply, read later in handleMessage to
     * pick the home screen.
     */
    private int identify;

    public SmsLoginPresenter(ISmsLogin mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(getContext(), 0);
        mLoadingDialog.setTextMsg("正在登录中");
        // Called here so the handler exists before any network callback posts to it.
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Deletes the push alias for the stored phone and sets it again only once the
                // delete reports back, so the set follows the delete. The phone read here is the
                // number the login callback has just saved.
                final PushAgent mPushAgent = PushAgent.getInstance(getContext());
                mPushAgent.deleteAlias(PreferencesUtils.getString(getContext(), "phone"), "android", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        mPushAgent.setAlias(PreferencesUtils.getString(getContext(), "phone"), "android", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                            }
                        });
                    }
                });
                // Closes the login screen if it is still open so it does not stay beneath the home
                // screen.
                if (LoginView.instance != null) {
                    LoginView.instance.finish();
                }
                // Example: identify 2 opens TeacherHomeView; 1, or 0 from a missing key since
                // optInt defaults to 0, opens HomeView.
                if (identify == 2) {
                    startActivity(TeacherHomeView.class);
                } else {
                    startActivity(HomeView.class);
                }
                XtlApplication.from().isExitLogin = false;
                exit();
                break;
            case 1:
                initTimer();
                break;
            case 2:
                // Posted when a code request is refused or fails, so the user can ask again at
                // once.
                mView.setSendCode(true, 0);
                break;
        }
    }

    /**
     * 短信登录
     *
     * @param phone
     * @param code
     */
    public void sendSmsLoginMessage(final String phone, String code) {
        // Shown before the request; both onSuccess and onFail dismiss it.
        mLoadingDialog.show();
        NetMessage message = new NetMessage(platform.getApiHost() + "/japi/index/login/mobile");
        try {
            message.append("phone", phone);
            message.append("code", code);
            sendPostMessage(message, false, new OnNetResultCallback() {

                @Override
                public void onSuccess(Object content) {
                    LogUtils.e(TAG, "onSuccess");
                    try {
                        mLoadingDialog.dismiss();
                        JSONObject jo = new JSONObject((String) content);
                        ToastLog(jo.optString("message"));
                        // optString turns a numeric code into text, so both 200 and "200" in the
                        // reply match here.
                        if ("200".equals(jo.optString("code"))) {
                            JSONObject data = jo.optJSONObject("data");
                            // uid, identify, access_token, phone and expires_in are all written
                            // before message 0 is posted, so handleMessage and the push alias
                            // calls read the new values.
                            PreferencesUtils.putInt(getContext(), "uid", data.optInt("uid"));
                            identify = data.optInt("identify");
                            PreferencesUtils.putInt(getContext(), "identify", identify);
                            PreferencesUtils.putString(getContext(), "access_token", data.optString("access_token"));
                            PreferencesUtils.putString(getContext(), "phone", phone);
                            PreferencesUtils.putInt(getContext(), "expires_in", data.optInt("expires_in"));
                            getHandler().sendEmptyMessage(0);
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON ends here with a failure toast; the
                        // dialog was already dismissed above.
                        e.printStackTrace();
                        ToastLog("登录失败");
                    }

                }

                @Override
                public void onFail(int status, String message) {
                    ToastLog("登录失败");
                    mLoadingDialog.dismiss();
                }

                @Override
                public void sending(int current, int total) {
                }

            });
        } catch (JSONException e) {
            // append declares JSONException; if it is thrown, sendPostMessage is never reached and
            // no request goes out.
            e.printStackTrace();
        }
    }

    /**
     * Cancelling first stops two timers from writing to the same button when the code is requested
     * again. Example: the view gets setSendCode(false, remaining) about once per second, so 45200
     * ms remaining shows 45, and setSendCode(true, 0) after 60 seconds.
     */
    public void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mView.setSendCode(false, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mView.setSendCode(true, 0);
            }
        }.start();
    }

    /**
     *  手机短信获取
     * @param phone
     * @param type
     */
    public void sendSmsByPhoneMessage(String phone,String type) {
        try {
            NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/index/sms");
            netMessage.append("phone", phone);
            netMessage.append("type", type);
            sendPostMessage(netMessage, false, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object content) {
                    LogUtils.e(TAG, "onSuccess:  " + content);
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject((String) content);
                        ToastLog(jo.optString("message"));
                        // Code 200 posts message 1 to start the countdown; any other code posts 2
                        // and leaves the button usable.
                        if ("200".equals(jo.optString("code"))) {
                            getHandler().sendEmptyMessage(1);
                        } else {
                            getHandler().sendEmptyMessage(2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int status, String message) {
                    ToastLog("获取失败，请重试");
                    // A network failure also re-enables the button through message 2.
                    getHandler().sendEmptyMessage(2);
                }

                @Override
                public void sending(int current, int total) {

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 三方登录绑定手机号
     */
    public void sendBindMobile(String phone,String authId,String code){
        // Reply handling and navigation match sendSmsLoginMessage; the third-party authId is sent
        // along with phone and code.
        try {
            NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/index/binding/mobile");
            netMessage.append("phone", phone);
            netMessage.append("authId", authId);
            netMessage.append("code", code);
            sendPostMessage(netMessage, false, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object content) {
                    LogUtils.e(TAG, "onSuccess");
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject((String) content);
                        ToastLog(jo.optString("message"));
                        if ("200".equals(jo.optString("code"))) {
                            JSONObject data = jo.optJSONObject("data");
                            PreferencesUtils.putInt(getContext(), "uid", data.optInt("uid"));
                            identify = data.optInt("identify");
                            PreferencesUtils.putInt(getContext(), "identify", identify);
                            PreferencesUtils.putString(getContext(), "access_token", data.optString("access_token"));
                            PreferencesUtils.putString(getContext(), "phone", phone);
                            PreferencesUtils.putInt(getContext(), "expires_in", data.optInt("expires_in"));
                            getHandler().sendEmptyMessage(0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastLog("登录失败");
                    }
                }

                @Override
                public void onFail(int status, String message) {
                    ToastLog("登录失败");
                }

                @Override
                public void sending(int current, int total) {

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks from calling the view after the screen is gone; the null lets a later
        // initTimer start without cancelling a dead timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
