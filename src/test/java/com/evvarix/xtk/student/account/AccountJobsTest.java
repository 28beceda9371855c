/*
 * Tests the student's account tab and its settings screen through taps, with the server's user
 * record as the source of truth. Tests change fields of server.userByPhone(PHONE) before switching
 * to the account tab, because the tab fetches the user when shown and caches it in the app's user
 * DAO; the tests wait on that cache before reading screens that show it. Settings edits go through
 * dialogs (edit text, list, grade grid, city picker, image pick), and each edit is checked on
 * screen and in the server record. Some tests then reload the tab or relaunch from the splash
 * screen to check that the saved values come back.
 */
package com.evvarix.xtk.student.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.student.camera.CaptureActivity;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.indent.StudentIndentActivity;
import com.evvarix.xtk.student.invite.AccountsInviteView;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.opinion.AccountsOpinionView;
import com.evvarix.xtk.student.setting.StudentSettingView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** The student's account tab and its settings screen. */
public class AccountJobsTest extends AccountBase {
    /** Types into the edit dialog the settings screen opens and confirms it, a second after the last tap. */
    static void editDialog(String value) {
        // The pause puts a second between this tap and the previous one, as a user's would.
        pause();
        // The latest dialog is the one the settings row just opened, and its first EditText is the
        // field.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root, EditText.class).setText(value);
        tapText(root, "确定");
    }

    @Test
    public void accountTabShowsServerInfoOpensEntriesAndSwitchesToTeacher() {
        // Fields are set after sign-in but before the tab is shown, so they reach the app through
        // the tab's fetch.
        Activity home = home();
        JsonObject user = server.userByPhone(PHONE);
        user.addProperty("nickname", "小明");
        user.addProperty("integral", 12);
        user.addProperty("vip", 1);
        user.addProperty("vip_endtime", "2027-12-31");
        tab(home, 3);
        waitUntil("the user's info", () -> "小明".equals(text(home, R.id.tv_teacher_name)));
        assertEquals("12", text(home, R.id.tv_top_integral));
        // The end date is followed by two spaces and the expiry word.
        assertEquals("2027-12-31  到期", text(home, R.id.tv_vip_endtime));

        int[] entries = {R.id.tv_setting, R.id.rl_open_vip_again, R.id.tv_scan, R.id.tv_order, R.id.tv_invite, R.id.tv_opinion};
        Class<?>[] screens = {StudentSettingView.class, OpenVipView.class, CaptureActivity.class,
                StudentIndentActivity.class, AccountsInviteView.class, AccountsOpinionView.class};
        // Draining earlier starts means each started() call in the loop answers only the screen
        // its entry opened.
        started();
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            // entries and screens are paired by index.
            assertEquals(screens[i].getName(), started());
        }

        click(home, R.id.tv_teacher_switch);
        next(TeacherHomeView.class);
        assertTrue(home.isFinishing());
        // The switch stores identify 2 locally at once, while the server's record changes only
        // after its request, hence the wait.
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
        // Each edit is checked on screen and in the server's record.
        editDialog("小红");
        waitUntil("the nickname", () -> "小红".equals(text(settings, R.id.tv_name)));
        assertEquals("小红", user.get("nickname").getAsString());

        click(settings, R.id.rl_school);
        editDialog("第一中学");
        waitUntil("the school", () -> "第一中学".equals(text(settings, R.id.tv_school)));
        assertEquals("第一中学", user.get("school").getAsString());

        click(settings, R.id.rl_sex);
        // Item 1 of the gender list saves gender 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil("the gender", () -> user.get("gender").getAsInt() == 2);

        click(settings, R.id.rl_class);
        View grades = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(grades, "初二");
        tapText(grades, "确认修改");
        waitUntil("the grade", () -> "初二".equals(text(settings, R.id.tv_class_gradle)));
        // Picking the grade saves class_id 8 while the label shows the grade's name.
        assertEquals("8", user.get("class_id").getAsString());

        click(settings, R.id.rl_city);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Value 2 of the first number picker gives the province and city shown after confirming,
        // and only the city name is saved.
        first(picker.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the city", () -> "河北省 石家庄市".equals(text(settings, R.id.tv_area_selection)));
        assertEquals("石家庄市", user.get("cityName").getAsString());

        click(settings, R.id.rl_head);
        // The avatar row starts ACTION_PICK for a result; a content URI backed by three bytes is
        // returned so the screen can read and upload it.
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(settings.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The avatar becomes a URL under the server's files path, and exactly one file was stored.
        waitUntil("the avatar", () -> user.get("avatar").getAsString().startsWith(server.url() + "/files/"));
        assertEquals(1, server.files.size());

        // Back on the account tab, which fetches the changed user; the settings then show it.
        click(settings, R.id.image_back_view);
        // Switching away and back makes the account tab fetch the user again; waiting for the
        // cached gender shows the fetch is done before settings reopen.
        tab(home, 0);
        tab(home, 3);
        waitUntil("the fetched user", () -> XtlApplication.from().getmUserInfoDao().queryUserInfo().getGender() == 2);
        click(home, R.id.tv_setting);
        StudentSettingView again = next(StudentSettingView.class);
        assertEquals("小红", text(again, R.id.tv_name));
        assertEquals("第一中学", text(again, R.id.tv_school));
        // Gender 2 shows as the female label, and the city row now shows only the city name.
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("初二", text(again, R.id.tv_class_gradle));
        assertEquals("石家庄市", text(again, R.id.tv_area_selection));
    }

    @Test
    public void confirmingTheGradeDialogUntouchedKeepsTheGrade() throws Exception {
        Activity home = home();
        JsonObject user = server.userByPhone(PHONE);
        // The grade is set on the server before the tab's fetch, so it reaches the cached user.
        user.addProperty("class_id", "8");
        user.addProperty("class_name", "初二");
        tab(home, 3);
        waitUntil("the user's grade", () -> "8".equals(XtlApplication.from().getmUserInfoDao().queryUserInfo().getClass_id()));
        click(home, R.id.tv_setting);
        StudentSettingView settings = next(StudentSettingView.class);
        // Waiting for replies lets the settings screen finish loading before the dialog opens.
        waitForReplies();
        click(settings, R.id.rl_class);
        // Confirming with no grade tapped still answers the success toast and leaves class_id and
        // the label at the earlier grade.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认修改");
        waitUntil("the saved grade", () -> "修改成功".equals(lastToast()));
        assertEquals("8", user.get("class_id").getAsString());
        assertEquals("初二", text(settings, R.id.tv_class_gradle));
    }

    @Test
    public void theHomeTitleShowsTheGradeSetInSettingsAndFollowsItsChange() throws Exception {
        Activity home = accountTab();
        click(home, R.id.tv_setting);
        // The grade is saved in settings first; the relaunch below then has to show it.
        chooseGrade(next(StudentSettingView.class), "初二");

        // the next start of the app shows the grade on the home tab
        launch(SplashView.class);
        // The relaunched home screen must show the saved grade in its title.
        Activity again = next(HomeView.class);
        waitUntil("the grade title", () -> "初二".equals(text(again, R.id.tv_right_title)));
        tab(again, 3);
        click(again, R.id.tv_setting);
        StudentSettingView settings = next(StudentSettingView.class);
        chooseGrade(settings, "初一");
        // Leaving settings and going back to tab 0 must update the title without a restart.
        click(settings, R.id.image_back_view);
        tab(again, 0);
        waitUntil("the changed grade title", () -> "初一".equals(text(again, R.id.tv_right_title)));
    }

    private static void chooseGrade(StudentSettingView settings, String grade) throws Exception {
        // Waiting for replies first lets the screen load the user before the grade dialog opens.
        waitForReplies();
        click(settings, R.id.rl_class);
        View grades = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapText(grades, grade);
        tapText(grades, "确认修改");
        waitUntil("the grade", () -> grade.equals(text(settings, R.id.tv_class_gradle)));
    }
}
