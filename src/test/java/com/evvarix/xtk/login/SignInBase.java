package com.evvarix.xtk.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.login.sms.SmsLoginView;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers of the sign-in, sign-up and sign-out job tests. */
abstract class SignInBase extends AppTest {

    /** A login kept from an earlier run of the app, as LoginPresenter stores it. */
    JsonObject storedLogin(String phone, int identify) {
        JsonObject user = server.addUser(phone, "abc123", identify);
        JsonObject token = server.issueToken(user);
        android.content.Context c = RuntimeEnvironment.getApplication();
        PreferencesUtils.putInt(c, "uid", user.get("uid").getAsInt());
        PreferencesUtils.putInt(c, "identify", identify);
        PreferencesUtils.putString(c, "phone", phone);
        PreferencesUtils.putString(c, "access_token", token.get("access_token").getAsString());
        return user;
    }

    /** Opens the app from its launcher, allowing the permissions it asks for. */
    static void startApp() {
        allowRequestedPermissions(launch(SplashView.class));
    }

    static LoginView loginScreen() {
        startApp();
        return next(LoginView.class);
    }

    /** Enters the phone and the code the server texts for this use (LOGIN, BINDING), and signs in. */
    void smsSignIn(SmsLoginView sms, String phone, String use) {
        type(sms, R.id.et_regiser_account, phone);
        click(sms, R.id.tv_send_code);
        waitUntil("the SMS", () -> server.smsCode(phone, use) != null);
        type(sms, R.id.et_ver_code, server.smsCode(phone, use));
        click(sms, R.id.tv_sms_login);
    }

    /** Lets more than a second of the app's time pass, so a button takes another click. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    static String stored(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    static int storedInt(String key) {
        return PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), key);
    }

    /** The message of the dialog on screen. */
    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
    }

    /** Taps a button of the dialog on screen. */
    static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a tab of a home screen's bottom bar. Robolectric's TabHost shadow puts the tab views
     * outside the TabWidget, without its click listener, so the tap is made as that listener does.
     */
    static void openTab(Activity home, int index) {
        TabHost tabs = home.findViewById(R.id.tabhost);
        tabs.setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
