package com.evvarix.xtk.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the teacher job tests: a signed-in teacher, test data made through the server's own routes. */
abstract class TeacherTest extends AppTest {
    static final String PHONE = "13900000010";
    JsonObject teacher;

    @Before
    public void addTeacher() {
        teacher = server.addUser(PHONE, "abcdef", 2);
    }

    /** Signs the teacher in from the launcher, as AppTest.signIn does for an account made beforehand. */
    TeacherHomeView signInTeacher() {
        allowRequestedPermissions(launch(SplashView.class));
        LoginView login = next(LoginView.class);
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "abcdef");
        click(login, R.id.tv_login);
        return next(TeacherHomeView.class);
    }

    /** Calls the server as the user's app would (POST, JSON body, the user's token); answers the reply's data. */
    JsonObject api(JsonObject user, String path, JsonObject body) throws Exception {
        String token = server.issueToken(user).get("access_token").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** A live course of the teacher's, starting at the given time (epoch seconds), made as the create screen sends it. */
    int liveCourse(String title, long schedule, String... coursewareTitles) throws Exception {
        com.google.gson.JsonArray wares = new com.google.gson.JsonArray();
        for (String t : coursewareTitles) {
            JsonObject w = new JsonObject();
            w.addProperty("title", t);
            w.addProperty("url", server.keepFile(t + ".pptx", new byte[] {1, 2, 3}));
            wares.add(w);
        }
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("edition_id", 101);
        b.addProperty("cata_id", 10001);
        b.addProperty("schedule", schedule);
        b.addProperty("price", "0");
        b.addProperty("courseware", wares.toString());
        return api(teacher, "/api/course/addlive", b).get("data").getAsInt();
    }

    /** A recorded course of the teacher's, made as the create screen sends it; answers its id. */
    int recCourse(String title) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("edition_id", 101);
        b.addProperty("cata_id", 10002);
        b.addProperty("price", "0");
        b.addProperty("courseware", "[]");
        return api(teacher, "/api/course/addlubo", b).getAsJsonObject("data").get("id").getAsInt();
    }

    /** A student who booked and paid a lesson in the teacher's slot tomorrow 08:00; answers the slot (arrange) id. */
    int bookedLesson(JsonObject student) throws Exception {
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        JsonObject b = new JsonObject();
        b.addProperty("date", day + "0800-0900");
        api(teacher, "/api/schedule/set", b);
        int slot = server.schedules.keySet().iterator().next();
        b = new JsonObject();
        b.addProperty("teacher_uid", teacher.get("uid").getAsInt());
        b.addProperty("schedule_id", slot);
        b.addProperty("phone", student.get("phone").getAsString());
        b.addProperty("remark", "请讲有理数");
        b.addProperty("payType", "ALIPAY_APP");
        api(student, "/japi/order/arrange/new", b);
        server.markPaid(server.orders.get(server.orders.size() - 1).get("no").getAsString());
        return slot;
    }

    /** Waits for the app to start an activity and answers its intent, without starting it. */
    static Intent started(Class<?> type) {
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

    /** The content of a showing dialog that shows this text, or null. */
    static View shown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** Clicks the view under root that shows this text. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Opens a tab of the teacher home as a user taps it (0 dashboard, 1 courses, 2 courseware, 3 account). */
    static void openTab(TeacherHomeView home, int tab) {
        // the tab row's click sets the current tab (Robolectric's TabHost keeps no indicator views)
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits until a view under root shows this text, then taps it. */
    static void tap(View root, String text) {
        waitUntil(text, () -> find(root, text) != null);
        clickText(root, text);
    }

    /** Taps the list row that shows this text, as a user taps the row. */
    static void tapRow(View list, String text) {
        waitUntil(text, () -> find(list, text) != null);
        View v = find(list, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
