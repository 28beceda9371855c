package com.evvarix.xtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.splash.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.XtkServer;

/**
 * The start: hosts the app under Robolectric as a device would. It starts the replacement server
 * (port from -Dport, else a free one) and points the app's xtk.server setting at it, creates
 * XtlApplication, launches SplashView, answers its permission request as a user allowing it, and
 * follows every activity the app starts, printing its class and writing a PNG of it to
 * target/screens/. At the login screen it signs in an account made on the server (-Dphone,
 * -Dpassword; a student by default, -Didentify=2 for a teacher), as a user types it in.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        XtkServer server = new XtkServer(Integer.getInteger("port", 0));
        server.start();
        System.setProperty("xtk.server", server.url());
        System.out.println("replacement server: " + server.url());
        String phone = System.getProperty("phone", "13800000000");
        String password = System.getProperty("password", "123456");
        server.addUser(phone, password, Integer.getInteger("identify", 1));
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        try {
            Activity screen = show(Robolectric.buildActivity(SplashView.class).setup().get());
            for (int i = 0; i < 5; i++) {
                if (screen instanceof SplashView) {
                    allowRequestedPermissions(screen);
                }
                if (screen instanceof LoginView) {
                    AppTest.type(screen, R.id.et_account, phone);
                    AppTest.type(screen, R.id.et_password, password);
                    AppTest.click(screen, R.id.tv_login);
                }
                Intent next = waitForStart();
                if (next == null) {
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = show(Robolectric.buildActivity(type, next).setup().get());
            }
        } finally {
            server.stop();
        }
    }

    private static Intent waitForStart() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            AppTest.settle(100);
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    private static void allowRequestedPermissions(Activity screen) {
        AppTest.settle(1000);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    private static Activity show(Activity screen) throws Exception {
        AppTest.settle(1500);
        System.out.println("screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }
}
