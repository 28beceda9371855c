/*
 * Handles the password-change screen's clicks: back exits, submit validates the form and posts the
 * change request, and send-code posts an SMS request for the stored phone. Both replies are parsed
 * as JSON, their message is toasted, and a code of "200" is acted on. The SMS outcome goes through
 * the handler to handleMessage, which starts the 60-second countdown or re-enables the code
 * button. onDestroy cancels that timer.
 */
package com.evvarix.xtk.student.password;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belvelio.library.net.NetMessage;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentUpdatePasswordPresenter extends ControlPresenter<IStudentUpdatePasswordView> {


    /**
     * Both success callbacks and the change-password failure callback dismiss it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Null until the first successful SMS request, and null again after onDestroy.
     */
    private CountDownTimer timer;

    public StudentUpdatePasswordPresenter(IStudentUpdatePasswordView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoadingDialog = new LoadingDialog(getContext(),0);
        mLoadingDialog.setTextMsg("正在修改中");

        initHandler();
    }

    /**
     * The checks stop at the first failure and show one toast. They run in this order: old, new
     * and repeated passwords present, the two new ones equal, code present, then length.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.image_back_view:
                exit();
                break;
            case R.id.tv_update_password:
                String oldPassword = mView.getOldPassword();
                if(TextUtils.isEmpty(oldPassword)){
                    ToastLog("请输入旧密码");
                    return;
                }

                String newPassword = mView.getNewPassword();
                if(TextUtils.isEmpty(newPassword)){
                    ToastLog("请输入新密码");
                    return;
                }


                String aginNewPassword = mView.getNewAginPassword();
                if(TextUtils.isEmpty(aginNewPassword)){
                    ToastLog("请再次输入新密码");
                    return;
                }

                if (!newPassword.equals(aginNewPassword)){
                    ToastLog("两次输入的密码不相同");
                    return;
                }

                String code = mView.getCode();
                if(TextUtils.isEmpty(code)){
                    ToastLog("请输入验证码");
                    return;
                }

                // Only the new password is measured, since the repeat equals it by now: "12345" is
                // rejected and "123456" passes.
                if(newPassword.length() < 6){
                    ToastLog("请至少输入6位密码");
                    return;
                }





                sendRegisterMsg(mView.getOldPassword(),mView.getNewPassword(),mView.getNewAginPassword(),mView.getCode());

                break;

            // getPhone returns the number stored in preferences, not the masked field text, so an
            // empty stored value stops here.
            case R.id.tv_send_code:
                String phone = mView.getPhone();
                if(TextUtils.isEmpty(phone)){
                    ToastLog("请输入手机号");
                    return;
                }
                sendSmsByPhoneMessage(phone);


                break;
        }

    }

    private void ToastMsg(String msg){
        Toast.makeText(getContext(),msg,Toast.LENGTH_LONG).show();
    }
    public void sendRegisterMsg(String oldPass,String newPass,String againPass,String code) {

        // If a NetMessage call throws JSONException, the request is never sent and only a stack
        // trace is printed.
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/user/change/password");

            message.append("oldpassword", oldPass);
            message.append("code", code);
            message.append("password", newPass);
            message.append("password_confirmation", againPass);

            sendPostMessage(message, true, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object result) {

                    LogUtils.e(TAG, "onSuccess:  " + result);

                    mLoadingDialog.dismiss();
                    try {

                        // A reply that isn't a valid JSON string is caught below, so it gives no
                        // toast and no exit.
                        JSONObject jo = new JSONObject((String)result);
                        ToastMsg(jo.optString("message"));

                        // optString also turns a numeric 200 into "200". Any other code shows the
                        // server message but keeps the form open.
                        if ("200".equals(jo.optString("code"))) {
                            exit();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    LogUtils.e(TAG, "onFail:  " + result);
                    mLoadingDialog.dismiss();
                    // Only a fixed message reaches the user; the server text is just logged.
                    ToastMsg("修改失败");
                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Codes 1 and 2 come from the SMS callbacks: 1 starts the countdown and 2 re-enables the
     * button. Code 0 closes the screen.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 0:
                exit();

                break;
            case 1:
                initTimer();
                break;

            case 2:
                mView.setSendCode(true,0);
                break;
        }
    }


    /**
     * Each call cancels any running timer before starting a new one, so onDestroy cancels the only
     * one left.
     */
    public void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // The first tick arrives almost at once with about 60000 ms left, then one follows every
        // second. onFinish restores the button after the minute.
        timer = new CountDownTimer(60 * 1000, 1000) {  // 总时间为60秒, 计时的时间间隔为1秒
            @Override
            public void onTick(long millisUntilFinished) {
                mView.setSendCode(false,millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mView.setSendCode(true,0);
            }
        }.start(); // 记得启动
    }

    /**
     * Reports the outcome as handler message 1 or 2 rather than touching the timer here.
     */
    public void sendSmsByPhoneMessage(String phone) {

        try {
            NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/index/sms");
            netMessage.append("phone", phone);
            netMessage.append("type", "CHANGE_PASSWORD");
            sendPostMessage(netMessage, false, new OnNetResultCallback() {
                @Override
                public void sending(int total, int current) {

                }

                @Override
                public void onSuccess(Object result) {

                    LogUtils.e(TAG, "onSuccess:  " + result);

                    mLoadingDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject((String)result);
                        ToastLog(jo.optString("message"));
                        // Any reply other than "200" leaves the button usable for another try.
                        if ("200".equals(jo.optString("code"))) {
                            getHandler().sendEmptyMessage(1);
                        }else{
                            getHandler().sendEmptyMessage(2);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(int errorCode, String result){

                    ToastLog("获取失败，请重试");
                    // A network failure also re-enables the button.
                    getHandler().sendEmptyMessage(2);
                }
            });
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    /**
     * Cancelling keeps onTick and onFinish from calling setSendCode once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
