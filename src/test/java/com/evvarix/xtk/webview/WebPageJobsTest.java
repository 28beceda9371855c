/*
 * Checks two links that open web pages. After signing in, the first head button's help view opens
 * BaseWebViewActivity with its title and the help address, and that page's back button finishes
 * it. From the login screen, the register screen's agreement link opens UserAgreementActivity with
 * the agreement address. Each test reads the address from Robolectric's WebView shadow, which
 * records the last URL asked for.
 */
package com.evvarix.xtk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.register.RegisterView;
import com.evvarix.xtk.register.UserAgreementActivity;
import com.evvarix.xtk.splash.SplashView;

import org.junit.Test;

/** Web pages: the live-class help link opens BaseWebViewActivity; the register screen's agreement link its own page. */
public class WebPageJobsTest extends AppTest {

    @Test
    public void helpLinkOpensWebPageWithItsTitleAndAddress() {
        Activity home = signIn("13900000021", "abcdef", 2);
        RecyclerView heads = (RecyclerView) home.findViewById(R.id.rec_head_btn);
        // The head-button list fills in asynchronously, so the test waits for both items before
        // tapping the first one's help view.
        waitUntil("the head buttons", () -> heads.getChildCount() == 2);
        heads.getChildAt(0).findViewById(R.id.tv_help).performClick();

        BaseWebViewActivity page = next(BaseWebViewActivity.class);
        assertEquals("直播开课流程", ((TextView) page.findViewById(R.id.tv_title_view)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.my_webView);
        assertEquals("http://www.help-site.example/help/index.html", shadowOf(web).getLastLoadedUrl());
        click(page, R.id.image_back_view);
        assertTrue(page.isFinishing());
    }

    @Test
    public void agreementLinkOpensAgreementPage() {
        // The splash screen's permission requests are granted, so it moves on to the login screen.
        allowRequestedPermissions(launch(SplashView.class));
        LoginView login = next(LoginView.class);
        click(login, R.id.tv_right_title);
        RegisterView register = next(RegisterView.class);
        click(register, R.id.tv_user_agreement);

        UserAgreementActivity page = next(UserAgreementActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title_view)).getText().toString());
        // The agreement page's WebView has the id tv_user_agreement, the same name as the register
        // screen's link.
        WebView web = (WebView) page.findViewById(R.id.tv_user_agreement);
        assertEquals("http://agreement.example/register.html", shadowOf(web).getLastLoadedUrl());
    }
}
