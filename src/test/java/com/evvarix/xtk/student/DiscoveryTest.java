package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.splash.SplashView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Base of the student discovery tests: a teacher's courses made through the server's own routes
 * (as the teacher's create screens send them), and a user's ways of finding and clicking rows.
 */
abstract class DiscoveryTest extends AppTest {
    static final String STUDENT = "13800000001";

    /** A teacher account as the teacher's own sign-up and profile leave it; answers its token. */
    String teacher(String phone, String nickname) {
        JsonObject t = server.addUser(phone, "abcdef", 2);
        t.addProperty("nickname", nickname);
        t.addProperty("honor_desc", "特级教师");
        return server.issueToken(t).get("access_token").getAsString();
    }

    /** Calls the server as the app does for the holder of the token; answers the reply's data. */
    JsonObject call(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
                assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A live course (grade 7 maths, 人教版, chapter 正数和负数) starting at the given Unix second. */
    int liveCourse(String token, String title, String price, long start) {
        return call(token, "/api/course/addlive", "{\"title\":\"" + title + "\",\"edition_id\":101,\"cata_id\":10001,\"price\":\""
                + price + "\",\"schedule\":" + start + ",\"open\":1,\"max_number\":30,\"desc\":\"介绍\"}").get("data").getAsInt();
    }

    int recordedCourse(String token, String title, String price) {
        return call(token, "/api/course/addlubo", "{\"title\":\"" + title + "\",\"edition_id\":101,\"cata_id\":10001,\"price\":\""
                + price + "\",\"desc\":\"介绍\"}").getAsJsonObject("data").get("id").getAsInt();
    }

    /** The user orders the course or series as the app does, and the payment service reports it paid. */
    void paid(String phone, String kind, int objId) {
        JsonObject user = server.userByPhone(phone);
        call(server.issueToken(user).get("access_token").getAsString(), "/japi/order/" + kind + "/new",
                "{\"" + kind + "_id\":" + objId + ",\"payType\":\"WXPAY_APP\"}");
        String no;
        synchronized (server) {
            no = server.orders.get(server.orders.size() - 1).get("no").getAsString();
        }
        server.markPaid(no);
    }

    /** Signs in the existing account on the login screen, as a returning user does. */
    Activity signInAgain(String phone, Class<? extends Activity> home) {
        allowRequestedPermissions(launch(SplashView.class));
        LoginView login = next(LoginView.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, "abcdef");
        click(login, R.id.tv_login);
        return next(home);
    }

    /** Lets a second pass on the app's clock, so that a repeat tap on the same button counts. */
    static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }


    /** The view with this id on the screen's page (fragment) of this class, once it shows. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type, int id) {
        final View[] found = new View[1];
        waitUntil("the page " + type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getView().findViewById(id) != null) {
                    found[0] = f.getView().findViewById(id);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view with this id once the screen shows it (the home feed's appear when the grades arrive). */
    static View shown(Activity screen, int id) {
        waitUntil("the view " + screen.getResources().getResourceEntryName(id), () -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    static int rows(View list) {
        return list instanceof ListView ? ((ListView) list).getAdapter() == null ? 0 : ((ListView) list).getAdapter().getCount()
                : ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** Waits until the list shows n rows. */
    static void waitRows(String what, View list, int n) {
        waitUntil(what + " (" + n + " rows)", () -> rows(list) == n);
    }

    /** Taps row i of a list as a user does. */
    static void tapRow(View list, int i) {
        if (list instanceof ListView) {
            ListView l = (ListView) list;
            l.performItemClick(l.getAdapter().getView(i, null, l), i, l.getAdapter().getItemId(i));
        } else {
            tappable(row((RecyclerView) list, i)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list on screen, laid out. */
    static View row(RecyclerView r, int i) {
        RecyclerView.ViewHolder h = StudentTest.laidOut(r).findViewHolderForAdapterPosition(i);
        assertNotNull("row " + i, h);
        return h.itemView;
    }

    /** The view itself when it listens to taps, else the first view inside it that does. */
    static View tappable(View v) {
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) {
            return v;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = tappable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) {
                return c;
            }
        }
        return v;
    }

    /** The first view under root that shows exactly this text, or null. */
    static TextView text(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the clickable view that holds it. */
    static void tapText(View root, String s) {
        View v = text(root, s);
        assertNotNull("a view showing " + s, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitText(Activity a, String s) {
        waitUntil("text " + s, () -> text(a.getWindow().getDecorView(), s) != null);
    }
}
