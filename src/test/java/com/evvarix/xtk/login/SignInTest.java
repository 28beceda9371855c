/*
 * Covers each way of signing in: by password, by texted code, by WeChat with a phone binding for
 * an unknown account, and after resetting a forgotten password. The WeChat result is delivered the
 * way the WeChat app delivers one: wechatAnswers builds an authorization response and wechatSends
 * packs it into the extras that WXEntryActivity receives. Between two taps on the same button the
 * tests call later so that the second click is not ignored.
 */
package com.evvarix.xtk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.login.forgetpassword.ForgetPasswordView;
import com.evvarix.xtk.login.sms.SmsLoginView;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Signing in: password, SMS code, WeChat with phone binding, forgotten password. */
public class SignInTest extends SignInBase {

    @Test
    public void passwordLoginStoresTheSessionAndCachesTheUser() {
        // signIn both registers the user on the server and completes a password login.
        signIn("13900000031", "abc123", 1);
        JsonObject user = server.userByPhone("13900000031");
        assertEquals(user.get("uid").getAsInt(), storedInt("uid"));
        assertEquals(1, storedInt("identify"));
        assertEquals("13900000031", stored("phone"));
        // The local user cache is checked by polling because it need not be filled when the home
        // opens.
        waitUntil("the cached user", () -> {
            UserBean cached = XtlApplication.from().getmUserInfoDao().queryUserInfo();
            return cached != null && "13900000031".equals(cached.getPhone());
        });
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessageForAWrongPassword() {
        server.addUser("13900000032", "abc123", 1);
        LoginView login = loginScreen();
        // With both fields empty the phone is checked first.
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.et_account, "13900000032");
        // Without more than a second passing, this second tap on the login button would be
        // ignored.
        later();
        click(login, R.id.tv_login);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.et_password, "wrong1");
        later();
        click(login, R.id.tv_login);
        // The wrong-password message comes from the server reply, so the test waits for it.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login leaves no token stored.
        assertTrue(TextUtils.isEmpty(stored("access_token")));
    }

    @Test
    public void smsLoginSignsInWithTheTextedCode() {
        server.addUser("13900000033", "abc123", 1);
        click(loginScreen(), R.id.tv_sms_verification_login);
        SmsLoginView sms = next(SmsLoginView.class);
        type(sms, R.id.et_regiser_account, "13900000033");
        click(sms, R.id.tv_send_code);
        waitUntil("the SMS", () -> server.smsCode("13900000033", "LOGIN") != null);
        // Picks a code sure to differ from the texted one: if the server sent "000000" it types
        // "111111", otherwise "000000".
        type(sms, R.id.et_ver_code, "000000".equals(server.smsCode("13900000033", "LOGIN")) ? "111111" : "000000");
        click(sms, R.id.tv_sms_login);
        waitForToast("验证码错误");

        type(sms, R.id.et_ver_code, server.smsCode("13900000033", "LOGIN"));
        later();
        click(sms, R.id.tv_sms_login);
        next(HomeView.class);
        // A successful login consumes the code, so the server no longer returns one for this phone
        // and use.
        assertNull("the code is used up", server.smsCode("13900000033", "LOGIN"));
        assertEquals("13900000033", stored("phone"));
    }

    @Test
    public void anUnknownWechatAccountBindsAPhoneThenSignsIn() {
        server.addUser("13900000034", "abc123", 1);
        click(loginScreen(), R.id.tv_login_wx);
        wechatAnswers("wx-account-34");
        next(WXEntryActivity.class);
        // The WeChat account is not yet known, so it is bound to an existing phone with a code
        // texted for BINDING.
        smsSignIn(next(SmsLoginView.class), "13900000034", "BINDING");
        next(HomeView.class);
        assertEquals(server.userByPhone("13900000034").get("uid").getAsInt(), storedInt("uid"));

        // Signed out, the bound WeChat account signs in at once.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "phone", "");
        // Relaunching with the phone cleared shows the login screen; the bound account then goes
        // straight to the home with no SMS step.
        launch(SplashView.class);
        click(next(LoginView.class), R.id.tv_login_wx);
        wechatAnswers("wx-account-34");
        next(WXEntryActivity.class);
        next(HomeView.class);
        assertEquals("13900000034", stored("phone"));
    }

    /** What the WeChat app does after the user allows the sign-in: it starts WXEntryActivity with the result. */
    private static void wechatAnswers(String code) {
        // ERR_OK with a code is the successful authorization the app exchanges for a sign-in.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "carjob_wx_login";
        wechatSends(resp);
    }

    /** Starts WXEntryActivity with a result, as the WeChat app does (WXEntryJobsTest sends others). */
    public static void wechatSends(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // Serializes the response into extras as the WeChat SDK reads them back in
        // WXEntryActivity.
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The message is addressed to this app's own package so that it reaches WXEntryActivity.
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        // send returns false when the message could not be delivered, which fails the test.
        assertTrue(MMessageActV2.send(app, args));
    }

    @Test
    public void forgottenPasswordIsReplacedAndOnlyTheNewOneSignsIn() {
        server.addUser("13900000035", "old123", 1);
        LoginView login = loginScreen();
        click(login, R.id.tv_forget_password);
        ForgetPasswordView forget = next(ForgetPasswordView.class);
        type(forget, R.id.et_regiser_account, "13900000035");
        click(forget, R.id.tv_send_code);
        // The code for a password reset is texted for FORGET_PASSWORD, separate from login codes.
        waitUntil("the SMS", () -> server.smsCode("13900000035", "FORGET_PASSWORD") != null);
        type(forget, R.id.et_ver_code, server.smsCode("13900000035", "FORGET_PASSWORD"));
        type(forget, R.id.et_password, "new456");
        type(forget, R.id.tv_re_password, "new456");
        click(forget, R.id.tv_update_password);
        // The screen closes itself once the server accepts the change, and the toast reads
        // "changed".
        waitUntil("the screen to close", forget::isFinishing);
        assertEquals("修改成功", lastToast());

        type(login, R.id.et_account, "13900000035");
        type(login, R.id.et_password, "old123");
        later();
        // The old password must now be refused with the server's wrong-password message.
        click(login, R.id.tv_login);
        waitForToast("账号或密码错误");
        type(login, R.id.et_password, "new456");
        later();
        click(login, R.id.tv_login);
        next(HomeView.class);
    }
}
