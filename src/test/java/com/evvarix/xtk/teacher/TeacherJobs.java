package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.Courses;

/** Teacher job tests: a signed-in teacher on the "mine" tab, and what a user does on the screens it opens. */
abstract class TeacherJobs extends AppTest {
    static final String PHONE = "13900000011";
    Activity home;

    /** Signs the teacher in and shows the home screen's last tab, where the profile, wallet and orders are. */
    Activity mine() {
        home = signIn(PHONE, "abcdef", 2);
        settle(1000);
        TabHost tabs = find(home.getWindow().getDecorView(), TabHost.class);
        tabs.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The server's record of the signed-in teacher. */
    JsonObject user() {
        return server.userByPhone(PHONE);
    }

    /** A request to the server as the given user's app would make it; answers the reply's data. */
    JsonElement call(JsonObject user, String path, String query) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path + "?" + query).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + server.issueToken(user).get("access_token").getAsString());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
            return reply.get("data");
        }
    }

    /** After signing in: the teacher's recorded course and a series of it, each bought by a student and paid: answers the two orders. */
    JsonObject[] sell(String title, String price) throws IOException {
        JsonObject teacher = user();
        int course = call(teacher, "/api/course/addlubo", "title=" + URLEncoder.encode(title, "UTF-8")
                + "&edition_id=101&cata_id=10001&price=" + price).getAsJsonObject().get("id").getAsInt();
        int series = Courses.addSeries(server, teacher.get("uid").getAsInt(), title + "系列", price, course).get("id").getAsInt();
        JsonObject student = server.addUser("13700000007", "abcdef", 1);
        call(student, "/japi/order/course/new", "payType=ALIPAY_APP&course_id=" + course);
        call(student, "/japi/order/series/new", "payType=ALIPAY_APP&series_id=" + series);
        JsonObject[] orders = server.orders.toArray(new JsonObject[0]);
        for (JsonObject o : orders) {
            server.markPaid(o.get("no").getAsString());
        }
        return orders;
    }

    /** Clicks a view that opens a screen for a result, and starts that screen as the system would. */
    static <T extends Activity> T openForResult(Activity from, View view, Class<T> type) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(type.getSimpleName() + " not started", started);
        T screen = launch(type, started.intent);
        screen.getIntent().putExtra("request", started.intent);
        return screen;
    }

    /** Hands what a finished screen set as its result back to the screen that opened it. */
    static void backTo(Activity from, Activity screen) {
        waitUntil(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        shadowOf(from).receiveResult((Intent) screen.getIntent().getParcelableExtra("request"),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The user picks a picture in the album (the bottom menu's first entry); the system crop writes it where asked. */
    static void pickPicture(Activity screen, int openId) throws IOException {
        click(screen, openId);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(com.evvarix.xtk.R.id.tv_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen))));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(out.getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(6, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    /** A small picture in the album. */
    static File picture(Activity screen) throws IOException {
        File picked = new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked;
    }

    /** Sets the date picker stand-in that is showing to the day, and confirms. */
    static void pickDate(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the two wheels of the options picker stand-in that is showing to the rows given, and confirms. */
    static void pickOptions(int first, int second) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) find(dialog.getWindow().getDecorView(), NumberPicker.class).getParent();
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            int old = wheel.getValue();
            wheel.setValue(i == 0 ? first : second);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
            }
        }
        confirm(dialog);
    }

    static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the text as a user would: the clickable view that holds it. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing exactly the text. */
    static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
