package com.evvarix.xtk.student.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Predicate;

/** What the account tests share: a signed-in student and the taps a user makes. */
abstract class AccountBase extends AppTest {
    static final String PHONE = "13900000091";

    /** Signs a student in and waits, as a user does, for the home tab to load (it caches the user). */
    Activity home() {
        Activity home = signIn(PHONE, "abcdef", 1);
        waitUntil("the cached user", () -> PHONE.equals(XtlApplication.from().getmUserInfoDao().queryUserInfo().getPhone()));
        return home;
    }

    /** Signs a student in and taps the account tab, the fourth of the home screen. */
    Activity accountTab() {
        Activity home = home();
        tab(home, 3);
        return home;
    }

    /** A user's pause: taps on the same button within a second are dropped. */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a tab (Robolectric's TabHost keeps the tab row aside, so the tap is the tab's selection). */
    static void tab(Activity home, int index) {
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The class of the activity the app started last, all earlier starts dropped. */
    static String started() {
        String last = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            last = i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
        }
        return last;
    }

    /** Taps the view showing this text in a dialog or screen, or its clickable parent (a list row). */
    static void tapText(View root, String label) {
        View v = find(root, label);
        assertNotNull(label, v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under v showing this text (not a field), or null. */
    static View find(View v, String label) {
        return first(v, View.class, x -> x instanceof TextView && !(x instanceof EditText)
                && label.equals(((TextView) x).getText().toString()));
    }

    static <T extends View> T first(View v, Class<T> type) {
        return first(v, type, type::isInstance);
    }

    /** The first view under v, depth first, that passes the test. */
    static <T extends View> T first(View v, Class<T> type, Predicate<View> test) {
        if (test.test(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = first(((ViewGroup) v).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
