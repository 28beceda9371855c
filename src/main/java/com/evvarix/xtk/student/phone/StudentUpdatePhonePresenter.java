/*
 * Drives a two-stage phone number change: first the stored number is verified, then a new number
 * is verified and submitted. onCreate loads the user record and shows the current number masked.
 * While unCode is empty, the send button requests an UNBINDING SMS for the stored number, and the
 * confirm button only saves the typed code into unCode and clears the form for a new number. Once
 * unCode is set, the send button requests a BINDING SMS for the typed number, and confirm posts it
 * with both codes. SMS results come back as handler messages that start the 60-second countdown or
 * re-enable the send button.
 */
package com.evvarix.xtk.student.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentUpdatePhonePresenter extends ControlPresenter<IStudentUpdatePhoneView> {
    /**
     * Countdown shown on the send-code button; it is set to null when cancelled so later checks
     * see no active countdown.
     */
    private CountDownTimer timer;
    private LoadingDialog mLoadingDialog;
    /**
     * Code received for the old number; empty means stage one, and it is reset to empty when the
     * change request is rejected.
     */
    private String unCode = "";
    private UserBean userInfo;
    /**
     * Unmasked stored phone, used as the SMS target in stage one and to restore the masked field.
     */
    private String phoneN;

    public StudentUpdatePhonePresenter(IStudentUpdatePhoneView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up before any request is made, so the SMS callbacks can post to getHandler().
        initHandler();
        mView.setTitle("修改手机号");
        mLoadingDialog = new LoadingDialog(getContext(), 0);
        mLoadingDialog.setTextMsg("正在修改中");
        // Falls back to a fresh UserInfoDao when the application has none cached; queryUserInfo
        // must return a record, since its phone is read right after.
        if (XtlApplication.from().getmUserInfoDao() == null) {
            userInfo = new UserInfoDao(getContext()).queryUserInfo();
        } else {
            userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        }
        phoneN = userInfo.getPhone();
        // Puts the view in stage one, with the field locked to the masked number.
        mView.setAccount(phoneN);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                exit();
                break;
            case R.id.tv_send_code:
                String account = mView.getAccount();
                // In stage one this checks the masked text, but the SMS goes to phoneN rather than
                // to the field contents.
                if (TextUtils.isEmpty(account)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入手机号");
                    return;
                }
                // Type 5 selects UNBINDING for the old number; any other type, here 6, selects
                // BINDING for the new one.
                if (TextUtils.isEmpty(unCode)) {
                    sendSmsByPhoneMessage(phoneN,5);
                }else {
                    sendSmsByPhoneMessage(account,6);
                }
                break;
            case R.id.tv_register:
                registerAcc();
                break;
        }
    }

    private void registerAcc() {
        if (TextUtils.isEmpty(mView.getAccount())) {
            ToastMsg("请输入手机号");
        } else if (TextUtils.isEmpty(mView.getVerCode())) {
            ToastMsg("请输入验证码");
        } else {
            // Stage one ends locally with no request: the typed code is kept, the form is cleared
            // and unlocked for the new number, and the countdown is stopped so it cannot overwrite
            // the reset button text.
            if (TextUtils.isEmpty(unCode)) {
                unCode = mView.getVerCode();
                mView.setUpdataStatus(false);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            } else {
                // Stage two: the dialog is dismissed by either callback of sendRegisterMsg.
                mLoadingDialog.show();
                sendRegisterMsg(mView.getAccount(), mView.getVerCode(), unCode);
            }
        }
    }

    private void ToastMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        super.exit();
    }

    /**
     * Posts the SMS request. A 200 code posts message 1 to start the countdown, 401 logs out, and
     * any other code or a network failure posts message 2 to re-enable the button. A response that
     * fails to parse only prints the stack trace and leaves the button as it was.
     */
    public void sendSmsByPhoneMessage(String phone,int type){
        try {
            NetMessage message = new NetMessage(platform.getApiHost()
                    + "/japi/index/sms");
            message.append("phone", phone);
            if (type==5){
                message.append("type", "UNBINDING");
            }else {
                message.append("type", "BINDING");
            }
            sendPostMessage(message, false,
                    new ControlPresenter.OnNetResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.e(TAG, "onSuccess:  " + result);
                            mLoadingDialog.dismiss();
                            try {
                                JSONObject jo = new JSONObject((String) result);
                                ToastLog(jo.optString("message"));
                                // The code is compared as text for 200 but as an int for 401;
                                // optInt also parses a numeric string.
                                if ("200".equals(jo.optString("code"))) {
                                    getHandler().sendEmptyMessage(1);
                                } else if (jo.optInt("code") == 401) {
                                    exitLogin();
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
                            getHandler().sendEmptyMessage(2);
                        }
                        @Override
                        public void sending(int total, int current) {
                        }
                    });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Submits the new phone with its code, and the old number's code as unbind_code.
     */
    public void sendRegisterMsg(final String phone, String code, String unbind_code) {
        try {
            NetMessage message = new NetMessage(
                    platform.getApiHost()
                            + "/japi/user/change/phone");
            message.append("phone", phone);
            message.append("code", code);
            message.append("unbind_code", unbind_code);
            sendPostMessage(message,
                    true, new ControlPresenter.OnNetResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.e(TAG, "onSuccess:  " + result);
                            mLoadingDialog.dismiss();
                            try {
                                JSONObject jo = new JSONObject((String) result);
                                ToastMsg(jo.optString("message"));
                                if ("200".equals(jo.optString("code"))) {
                                    // On success the new number is written to the user record and
                                    // to preferences, result 11 is set for the caller, and the
                                    // screen closes.
                                    XtlApplication.from().getmUserInfoDao().updateUserInfo("phone", phone);
                                    PreferencesUtils.putString(getContext(), "phone", phone);
                                    setResult(11);
                                    exit();
                                } else if (jo.optInt("code") == 401) {
                                    exitLogin();
                                } else {
                                    // A rejected change sends the user back to stage one: unCode
                                    // is cleared, the countdown is stopped, and the field is
                                    // locked again to the masked old number.
                                    unCode = "";
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                   mView.setAccount(phoneN);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String result) {
                            LogUtils.e(TAG, "onFail:  " + result);
                            mLoadingDialog.dismiss();
                            ToastMsg("修改失败，请重试");
                        }

                        @Override
                        public void sending(int total, int current) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 closes the screen, 1 starts the countdown after a successful SMS, and 2
        // re-enables the send button.
        switch (msg.what) {
            case 0:
                exit();
                break;
            case 1:
                initTimer();
                break;
            case 2:
                mView.setSendCode(true, 0);
                break;
        }
    }

    /**
     * Any running countdown is cancelled first, so two timers never update the button at once. It
     * ticks every second for 60 seconds; a tick with 45300 ms left shows 45 in the view.
     */
    public void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(1000 * 60, 1000) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its callbacks from reaching the view after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
