/*
 * Backs the forgot-password screen with two requests: one asks the server to text a
 * FORGET_PASSWORD code, and the other posts the phone, the code and the new password twice to
 * reset it. The code request's reply goes through the handler. Message 1 (reply code 200) starts a
 * 60-second countdown that keeps the view's send button disabled, and message 2 (any other code or
 * a failed request) re-enables it. A successful reset closes the screen, a 401 goes to exitLogin,
 * and onDestroy cancels the timer so it stops calling the view.
 */
package com.evvarix.xtk.login.forgetpassword;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;

import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordPresenter extends ControlPresenter<IForgetPasswordView> {

    private LoadingDialog mLoadingDialog;
    /**
     * At most one countdown is kept here, because initTimer cancels the old one before replacing
     * it.
     */
    private CountDownTimer timer;

    public ForgetPasswordPresenter(IForgetPasswordView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(getContext(), 0);
        mLoadingDialog.setTextMsg("正在修改中");
        // The handler receives messages 1 and 2, both posted from sendSmsByPhoneMessage.
        initHandler();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                initTimer();
                break;
            case 2:
                mView.setSendCode(true, 0);
                break;
        }
    }

    public void initTimer() {
        // Cancelling first keeps two timers from updating the button at once when a code is
        // requested again.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60000 ms with a 1000 ms tick; onTick passes the remaining milliseconds, for
        // example 42500, to the view, and onFinish re-enables the button.
        timer = new CountDownTimer(60 * 1000, 1000) {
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
     * re_password is sent as password_confirmation; the view has already checked that it equals
     * password.
     */
    public void sendForgetPasswordMessage(String phone, String code, String password, String re_password) {
        // Shown before the request and dismissed on failure and on every reply.
        mLoadingDialog.show();
        // Built outside the try block, since only the append and send calls throw JSONException.
        NetMessage message = new NetMessage(platform.getApiHost() + "/japi/index/password/forget");
        try {
            message.append("phone", phone);
            message.append("code", code);
            message.append("password", password);
            message.append("password_confirmation", re_password);
            sendPostMessage(message, false, new ControlPresenter.OnNetResultCallback() {
                @Override
                public void sending(int state, int progress) {

                }

                @Override
                public void onSuccess(Object result) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        // A 200 closes the screen, a 401 goes to exitLogin, and any other code
                        // shows a generic failure toast followed by the server's message.
                        if (jsonObject.optInt("code") == 200) {
                            ToastLog("修改成功");
                            exit();
                        } else if (jsonObject.optInt("code") == 401) {
                            exitLogin();
                        } else {
                            ToastLog("修改失败");
                            ToastLog(jsonObject.optString("message"));
                            LogUtils.e(TAG, " message fail" + jsonObject.optString("message"));
                        }
                        mLoadingDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastLog("修改失败");
                        mLoadingDialog.dismiss();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    ToastLog("修改失败");
                    mLoadingDialog.dismiss();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply sets the button state: 200 posts message 1 to start the countdown, and any other
     * code posts message 2 to re-enable the button.
     */
    public void sendSmsByPhoneMessage(String phone) {
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/index/sms");
            message.append("phone", phone);
            message.append("type", "FORGET_PASSWORD");
            sendPostMessage(message, false, new ControlPresenter.OnNetResultCallback() {
                @Override
                public void sending(int state, int progress) {

                }

                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess:  " + result);
                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject((String) result);
                        ToastLog(jo.optString("message"));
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
                public void onFail(int errorCode, String result) {
                    ToastLog("获取失败，请重试");
                    // A failed request re-enables the button so the user can ask again.
                    getHandler().sendEmptyMessage(2);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled and cleared so no tick reaches the view after it is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
