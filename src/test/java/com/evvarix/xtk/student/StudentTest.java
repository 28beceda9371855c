package com.evvarix.xtk.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.student.home.HomeView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Helpers of the student job tests: a signed-in student, a teacher, test data made through the server's own routes. */
abstract class StudentTest extends DiscoveryTest {
    static final String PHONE = "13800000008";
    JsonObject student;
    JsonObject teacher;

    @Before
    public void addUsers() {
        student = server.addUser(PHONE, "abcdef", 1);
        teacher = server.addUser("13900000008", "abcdef", 2);
        teacher.addProperty("nickname", "王老师");
        teacher.addProperty("class_price", "80.00");
    }

    /** Signs the student in from the launcher, as a returning user does, and lets the home tab cache the user. */
    HomeView signInStudent() {
        HomeView home = (HomeView) signInAgain(PHONE, HomeView.class);
        waitUntil("the cached user", () -> PHONE.equals(XtlApplication.from().getmUserInfoDao().queryUserInfo().getPhone()));
        return home;
    }

    /** Calls the server as the user's app would; answers the reply (code 200 checked). */
    JsonObject api(JsonObject user, String path, JsonObject body) {
        return call(server.issueToken(user).get("access_token").getAsString(), path, body.toString());
    }

    static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** A course of the teacher's: live (starting at the given second) or, with 0, recorded. */
    int course(String title, String price, long start) {
        String token = server.issueToken(teacher).get("access_token").getAsString();
        return start > 0 ? liveCourse(token, title, price, start) : recordedCourse(token, title, price);
    }

    /** A slot the teacher opens, starting the given minutes from now (an hour long); answers its id. */
    int slot(int minutesFromNow) {
        long start = System.currentTimeMillis() + minutesFromNow * 60000L;
        String day = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(start));
        String end = new SimpleDateFormat("HHmm").format(new Date(start + 3600000L));
        api(teacher, "/api/schedule/set", json("date", day + "-" + end));
        int id = 0;
        for (JsonObject sc : server.schedules.values()) {
            id = sc.get("id").getAsInt();
        }
        return id;
    }

    /** Moves the slot to start the given minutes from now, as time passing would (a slot can't be booked once begun). */
    void moveSlot(int slot, int minutesFromNow) {
        long start = System.currentTimeMillis() + minutesFromNow * 60000L;
        JsonObject sc = server.schedules.get(slot);
        sc.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(start)));
        sc.addProperty("code", new SimpleDateFormat("HH:mm").format(new Date(start)) + "-"
                + new SimpleDateFormat("HH:mm").format(new Date(start + 3600000L)));
    }

    /** An order the student places through the server's own route (the pay way is a QR code); answers it. */
    JsonObject order(String path, JsonObject body) {
        body.addProperty("payType", "WXPAY_SCAN");
        api(student, path, body);
        return server.orders.get(server.orders.size() - 1);
    }

    /** A lesson in the slot, booked by the student and paid (what only a test may do). */
    JsonObject bookedLesson(int slot) {
        JsonObject o = order("/japi/order/arrange/new", json("schedule_id", String.valueOf(slot),
                "teacher_uid", teacher.get("uid").getAsString(), "phone", PHONE, "remark", "讲讲函数"));
        server.markPaid(o.get("no").getAsString());
        return o;
    }

    /** The newest dialog of the type that is showing, or null (screens behind may show their own dialogs meanwhile). */
    static Dialog shown(Class<? extends Dialog> type) {
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && type.isInstance(all.get(i))) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Clicks the button showing the text in the newest showing dialog that has one. */
    static void clickInDialog(String text) {
        java.util.List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            View decor = all.get(i).getWindow().getDecorView();
            if (all.get(i).isShowing() && find(decor, text) != null) {
                clickText(decor, text);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Lays the list out as a screen would, so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Waits until a view showing the text (trimmed) is in the tree. */
    static View waitFor(View root, String text) {
        waitUntil("a view showing " + text, () -> {
            if (root instanceof RecyclerView) {
                laidOut((RecyclerView) root);
            }
            return find(root, text) != null;
        });
        return find(root, text);
    }

    /** Clicks the view showing the text (or the row holding it). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        row(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row (the nearest view taking clicks) that holds the view. */
    static View row(View v) {
        for (View r = v; r != null; r = r.getParent() instanceof View ? (View) r.getParent() : null) {
            if (r.hasOnClickListeners()) {
                return r;
            }
        }
        return v;
    }

    /** Whether a view in the tree shows text holding the part. */
    static boolean shows(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text) && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Whether the app has shown a toast with this text. */
    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The order's status on the server now. */
    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }
}
