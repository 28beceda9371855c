package com.evvarix.xtk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.QueuedWork;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.belvelio.library.net.NetClient;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.XtkServer;

/**
 * Base of the job tests: the app under Robolectric against the replacement server, started
 * in-process on a free port that the xtk.server setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected XtkServer server;

    @Before
    public void startServer() throws Exception {
        server = new XtkServer(0);
        server.start();
        System.setProperty("xtk.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Requests still under way answer now (refused); their replies are handled before the
        // next test sets up its application.
        waitForReplies();
        System.clearProperty("xtk.server");
        holdBackgroundLoopers();
    }

    /**
     * The X5 SDK's threads live on across the tests of a sandbox and write its settings whenever
     * they finish a step. Robolectric's reset after a test drops the SharedPreferences writes still
     * queued, and a commit dropped there leaves its thread waiting forever with the SDK's config
     * locked, so the next home screen blocks. Each test therefore ends with every background looper
     * (but QueuedWork's own) paused between messages and the queued writes done; the reset then
     * empties those loopers' queues and lets them go.
     */
    private static void holdBackgroundLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && !"queued-work-looper".equals(looper.getThread().getName())) {
                shadowOf(looper).pause();
            }
        }
        QueuedWork.waitToFinish();
    }

    /** Waits until every request the app has sent is answered, and handles the replies. */
    public static void waitForReplies() throws Exception {
        Field client = NetClient.class.getDeclaredField("client");
        client.setAccessible(true);
        if (client.get(null) != null) {
            Field http = NetClient.class.getDeclaredField("mOkHttpClient");
            http.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) http.get(client.get(null))).dispatcher();
            long end = System.currentTimeMillis() + 3000;
            while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting time pass, until the condition holds (replies arrive from OkHttp's threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app run for a while of its own time, with its network replies. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start an activity of this type and answers its intent, without starting it. */
    public static Intent started(final Class<?> type) {
        final Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !type.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    /** Waits for the app to start an activity, then starts it as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        return launch(type, started(type));
    }

    /**
     * Makes an account on the server and signs it in on the login screen as a user does; answers
     * the home screen the app opens (the teacher's for identify 2).
     */
    public Activity signIn(String phone, String password, int identify) {
        server.addUser(phone, password, identify);
        allowRequestedPermissions(launch(SplashView.class));
        LoginView login = next(LoginView.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        if (identify == 2) {
            return next(TeacherHomeView.class);
        }
        return next(HomeView.class);
    }

    /** Answers the permission request the activity made as a user allowing everything. */
    public static void allowRequestedPermissions(Activity screen) {
        waitUntil("a permission request", () -> shadowOf(screen).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Starts the list's refresh as a pull that is let go does: the spinner shows and the layout's
     * listener runs (the pull's own animation does not end under Robolectric).
     */
    public static void pullDown(SwipeRefreshLayout refresh) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Refreshes the list while its request fails each way: with no network, with a code other than
     * 200 or 401, with an HTTP error, and with a reply that is not JSON. Each time the spinner stops.
     */
    public void failedRefreshesEnd(SwipeRefreshLayout refresh, String path) {
        ConnectivityManager cm = (ConnectivityManager) refresh.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        pullDown(refresh);
        waitUntil("the end of the refresh without network", () -> !refresh.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(connected);
        server.route(path, req -> {
            throw new XtkServer.Fail(500, "服务器繁忙");
        });
        pullDown(refresh);
        waitUntil("the end of the refresh with code 500", () -> !refresh.isRefreshing());
        server.route(path, req -> {
            throw new IllegalStateException("down");
        });
        pullDown(refresh);
        waitUntil("the end of the refresh with an HTTP error", () -> !refresh.isRefreshing());
        server.route(path, req -> new XtkServer.Raw(new JsonPrimitive("down")));
        pullDown(refresh);
        waitUntil("the end of the refresh with a reply that is not JSON", () -> !refresh.isRefreshing());
    }
}
