/*
 * Runs the sign-up screen: onClick routes taps to role choice, password visibility, SMS code
 * requests, registration and the agreement page, and reads form values back through IRegisterView.
 * The SMS callback posts message 1 or 2 to the handler, and handleMessage then either starts the
 * 60-second resend countdown or re-enables the send button. Registration validates the form, shows
 * the loading dialog and posts the sign-up request; on success the session is saved and the user
 * is routed by role. onCreate must run before any click, since it calls initHandler and builds the
 * dialog.
 */
package com.evvarix.xtk.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.belvelio.library.net.NetMessage;
import com.belvelio.library.net.utils.NetUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends ControlPresenter<IRegisterView> {

    /**
     * Only one countdown exists at a time; initTimer replaces it, and onDestroy cancels and clears
     * it.
     */
    CountDownTimer timer;

    public RegisterPresenter(IRegisterView mView) {
        super(mView);
    }

    /**
     * Flipped on each tap of the eye icon; starts hidden.
     */
    private boolean isSeePassword = false;

    /**
     * Role code sent as identify: "1" after a student tap, "2" after a teacher tap.
     */
    private String identify; //身份

    /**
     * Built in onCreate and shown by registerAcc; the no-network, success and failure paths of the
     * sign-up request dismiss it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede any getHandler use, since the SMS callbacks post to that handler.
        initHandler();
        mView.setLayout(false, false);
        mLoadingDialog = new LoadingDialog(getContext(), 0);
        mLoadingDialog.setTextMsg("正在注册中");
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.image_back_view:
            case R.id.tv_right_title:
                exit();
                break;
            // The icon and its row both select the role, then restyle the layout with isClick true
            // and isTeacher matching the choice.
            case R.id.iv_student: //学生
            case R.id.rl111:
                identify = "1";
                mView.setLayout(true, false);
                break;
            case R.id.iv_teacher: //老师
            case R.id.rl11:
                identify = "2";
                mView.setLayout(true, true);
                break;
            case R.id.iv_password_see: //密码是否可见
                isSeePassword = !isSeePassword;
                mView.setPasswordSee(isSeePassword);
                break;
            // An empty phone is rejected with a toast before any request is sent.
            case R.id.tv_send_code: //发送验证码
                if (TextUtils.isEmpty(mView.getAccount())) {
                    ToastLog("请输入手机号");
                    return;
                }
                sendSmsByPhoneMessage(mView.getAccount());
                break;
            case R.id.tv_register: //注册
                registerAcc();
                break;
            case R.id.tv_user_agreement://协议
                Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                intent.putExtra("url", "http://agreement.example/register.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 验证码计时器
     */
    public void initTimer(){
        // Cancelling the old timer keeps two countdowns from both driving setSendCode after a
        // repeated successful send.
        if (timer != null) {
            timer.cancel();
        }
        // 60000 ms in total, in 1000 ms steps: onTick gets the remaining ms, about 59000 then
        // 58000 and so on, keeping the button disabled until onFinish re-enables it with 0.
        timer = new CountDownTimer(60000,1000){
            @Override
            public void onTick(long l) {
                mView.setSendCode(false,l);
            }

            @Override
            public void onFinish() {
                mView.setSendCode(true,0);
            }

        }.start();
    }

    /**
     * 检查注册信息
     */
    private void registerAcc() {
        // Checks run in the order phone, password, code, length, and the first failure toasts and
        // stops, so the dialog is shown only for a complete form.
        if (TextUtils.isEmpty(mView.getAccount())){
            ToastLog("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(mView.getPassword())){
            ToastLog("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(mView.getVerCode())){
            ToastLog("请输入验证码");
            return;
        }
        // Length is counted in chars: "12345" is rejected and "123456" passes.
        if (mView.getPassword().length() < 6){
            ToastMsgUtil.ToastMsg(getContext(),"请输入至少6位密码");
            return;
        }
        // Shown before the request so that the no-network branch and the callbacks in
        // sendRegisterMsg dismiss an already visible dialog.
        mLoadingDialog.show();

        sendRegisterMsg(mView.getAccount(), mView.getVerCode(),
                mView.getPassword(), identify,
                mView.getInviteCode(),mView.getAddressId());
    }

    @Override
    public void exit() {
        super.exit();
    }

    /**
     * 发送获取注册包
     *
     * @param phone  手机号
     * @param code   验证码
     * @param password   密码
     * @param identify   身份
     */
    public void sendRegisterMsg(final String phone, String code, String password,String identify, String invite_code, String address) {
        // Without a connection the request is skipped and the dialog shown by registerAcc is
        // closed here.
        if (!NetUtil.checkNet(getContext())) {
            mLoadingDialog.dismiss();
            ToastLog("网络异常，请检查您的网络");
            return;
        }
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/index/signup");
            message.append("phone", phone);
            message.append("code", code);
            message.append("password", password);
            message.append("identify", identify);
            message.append("invite_code", invite_code);
            message.append("cityId", address);
            super.sendPostMessage(message, false, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess");
                    mLoadingDialog.dismiss();
                    JSONObject jo = null;
                    try {
                        // The result is cast to String, so the base class must deliver the
                        // response body as a string.
                        jo = new JSONObject((String) result);
                        ToastLog(jo.optString("message"));
                        // Only code "200" counts as success; any other code just leaves the server
                        // message toasted above.
                        if ("200".equals(jo.optString("code"))) {
                            JSONObject data = jo.optJSONObject("data");

                            // Saves the session from data. The phone comes from the form argument
                            // rather than the response, and it must be written before the alias
                            // calls below read it back.
                            PreferencesUtils.putInt(getContext(),"uid", data.optInt("uid"));
                            PreferencesUtils.putInt(getContext(),"identify",data.optInt("identify"));
                            PreferencesUtils.putString(getContext(),"access_token",data.optString("access_token"));
                            PreferencesUtils.putString(getContext(),"phone", phone);
                            PreferencesUtils.putInt(getContext(),"expires_in",data.optInt("expires_in"));

                            int teacherOrStudent = data.optInt("identify");
                            final PushAgent mPushAgent = PushAgent.getInstance(getContext());
                            // The old alias is deleted first and the new one is set only inside
                            // that callback, so the two calls cannot race; both use the stored
                            // phone with alias type "android".
                            mPushAgent.deleteAlias(PreferencesUtils.getString(getContext(),"phone"), "android",
                                            new UTrack.ICallBack() {
                                                @Override
                                                public void onMessage(boolean b, String s) {
                                                    mPushAgent
                                                            .setAlias(PreferencesUtils.getString(getContext(),"phone"), "android",
                                                                    new UTrack.ICallBack() {
                                                                        @Override
                                                                        public void onMessage(boolean b, String s) {}
                                                                    });
                                                }
                                            });

                            // An identify of 2 goes to the teacher success screen; any other value
                            // goes to HomeView, including a missing one, which optInt reads as 0.
                            if (teacherOrStudent == 2){
                                startActivity(RegisterSuccessActivity.class); //教师
                            }else {
                                startActivity(HomeView.class);
                            }
                            // Closes the login screen if its static instance is still held, so
                            // pressing back does not return to it.
                            if (LoginView.instance!=null){
                                LoginView.instance.finish();
                            }
                            XtlApplication.from().isExitLogin = false;
                            exit();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(int errorCode, String result) {
                    // Any transport failure dismisses the dialog and shows a generic failure toast
                    // instead of the server text.
                    LogUtils.e(TAG, "onFail:  " + result);
                    mLoadingDialog.dismiss();
                    ToastLog("注册失败");
                }

                @Override
                public void sending(int total, int current) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送获取短信包
     *
     * @param phone  手机号
     */
    public void sendSmsByPhoneMessage(String phone) {
        try {
            // Type REGISTER asks for a sign-up code. The outcome is handed to the handler as a
            // message rather than applied to the view directly.
            NetMessage netMessage = new NetMessage(platform.getApiHost() + "/japi/index/sms");
            netMessage.append("phone", phone);
            netMessage.append("type", "REGISTER");
            super.sendPostMessage(netMessage, false, new OnNetResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess:  " + result);
                    mLoadingDialog.dismiss();
                    JSONObject jo;
                    try {
                        jo = new JSONObject((String) result);
                        ToastLog(jo.optString("message"));
                        // "200" posts 1 to start the countdown; any other code posts 2 to
                        // re-enable the button.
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
                    // A failed request also posts 2, so the send button becomes usable again.
                    getHandler().sendEmptyMessage(2);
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
        // A what of 1 starts the resend countdown; a what of 2 resets the send button to enabled
        // with 0 ms left.
        switch (msg.what) {
            case 1:
                initTimer();
                break;
            case 2:
                mView.setSendCode(true,0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from calling into the view after the screen is destroyed.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
}
