/*
 * Simulates the WeChat app returning results to WXEntryActivity while the login screen waits on a
 * WeChat sign-in. A denied or failed authorisation toasts 微信授权失败 and the entry finishes; a cancel
 * finishes it without a toast. A share response is not handled as a sign-in, even with an error
 * code. Toasts are reset between steps, so each lastToast() reads only the answer just sent.
 */
package com.evvarix.xtk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.login.SignInTest;
import com.evvarix.xtk.splash.SplashView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat entry: what the WeChat app sends back reaches the login screen's listener through
 * WXEntryActivity (a granted sign-in is SignInTest's); a share result does not.
 */
public class WXEntryJobsTest extends AppTest {

    /** What the WeChat app does with a result: it starts WXEntryActivity with it; answers the started entry. */
    private static WXEntryActivity wechatAnswers(BaseResp resp) {
        // SignInTest.wechatSends delivers the response as WeChat would, and next then picks up the
        // WXEntryActivity it started.
        SignInTest.wechatSends(resp);
        return next(WXEntryActivity.class);
    }

    private static SendAuth.Resp auth(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // The state string is fixed for every auth response built here; only errCode varies
        // between the cases.
        resp.state = "carjob_wx_login";
        return resp;
    }

    @Test
    public void failedAndCancelledSignInReachTheLoginListener() {
        allowRequestedPermissions(launch(SplashView.class));
        click(next(LoginView.class), R.id.tv_login_wx);

        WXEntryActivity entry = wechatAnswers(auth(BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("微信授权失败", lastToast());
        assertTrue(entry.isFinishing());

        ShadowToast.reset();
        wechatAnswers(auth(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertEquals("微信授权失败", lastToast());

        ShadowToast.reset();
        entry = wechatAnswers(auth(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(entry.isFinishing());
        // A user cancel finishes the entry silently, with no toast at all.
        assertNull(lastToast());
    }

    @Test
    public void shareResultIsNotTakenForSignIn() {
        allowRequestedPermissions(launch(SplashView.class));
        click(next(LoginView.class), R.id.tv_login_wx);
        ShadowToast.reset();

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // The share response carries the same error code as the denied sign-in, so only its type
        // keeps it from giving the sign-in toast.
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity entry = wechatAnswers(resp);
        assertTrue(entry.isFinishing());
        assertNull(lastToast());
    }
}
