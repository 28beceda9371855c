package com.evvarix.xtk.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.splash.SplashView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Classroom tests: courses made on the server by their teacher, users signed in as they do. */
abstract class ClassroomBase extends AppTest {
    static final String PASSWORD = "secret1";
    private final List<ActivityController<?>> rooms = new ArrayList<>();

    /** Waits for the app to open a classroom screen and opens it, to be closed as the user leaves. */
    <T extends Activity> T enter(Class<T> type) {
        ActivityController<T> room = Robolectric.buildActivity(type, started(type)).setup();
        rooms.add(room);
        return room.get();
    }

    /** The device turns to the orientation the room asked for; answers the room shown after. */
    Activity turnAsAsked(Activity room) {
        Configuration config = new Configuration(room.getResources().getConfiguration());
        config.orientation = room.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        for (ActivityController<?> c : rooms) {
            if (c.get() == room) {
                return c.configurationChange(config).get();
            }
        }
        throw new IllegalStateException("not a room entered here");
    }

    /** Leaves the classrooms, so the next test's classroom has the group to itself. */
    @After
    public void leaveRooms() {
        for (ActivityController<?> room : rooms) {
            room.pause().stop().destroy();
        }
    }

    /**
     * Signs in an account the server already holds, from the launcher as a user does, and answers
     * the home screen; a student's home is left unstarted and the login screen answered.
     */
    Activity signInAs(JsonObject user, Class<? extends Activity> home) {
        allowRequestedPermissions(launch(SplashView.class));
        LoginView login = next(LoginView.class);
        type(login, R.id.et_account, user.get("phone").getAsString());
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        if (home != null) {
            return next(home);
        }
        waitUntil("the home screen's start", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("HomeView");
        });
        return login;
    }

    /** The teacher makes a live course starting now, through the server's own route. */
    int addLive(JsonObject teacher, String price, String... wareUrls) {
        JsonObject c = new JsonObject();
        c.addProperty("title", "直播课" + teacher.get("uid").getAsInt());
        c.addProperty("edition_id", 101);
        c.addProperty("cata_id", 10001);
        c.addProperty("price", price);
        c.addProperty("schedule", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray wares = new JsonArray();
        for (String url : wareUrls) {
            JsonObject w = new JsonObject();
            w.addProperty("url", url);
            wares.add(w);
        }
        c.add("courseware", wares);
        return call(teacher, "/api/course/addlive", c).get("data").getAsInt();
    }

    /** A request to the server as this user's own app would send it. */
    JsonObject call(JsonObject user, String path, JsonObject body) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(server.url() + path).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Authorization", "Bearer " + server.issueToken(user).get("access_token").getAsString());
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = con.getInputStream(); Scanner sc = new Scanner(in, "UTF-8")) {
                JsonObject reply = JsonParser.parseString(sc.useDelimiter("\\A").next()).getAsJsonObject();
                assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user pays for the course; payment never pays here, so the test marks the order paid. */
    void buy(JsonObject student, int courseId) {
        JsonObject o = new JsonObject();
        String no = "T" + System.nanoTime();
        o.addProperty("no", no);
        o.addProperty("uid", student.get("uid").getAsInt());
        o.addProperty("kind", "course");
        o.addProperty("obj_id", courseId);
        o.addProperty("price", "1");
        o.addProperty("status", 0);
        o.addProperty("pay_type", "");
        o.addProperty("created_at", "");
        o.addProperty("pay_at", "");
        synchronized (server) {
            server.orders.add(o);
        }
        server.markPaid(no);
    }

    /** Views of this type under the root that show on screen, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Clicks a view of the dialog on top, as the user taps it. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d.findViewById(id);
        v.performClick();
        settle(100);
    }
}
