/*
 * Checks every way a session ends: an explicit sign-out from the account tab, a token the server
 * has expired, a frozen account, and an uncaught crash that is reported. signOut confirms the
 * sign-out and then asserts that the stored identity, token and cached user are cleared, so each
 * test that reuses it checks the same end state. Expired tokens and frozen status are set on the
 * server before the app next talks to it.
 */
package com.evvarix.xtk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.login.sms.SmsLoginView;
import com.evvarix.xtk.student.home.HomeView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Signing out, a sign-in the server no longer accepts, a frozen account, a crash. */
public class SignOutTest extends SignInBase {

    private static boolean userCached() {
        // True when the user cache holds a phone number.
        return !TextUtils.isEmpty(XtlApplication.from().getmUserInfoDao().queryUserInfo().getPhone());
    }

    /** Opens the account tab and confirms its sign-out. */
    private static LoginView signOut(Activity home) throws Exception {
        // Waiting until the cache is filled makes the later check that it is empty a real change.
        waitUntil("the cached user", SignOutTest::userCached);
        openTab(home, 3);
        // Lets the tab's requests answer before the exit button is tapped.
        waitForReplies();
        click(home, R.id.tv_exit_icon);
        tapDialog(R.id.tv_ok);
        LoginView login = next(LoginView.class);
        waitUntil("the home closed", home::isFinishing);
        // Signing out resets identify to 0 and the token to an empty string.
        assertEquals(0, storedInt("identify"));
        assertEquals("", stored("access_token"));
        assertFalse(userCached());
        return login;
    }

    @Test
    public void aStudentSignsOutFromTheAccountTab() throws Exception {
        signOut(signIn("13900000051", "abc123", 1));
    }

    @Test
    public void aTeacherSignsOutFromTheAccountTab() throws Exception {
        signOut(signIn("13900000052", "abc123", 2));
    }

    @Test
    public void aSignInTheServerNoLongerAcceptsLeadsBackToLogin() {
        JsonObject user = storedLogin("13900000053", 1);
        // The token saved by storedLogin is still stored on the device, but the server now rejects
        // it.
        server.expireTokens(user.get("uid").getAsInt());
        startApp();
        // The stored login first opens the home, whose request fails and leads to login with "your
        // account information has expired, please sign in again".
        next(HomeView.class);
        next(LoginView.class);
        assertEquals("您的账号信息已失效，请重新登录", lastToast());
        assertEquals(0, storedInt("identify"));
        assertEquals("", stored("access_token"));
    }

    @Test
    public void aSessionEndedAfterASignOutAndAnSmsSignInLeadsBackToLogin() throws Exception {
        // Signing in by SMS after a sign-out must also pick up a session that later expires.
        LoginView login = signOut(signIn("13900000055", "abc123", 1));
        click(login, R.id.tv_sms_verification_login);
        smsSignIn(next(SmsLoginView.class), "13900000055", "LOGIN");
        HomeView home = next(HomeView.class);
        waitUntil("the cached user", SignOutTest::userCached);
        server.expireTokens(server.userByPhone("13900000055").get("uid").getAsInt());
        // Switching to tab 1 is what brings the expired session to light here.
        openTab(home, 1);
        next(LoginView.class);
        assertEquals("您的账号信息已失效，请重新登录", lastToast());
        assertEquals("", stored("access_token"));
    }

    @Test
    public void aFrozenAccountIsToldSoAndTheAppCloses() {
        JsonObject user = storedLogin("13900000054", 1);
        // Status 0 marks the account as frozen, which the app reports as "account frozen, please
        // contact support".
        user.addProperty("status", 0);
        startApp();
        HomeView home = next(HomeView.class);
        waitUntil("the dialog", () -> {
            try {
                return "账号已被冻结，请联系客服".equals(dialogMessage());
            } catch (AssertionError | NullPointerException e) {
                // another dialog (the loading one) is the latest so far
                return false;
            }
        });
        tapDialog(R.id.tv_ok);
        // Dismissing the frozen-account dialog closes the home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aCrashIsReportedToTheServerAndWrittenToItsFile() throws Exception {
        loginScreen();
        // The exception is left uncaught on purpose, so the app's crash handling receives it from
        // a thread other than the main one.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash in a worker");
        });
        worker.start();
        // Joining ensures the worker has died before the report is awaited.
        worker.join();
        waitUntil("the report", () -> server.appLogs.stream()
                .anyMatch(log -> log.get("context").getAsString().contains("crash in a worker")));
        // Only this one crash is raised, so the first log is taken as its report.
        JsonObject log = server.appLogs.get(0);
        assertEquals("ANDROID", log.get("appType").getAsString());
        assertTrue(log.get("context").getAsString().contains("Android.MODEL"));
        // The crash file sits under xtk/throw on external storage when it is mounted, otherwise
        // under the app's files directory.
        File dir = new File(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : RuntimeEnvironment.getApplication().getFilesDir(), "xtk/throw");
        File[] files = dir.listFiles();
        assertTrue(files != null && files.length > 0);
        // The newest crash file is the last in the listing, and it must hold the crash message.
        assertTrue(new String(Files.readAllBytes(files[files.length - 1].toPath()), "UTF-8").contains("crash in a worker"));
    }
}
