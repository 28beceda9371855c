package com.evvarix.xtk.student.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.student.camera.CaptureActivity;
import com.evvarix.xtk.student.indent.StudentIndentActivity;
import com.evvarix.xtk.student.invite.AccountsInviteView;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.opinion.AccountsOpinionView;
import com.evvarix.xtk.student.setting.StudentSettingView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/** The student's account tab and its settings screen (issue 9, jobs 1 and 2). */
public class AccountJobsTest extends AppTest {
    static final String PHONE = "13900000091";

    /** Signs a student in and taps the account tab, the fourth of the home screen. */
    Activity accountTab() {
        Activity home = signIn(PHONE, "abcdef", 1);
        tab(home, 3);
        return home;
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

    static View find(View v, String label) {
        if (v instanceof TextView && !(v instanceof EditText) && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the edit dialog the settings screen opens and confirms it, a second after the last tap. */
    static void editDialog(String value) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root, EditText.class).setText(value);
        tapText(root, "确定");
    }

    @Test
    public void accountTabShowsServerInfoOpensEntriesAndSwitchesToTeacher() {
        Activity home = signIn(PHONE, "abcdef", 1);
        JsonObject user = server.userByPhone(PHONE);
        user.addProperty("nickname", "小明");
        user.addProperty("integral", 12);
        user.addProperty("vip", 1);
        user.addProperty("vip_endtime", "2027-12-31");
        tab(home, 3);
        waitUntil("the user's info", () -> "小明".equals(text(home, R.id.tv_teacher_name)));
        assertEquals("12", text(home, R.id.tv_top_integral));
        assertEquals("2027-12-31  到期", text(home, R.id.tv_vip_endtime));

        int[] entries = {R.id.tv_setting, R.id.rl_open_vip_again, R.id.tv_scan, R.id.tv_order, R.id.tv_invite, R.id.tv_opinion};
        Class<?>[] screens = {StudentSettingView.class, OpenVipView.class, CaptureActivity.class,
                StudentIndentActivity.class, AccountsInviteView.class, AccountsOpinionView.class};
        started();
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            assertEquals(screens[i].getName(), started());
        }

        click(home, R.id.tv_teacher_switch);
        next(TeacherHomeView.class);
        assertTrue(home.isFinishing());
        assertEquals(2, PreferencesUtils.getInt(home, "identify"));
        waitUntil("the server's switch", () -> server.userByPhone(PHONE).get("identify").getAsInt() == 2);
    }

    @Test
    public void settingsAreSavedAndShownAgainAfterReload() {
        Activity home = accountTab();
        click(home, R.id.tv_setting);
        StudentSettingView settings = next(StudentSettingView.class);
        JsonObject user = server.userByPhone(PHONE);

        click(settings, R.id.rl_name);
        editDialog("小红");
        waitUntil("the nickname", () -> "小红".equals(text(settings, R.id.tv_name)));
        assertEquals("小红", user.get("nickname").getAsString());

        click(settings, R.id.rl_school);
        editDialog("第一中学");
        waitUntil("the school", () -> "第一中学".equals(text(settings, R.id.tv_school)));
        assertEquals("第一中学", user.get("school").getAsString());

        click(settings, R.id.rl_sex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil("the gender", () -> user.get("gender").getAsInt() == 2);

        click(settings, R.id.rl_class);
        View grades = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(grades, "初二");
        tapText(grades, "确认修改");
        waitUntil("the grade", () -> "初二".equals(text(settings, R.id.tv_class_gradle)));
        assertEquals("8", user.get("class_id").getAsString());

        click(settings, R.id.rl_city);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the city", () -> "河北省 石家庄市".equals(text(settings, R.id.tv_area_selection)));
        assertEquals("石家庄市", user.get("cityName").getAsString());

        click(settings, R.id.rl_head);
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(settings.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitUntil("the avatar", () -> user.get("avatar").getAsString().startsWith(server.url() + "/files/"));
        assertEquals(1, server.files.size());

        // Back on the account tab, which fetches the changed user; the settings then show it.
        click(settings, R.id.image_back_view);
        tab(home, 0);
        tab(home, 3);
        waitUntil("the fetched user", () -> "小红".equals(text(home, R.id.tv_teacher_name)));
        click(home, R.id.tv_setting);
        StudentSettingView again = next(StudentSettingView.class);
        assertEquals("小红", text(again, R.id.tv_name));
        assertEquals("第一中学", text(again, R.id.tv_school));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("初二", text(again, R.id.tv_class_gradle));
        assertEquals("石家庄市", text(again, R.id.tv_area_selection));
    }
}
