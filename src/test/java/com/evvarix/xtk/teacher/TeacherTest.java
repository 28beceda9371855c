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
        int n = server.schedules.size();
        b.addProperty("date", day + String.format("%02d00-%02d00", 8 + n, 9 + n));
        api(teacher, "/api/schedule/set", b);
        int slot = new java.util.ArrayList<>(server.schedules.keySet()).get(n);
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

    /** Answers the file chooser that the screen opened with a file of this name, as the user picks it. */
    static void pickFile(Activity screen, String name) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), "PPT".getBytes(StandardCharsets.UTF_8));
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
    }

    /** Starts the picker screen that the form opened for a result; answers it for the test to use. */
    static <T extends Activity> T openPicker(Activity form, Class<T> type) {
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        return launch(type, request);
    }

    /** Hands what the picker set back to the form that opened it, as the system does when the picker closes. */
    static void returnTo(Activity form, Activity picker) {
        waitUntil("the pick", picker::isFinishing);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks the 初一 数学 北师大版 outline and a chapter of it on a class form, through the two picker screens. */
    static void pickSyllabus(Activity form, String chapter) {
        click(form, R.id.tv_class_outline);
        com.evvarix.xtk.teacher.classoutline.ClassOutLineView outline = openPicker(form, com.evvarix.xtk.teacher.classoutline.ClassOutLineView.class);
        tap(root(outline), "北师大版");
        returnTo(form, outline);
        click(form, R.id.tv_class_catalog);
        com.evvarix.xtk.teacher.course.CourseTableView chapters = openPicker(form, com.evvarix.xtk.teacher.course.CourseTableView.class);
        tap(root(chapters), chapter);
        returnTo(form, chapters);
    }

    /** On a class form opened to edit a course: waits for the course, gives it a new title and saves it. */
    static void retitle(Activity form, String old, String title) {
        TextView theme = form.findViewById(R.id.iv_class_theme);
        waitUntil("the course loaded", () -> old.equals(theme.getText().toString()));
        settle(300);
        type(form, R.id.iv_class_theme, title);
        type(form, R.id.iv_class_describe, "改过的内容");
        click(form, R.id.tv_next_step);
        waitUntil("the class saved", form::isFinishing);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
