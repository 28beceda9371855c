/*
 * Exercises the launcher screen: with no network it asks the user to open settings and goes on
 * once the connection is back; its version check applies the settings the server returns; and a
 * login stored on the device opens the home matching its role. SignInBase helpers allow the
 * permissions asked for and read the dialogs.
 */
package com.evvarix.xtk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evvarix.xtk.Platform;
import com.evvarix.xtk.R;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The launcher: network check, permissions, version check, first screen. */
public class SplashTest extends SignInBase {

    @Test
    public void withoutNetworkTheSplashAsksForSettingsAndGoesOnOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ActivityController<SplashView> splash = Robolectric.buildActivity(SplashView.class).setup();
        // Lets the splash's delayed check run and show its dialog, which reads "network
        // unavailable, please check your network settings".
        settle(700);
        assertEquals("当前网络不可用，请检查网络设置", dialogMessage());
        // No permission is requested while offline.
        assertNull(shadowOf(splash.get()).getLastRequestedPermission());

        tapDialog(R.id.tv_ok);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirming the dialog opens the system settings.
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Pausing and resuming reruns the network check, which now passes, so permissions are
        // asked and the login screen follows.
        splash.pause().resume();
        allowRequestedPermissions(splash.get());
        next(LoginView.class);
    }

    @Test
    public void versionCheckAppliesTheServersSettingsThenOpensLogin() {
        // The server's settings are changed before launch so that the version check returns them.
        JsonObject settings = server.data.getAsJsonObject("appSettings");
        settings.addProperty("pptMaxsize", 35);
        settings.addProperty("vipAdImage", server.url() + "/files/vip.png");
        settings.addProperty("catImage", server.url() + "/files/cat.png");
        settings.addProperty("outline_empty_prompt", "本章暂无课程");
        loginScreen();
        Platform p = Platform.getInstance();
        // The API host matching the test server is taken as the signal that the settings have been
        // applied.
        waitUntil("settings", () -> server.url().equals(p.getApiHost()));
        assertEquals(35, p.getPptMaxsize());
        assertEquals(server.url() + "/files/vip.png", p.getVipAdImage());
        assertEquals(server.url() + "/files/cat.png", p.getCatImage());
        assertEquals("本章暂无课程", p.getOutline_empty_prompt());
        assertEquals(server.release.get("appVersion").getAsString(), p.getVersionBean().getAppVersion());
    }

    @Test
    public void aStoredLoginOpensTheHomeOfItsRole() {
        // A stored teacher login (identify 2) opens the teacher home.
        storedLogin("13900000021", 2);
        startApp();
        next(TeacherHomeView.class);

        // The stored login is overwritten with a student's, so the next launch opens the student
        // home.
        storedLogin("13900000022", 1);
        launch(SplashView.class);
        next(HomeView.class);
    }
}
