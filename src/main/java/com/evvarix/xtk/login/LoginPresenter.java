/*
 * Drives the login screen through two paths that both end in handler message 0: the phone path
 * checks the typed phone and password, posts them to the login endpoint, and on a 200 reply stores
 * uid, identify, access token, phone and expiry in preferences. The WeChat path registers this
 * presenter as the application's WeChat listener, sends an auth request, and posts the code that
 * comes back to onComplete. A 200 reply stores the same fields, then a user-info request fills in
 * the phone before message 0 is posted, while a 201 reply saves its message as authId and posts
 * message 2. Message 0 re-binds the push alias to the stored phone, opens the teacher or student
 * home depending on identify, and closes this screen. Message 2 opens SMS login for binding.
 * onCreate sets up the handler and the loading dialog that these request paths use.
 */
package com.evvarix.xtk.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.belvelio.library.net.NetMessage;
import com.belvelio.library.net.utils.NetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.ControlPresenter;
import com.evvarix.xtk.login.forgetpassword.ForgetPasswordView;
import com.evvarix.xtk.login.sms.SmsLoginView;
import com.evvarix.xtk.register.RegisterView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.LoadingDialog;
import com.evvarix.xtk.wxapi.WXActionListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginPresenter extends ControlPresenter<ILoginView> implements WXActionListener {

    /**
     * Role code taken from the last successful login reply and kept in a field so handleMessage
     * case 0 can choose the home screen: 2 opens the teacher home, any other value the student
     * home.
     */
    private int identify;

    public LoginPresenter(ILoginView mView) {
        super(mView);
    }

    /**
     * Created in onCreate, so it is null before then; shown before the phone and WeChat login
     * requests and dismissed as their replies are handled.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler set up here receives messages 0 and 2 in handleMessage below.
        initHandler();
        mLoadingDialog = new LoadingDialog(getContext(), 0);
        mLoadingDialog.setTextMsg("正在登录中");
    }

    /**
     * Dispatches by view id; ids not listed here fall through and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                exit();
                break;
            case R.id.tv_right_title://注册
                startActivity(RegisterView.class);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_login_wx:
                loginWechat();
                break;
            case R.id.tv_forget_password:
                startActivity(ForgetPasswordView.class);
                break;
            case R.id.tv_sms_verification_login:
                startActivity(SmsLoginView.class);
                break;
        }
    }

    /**
     * The account is checked before the password, so an empty account hides the password prompt;
     * TextUtils.isEmpty treats null and "" alike, and only when both fields pass is the dialog
     * shown and the request sent.
     */
    private void login() {
        if (TextUtils.isEmpty(mView.getAccount())) {
            ToastMsg("请输入手机号");
        } else if (TextUtils.isEmpty(mView.getPassword())) {
            ToastMsg("请输入密码");
        } else {
            mLoadingDialog.show();
            sendLoginMsg(mView.getAccount(), mView.getPassword());
        }
    }

    public void loginWechat() {
        // Registered before sendReq so the application can hand the auth result back to
        // onComplete, onError or onCancel on this presenter.
        XtlApplication.from().setWxActionListener(this);
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope for user-profile authorization; state is a fixed tag
        // sent along with the request.
        req.scope = "snsapi_userinfo";
        req.state = "carjob_wx_login";
        XtlApplication.from().getWxapi().sendReq(req);
    }

    /**
     * Logs each message at error level before showing it as a long toast.
     */
    private void ToastMsg(String msg) {
        LogUtils.e(TAG, " msg : " + msg);
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 退出
     */
    @Override
    public void exit() {
        super.exit();
    }

    /**
     * 请求网络
     */
    public void sendLoginMsg(String phone, String password) {
        // With no network, the dialog that login() already showed is dismissed and no request goes
        // out.
        if (!NetUtil.checkNet(getContext())) {
            mLoadingDialog.dismiss();
            ToastLog("网络异常，请检查您的网络");
            return;
        }
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/index/login");
            message.setToken("");
            message.append("phone", phone);
            message.append("password", password);
            sendPostMessage(message, false, new ControlPresenter.OnNetResultCallback() {

                @Override
                public void sending(int state, int progress) {

                }

                @Override
                public void onSuccess(Object result) {
                    // the response carries the access token, so it is not logged
                    LogUtils.e(TAG, "onSuccess");

                    try {
                        // Dismissed before parsing, so the dialog closes even when the reply is
                        // malformed or not a success.
                        mLoadingDialog.dismiss();
                        JSONObject jo = new JSONObject((String) result);
                        // The server's message is shown for every parsed reply, whether or not it
                        // is a success.
                        ToastMsg(jo.optString("message"));
                        // optString turns a numeric 200 into "200", so the check matches whether
                        // the server sends the code as a number or as a string.
                        if ("200".equals(jo.optString("code"))) {
                            JSONObject data = jo.optJSONObject("data");
                            // The opt getters never throw on a missing key: an absent uid,
                            // identify or expires_in is stored as 0 and an absent token as an
                            // empty string.
                            PreferencesUtils.putInt(getContext(), "uid", data.optInt("uid"));
                            identify = data.optInt("identify");
                            PreferencesUtils.putInt(getContext(), "identify", identify);
                            PreferencesUtils.putString(getContext(), "access_token", data.optString("access_token"));
                            // The phone comes from the view rather than the reply; handleMessage
                            // case 0 reads it back from preferences as the push alias.
                            PreferencesUtils.putString(getContext(), "phone", mView.getAccount());
                            PreferencesUtils.putInt(getContext(), "expires_in", data.optInt("expires_in"));
                            // Posted only after every preference is written, because case 0 reads
                            // the phone from them.
                            getHandler().sendEmptyMessage(0);
                        }
                    } catch (JSONException e) {
                        // Reached when the reply is not a JSON object; the dialog was already
                        // dismissed above.
                        e.printStackTrace();
                        ToastMsg("登录失败");
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    LogUtils.e(TAG, "onFail:  " + result);
                    mLoadingDialog.dismiss();
                    ToastMsg("登录失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信登录
     */
    public void sendLoginWechatMsg(String code) {
        // Called from onComplete with the auth code; unlike the phone path, the dialog is shown
        // here, and only after the network check passes.
        if (!NetUtil.checkNet(getContext())) {
            ToastLog("网络异常，请检查您的网络");
            return;
        }
        mLoadingDialog.show();
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/index/login/app/wechat");
            message.setToken("");
            message.append("code", code);
            message.append("loginType", "WX");
            sendPostMessage(message, false, new ControlPresenter.OnNetResultCallback() {

                @Override
                public void sending(int state, int progress) {

                }

                @Override
                public void onSuccess(Object result) {
                    // the response carries the access token, so it is not logged
                    LogUtils.e(TAG, "onSuccess");

                    try {
                        JSONObject jo = new JSONObject((String) result);

                        // On 200 the dialog stays open, because a second request,
                        // sendLoginUserInfoMessage, follows and dismisses it when it finishes.
                        if ("200".equals(jo.optString("code"))) {
                            JSONObject data = jo.optJSONObject("data");
                            PreferencesUtils.putInt(getContext(), "uid", data.optInt("uid"));
                            identify = data.optInt("identify");
                            PreferencesUtils.putInt(getContext(), "identify", identify);
                            PreferencesUtils.putString(getContext(), "access_token", data.optString("access_token"));
                            // Overwrites any phone stored by an earlier login;
                            // sendLoginUserInfoMessage writes the profile's phone before message 0
                            // reads it.
                            PreferencesUtils.putString(getContext(), "phone", "");
                            PreferencesUtils.putInt(getContext(), "expires_in", data.optInt("expires_in"));
                            sendLoginUserInfoMessage();
                        } else if ("201".equals(jo.optString("code"))) {
                            // account not bound yet: the message holds the auth id for binding
                            authId = jo.optString("message");
                            mLoadingDialog.dismiss();
                            // Message 2 passes authId on to the SMS login screen.
                            getHandler().sendEmptyMessage(2);
                        } else {
                            // Any other code ends the attempt with a generic toast; the server's
                            // message is not shown on this path.
                            mLoadingDialog.dismiss();
                            ToastMsg("微信授权失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                        ToastMsg("微信授权失败");
                    }
                }

                @Override
                public void onFail(int errorCode, String result) {
                    LogUtils.e(TAG, "onFail:  " + result);
                    mLoadingDialog.dismiss();
                    ToastMsg("微信授权失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of WeChat login: it posts with true as the second sendPostMessage argument,
     * where both login calls pass false, maps the data object to UserBean with Gson, and saves its
     * phone.
     */
    public void sendLoginUserInfoMessage() {
        try {
            NetMessage message = new NetMessage(platform.getApiHost() + "/japi/users/info");
            message.append("identify", "1");
            sendPostMessage(message, true, new ControlPresenter.OnNetResultCallback() {

                public void sending(int progress, int total) {
                }

                public void onSuccess(Object result) {
                    LogUtils.e(TAG, "onSuccess : " + result);
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        LogUtils.e(TAG, " sendLoginUserInfoMessage message ::: " + jsonObject.optString("message"));
                        // optInt also converts a string "200" to 200, so either form of the code
                        // matches.
                        if (jsonObject.optInt("code") == 200) {
                            JSONObject mJSONObject = jsonObject.optJSONObject("data");
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass captures UserBean's type so Gson
                            // knows which class to build.
                            UserBean userInfo = gson.fromJson(mJSONObject.toString(), new TypeToken<UserBean>() {
                            }.getType());
                            PreferencesUtils.putString(getContext(), "phone", userInfo.getPhone());
                            // Posted after the phone is saved, since case 0 uses it as the push
                            // alias.
                            getHandler().sendEmptyMessage(0);
                            mLoadingDialog.dismiss();
                        } else if (jsonObject.optInt("code") == 401) {
                            // A 401 reply is handed to the base presenter's exitLogin.
                            exitLogin();
                        } else {
                            mLoadingDialog.dismiss();
                            ToastMsg("登录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                        ToastMsg("登录失败");
                    }
                }

                public void onFail(int errorCode, String result) {
                    LogUtils.e(TAG, "onFail : " + result);
                    mLoadingDialog.dismiss();
                    ToastMsg("登录失败");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set from a 201 WeChat reply's message and read in handleMessage case 2; it is null until
     * such a reply arrives.
     */
    private String authId;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 follows a successful login on either path; message 2 follows a 201 WeChat
        // reply.
        switch (msg.what) {
            case 0:
                final PushAgent mPushAgent = PushAgent.getInstance(getContext());
                // setAlias runs inside the deleteAlias callback, so the new alias is set only
                // after the delete reports back, whether it succeeded or not.
                mPushAgent.deleteAlias(PreferencesUtils.getString(getContext(), "phone"), "android", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        mPushAgent.setAlias(PreferencesUtils.getString(getContext(), "phone"), "android", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {

                            }
                        });
                    }
                });
                // identify is the field written by the reply that posted this message.
                if (identify == 2) {
                    startActivity(TeacherHomeView.class);
                } else {
                    startActivity(HomeView.class);
                }
                XtlApplication.from().isExitLogin = false;
                // exit runs right after startActivity, so the home screen replaces login while the
                // alias calls finish in their callbacks.
                exit();
                break;
            case 2:
                Intent intent = new Intent(getContext(), SmsLoginView.class);
                intent.putExtra("authId", authId);
                // authId and this flag go to SmsLoginView as extras; unlike case 0, this screen is
                // not closed.
                intent.putExtra("type_wechat_bind", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onComplete(String code) {
        // the auth code is a credential, so it is not logged
        Log.d(TAG, "onComplete");
        // Each auth code is passed straight to the server exchange.
        sendLoginWechatMsg(code);
    }

    @Override
    public void onError() {
        ToastMsg("微信授权失败");
    }

    @Override
    public void onCancel() {

    }

}
