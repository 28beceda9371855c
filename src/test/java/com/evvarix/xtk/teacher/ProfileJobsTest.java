/*
 * Drives the profile hub (SettingView) opened from the personal tab, and each screen it opens for
 * a result: base info, self introduction, the area and subject pickers, honours, teaching
 * experience, degree and identity. Tests often change the teacher's profile on the server directly
 * through profile() and then reopen the hub so that it reads those changes. Helpers from the base
 * class pick pictures, dates and options, and backTo returns from a child screen to its opener.
 * Submitting for approval is checked on both sides: the form's own toasts for missing fields and
 * the server's refusals. The approve field goes from 1 to 2, and the hub locks once the profile is
 * under review.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.teacher.baseinfo.BaseInfoView;
import com.evvarix.xtk.teacher.degree.DegreeAddView;
import com.evvarix.xtk.teacher.experience.TeacherExperienceView;
import com.evvarix.xtk.teacher.experience.add.AddTeacherExperienceView;
import com.evvarix.xtk.teacher.honor.HonorView;
import com.evvarix.xtk.teacher.honor.add.HonorAddView;
import com.evvarix.xtk.teacher.selfintroduction.SelfIntroductionView;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.teacher.verified.VerifiedView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The teacher's profile hub and the parts it opens. */
public class ProfileJobsTest extends TeacherJobs {

    SettingView hub() {
        // Opens the hub from the home view, creating that view through mine() on first use. It
        // then waits for the experience text, which is empty until the hub has loaded the profile,
        // so the text serves as the sign that the load is done.
        click(home == null ? mine() : home, R.id.tv_setting);
        SettingView hub = next(SettingView.class);
        waitUntil("what the teacher has filled in", () -> !text(hub, R.id.tv_teaching_experience).isEmpty());
        return hub;
    }

    @Test
    public void hubShowsWhatIsFilledInAndSubmitsForApproval() {
        SettingView first = hub();
        // A new teacher has no experience yet, so the placeholder text is shown.
        assertEquals("请添加教学经历", text(first, R.id.tv_teaching_experience));
        // identity, degree and experience, as their own screens store them
        JsonObject p = profile();
        p.addProperty("name", "王老师");
        p.addProperty("no", "110101199001011234");
        p.addProperty("academy", "北京师范大学");
        JsonObject exp = new JsonObject();
        exp.addProperty("id", 1);
        exp.addProperty("desc", "十年初中数学教学");
        p.getAsJsonArray("experiences").add(exp);
        // The first hub is closed and a new one opened after a pause, so the profile changes made
        // above are read in.
        first.finish();
        settle(1100);
        SettingView hub = hub();
        assertEquals("十年初中数学教学", text(hub, R.id.tv_teaching_experience));
        assertEquals("北京师范大学", text(hub, R.id.tv_teacher_degree));
        // The verified-status field shows the real name once an identity is on file.
        assertEquals("王老师", text(hub, R.id.tv_verified_status));

        click(hub, R.id.tv_submmit);
        // The form checks the self introduction first; nothing is sent, so approve stays 1.
        assertEquals("请填写个人介绍", lastToast());
        assertEquals(1, user().get("approve").getAsInt());

        SelfIntroductionView intro = openForResult(hub, hub.findViewById(R.id.rl_self_introduction), SelfIntroductionView.class);
        type(intro, R.id.et_self_int, "认真负责，擅长启发式教学");
        click(intro, R.id.tv_submmit);
        backTo(hub, intro);
        assertEquals("认真负责，擅长启发式教学", text(hub, R.id.tv_self_introduction_msg));

        click(hub, R.id.tv_area_selection);
        // The area dialog is confirmed without turning it, which gives 北京市 北京市.
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("北京市 北京市", text(hub, R.id.tv_area_selection));

        click(hub, R.id.tv_class_gradle);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, "数学");
        tap(dialog, "初一");
        // Subject, then grade, then 确认; the hub joins the two with a space.
        tap(dialog, "确认");
        assertEquals("数学 初一", text(hub, R.id.tv_class_gradle));

        click(hub, R.id.tv_submmit);
        // A complete submit moves approve from 1 to 2, turns the button into 审核中 and sends one SMS
        // to the operator that contains the teacher's phone.
        waitUntil("the approval", () -> user().get("approve").getAsInt() == 2);
        waitUntil("the button to show the review", () -> text(hub, R.id.tv_submmit).equals("审核中"));
        waitUntil("the message to the operator", () -> server.operatorSms.size() == 1);
        assertTrue(server.operatorSms.get(0).contains(PHONE));
        // The hub's picks are saved on the user as the city name, subject and grade names, and the
        // introduction.
        assertEquals("北京市", user().get("cityName").getAsString());
        assertEquals("数学", user().get("subject_name").getAsString());
        assertEquals("初一", user().get("class_name").getAsString());
        assertEquals("认真负责，擅长启发式教学", user().get("instruction").getAsString());

        // under review, the hub opened again takes no more changes
        hub.finish();
        settle(1100);
        SettingView locked = hub();
        waitUntil("the review state", () -> text(locked, R.id.tv_submmit).equals("审核中"));
        // Under review, the submit button and the subject picker are disabled, and the honour list
        // offers no add button.
        assertFalse(locked.findViewById(R.id.tv_submmit).isEnabled());
        assertFalse(locked.findViewById(R.id.tv_class_gradle).isEnabled());
        HonorView honours = openForResult(locked, locked.findViewById(R.id.tv_teacher_honor), HonorView.class);
        assertEquals(View.GONE, honours.findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void submitIsRefusedByTheServerUntilIdentityIsDoneAndAWrongIdNumberIsRefused() throws Exception {
        SettingView first = hub();
        JsonObject p = profile();
        // Everything the form itself checks is filled in directly on the server profile, so only
        // the server can refuse this submit.
        p.addProperty("desc", "认真负责");
        p.addProperty("subject", 2);
        p.addProperty("class_id", "7");
        p.addProperty("city_id", "110100");
        first.finish();
        settle(1100);
        SettingView hub = hub();
        // subject 2 and class_id 7 are shown as 数学 初一, the same text as picking them in the
        // dialog.
        assertEquals("数学 初一", text(hub, R.id.tv_class_gradle));
        click(hub, R.id.tv_submmit);
        waitUntil("the server's refusal", () -> "请先完成实名认证".equals(lastToast()));
        // The server's refusal leaves approve at 1.
        assertEquals(1, user().get("approve").getAsInt());

        VerifiedView id = openForResult(hub, hub.findViewById(R.id.rl_verified), VerifiedView.class);
        type(id, R.id.tv_real_name, "王芳");
        // A ten-digit identity number, which the server refuses with a toast; nothing is stored.
        type(id, R.id.tv_identity_number, "1101011990");
        pickPicture(id, R.id.tv_verified_image);
        click(id, R.id.tv_right_title);
        waitUntil("the server's refusal", () -> "身份证号格式不正确".equals(lastToast()));
        assertFalse(id.isFinishing());
        // The no field stays empty on the profile, and the identity screen stays open.
        assertEquals("", profile().get("no").getAsString());
    }

    @Test
    public void baseInfoSavesAvatarNicknameGenderPriceAndHiding() throws Exception {
        SettingView hub = hub();
        BaseInfoView info = openForResult(hub, hub.findViewById(R.id.rl_base_info), BaseInfoView.class);
        // The phone shown is the one the teacher signed in with.
        assertEquals(PHONE, text(info, R.id.tv_phone));

        click(info, R.id.rl_head);
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        // The album returns a file URI to the picture made by picture(info); the avatar is
        // uploaded, so one file lands on the server and the user's avatar is set.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(info))));
        waitUntil("the avatar", () -> !user().get("avatar").getAsString().isEmpty());
        assertTrue(server.files.size() == 1);

        settle(1100);
        click(info, R.id.rl_name);
        editDialog("王老师");
        waitUntil("the nickname", () -> text(info, R.id.tv_name).equals("王老师"));

        click(info, R.id.rl_sex);
        // Item 1 of the gender list is stored as gender 2 and shown as 女 when the screen is
        // reopened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitUntil("the gender", () -> user().get("gender").getAsInt() == 2);

        settle(1100);
        click(info, R.id.rl_class_price);
        editDialog("150");
        waitUntil("the price", () -> text(info, R.id.tv_class_price).equals("150"));

        click(info, R.id.cb_hidden);
        // Hiding is written to the device's user-info store as well as to the server.
        waitUntil("hiding, stored on the device too",
                () -> XtlApplication.from().getmUserInfoDao().queryUserInfo().getHidden() == 1);
        assertEquals(1, user().get("hidden").getAsInt());
        assertEquals("王老师", user().get("nickname").getAsString());
        assertEquals("150", user().get("class_price").getAsString());

        info.finish();
        // A fresh BaseInfoView must show every saved value again: nickname, gender, price and the
        // hiding checkbox.
        BaseInfoView again = launch(BaseInfoView.class);
        waitUntil("the saved values shown again", () -> "王老师".equals(text(again, R.id.tv_name)));
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("150", text(again, R.id.tv_class_price));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_hidden)).isChecked());
    }

    /** Types into the edit dialog that is showing and confirms. */
    static void editDialog(String value) {
        // The value goes into the EditText that find returns from the latest dialog's views, and
        // 确定 confirms it.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class).setText(value);
        tap(dialog, "确定");
    }

    @Test
    public void honoursAreListedAddedWithPictureAndDateAndDeleted() throws Exception {
        SettingView hub = hub();
        HonorView first = openForResult(hub, hub.findViewById(R.id.tv_teacher_honor), HonorView.class);
        HonorAddView add = openForResult(first, first.findViewById(R.id.tv_add), HonorAddView.class);
        click(add, R.id.tv_right_title);
        // Submitting an empty honour is refused before anything else is checked.
        assertEquals("请输入内容", lastToast());
        type(add, R.id.ed_honor_desc, "市级优秀教师");
        pickPicture(add, R.id.tv_add_honor_image);
        click(add, R.id.tv_start_time);
        pickDate(2020, 9, 10);
        // The date is shown as year年month月day日, and the same text is stored as starttime.
        assertEquals("2020年9月10日", text(add, R.id.tv_start_time));
        settle(1100);
        click(add, R.id.tv_right_title);
        backTo(first, add);
        JsonArray stored = profile().getAsJsonArray("honors");
        assertEquals(1, stored.size());
        assertEquals("2020年9月10日", stored.get(0).getAsJsonObject().get("starttime").getAsString());
        // The honour picture is the only upload in this test.
        assertTrue(server.files.size() == 1);
        waitUntil("the honour in the list", () -> withText(first.getWindow().getDecorView(), "市级优秀教师") != null);

        click(first, R.id.image_back_view);
        backTo(hub, first);
        // Back in the hub, the honour's text is shown in place of the placeholder.
        assertEquals("市级优秀教师", text(hub, R.id.tv_teacher_honor));

        settle(1100);
        HonorView honours = openForResult(hub, hub.findViewById(R.id.tv_teacher_honor), HonorView.class);
        View list = honours.getWindow().getDecorView();
        waitUntil("the list", () -> withText(list, "市级优秀教师") != null);
        // Deleting removes the honour on the server first, then from the reloaded list.
        tap(list, "删除");
        waitUntil("the deletion", () -> profile().getAsJsonArray("honors").size() == 0);
        waitUntil("the list without it", () -> withText(list, "市级优秀教师") == null);
    }

    @Test
    public void experiencesAreListedAddedWithStartAndEndAndDeleted() {
        SettingView hub = hub();
        TeacherExperienceView exps = openForResult(hub, hub.findViewById(R.id.tv_teaching_experience), TeacherExperienceView.class);
        AddTeacherExperienceView add = openForResult(exps, exps.findViewById(R.id.tv_add), AddTeacherExperienceView.class);
        type(add, R.id.ed_honor_desc, "某中学初中数学教师");
        click(add, R.id.tv_end_time);
        // The end time cannot be picked before a start time exists.
        assertEquals("请先选择开始时间", lastToast());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        settle(1100);
        click(add, R.id.tv_start_time);
        // The assertion traces the start wheels: year option 3 is the current year − 2, and month
        // option 2 is March.
        pickOptions(3, 2);
        assertEquals((year - 2) + "年3月", text(add, R.id.tv_start_time));
        click(add, R.id.tv_end_time);
        // For the end, year option 2 is the current year − 1 and month option 5 is June; this is
        // stored below as (year−1)-6.
        pickOptions(2, 5);
        settle(1100);
        click(add, R.id.tv_right_title);
        backTo(exps, add);
        JsonObject stored = profile().getAsJsonArray("experiences").get(0).getAsJsonObject();
        // The end is stored as year-month, with no zero padding on the month.
        assertEquals((year - 1) + "-6", stored.get("endtime").getAsString());
        View list = exps.getWindow().getDecorView();
        waitUntil("the experience in the list", () -> withText(list, "某中学初中数学教师") != null);

        click(exps, R.id.image_back_view);
        backTo(hub, exps);
        assertEquals("某中学初中数学教师", text(hub, R.id.tv_teaching_experience));

        settle(1100);
        // Reopened, the list loads from the server, and its delete removes the experience there.
        exps = openForResult(hub, hub.findViewById(R.id.tv_teaching_experience), TeacherExperienceView.class);
        View again = exps.getWindow().getDecorView();
        waitUntil("the list", () -> withText(again, "某中学初中数学教师") != null);
        tap(again, "删除");
        waitUntil("the deletion", () -> profile().getAsJsonArray("experiences").size() == 0);
    }

    @Test
    public void anExperienceGoesOnToThisDay() {
        SettingView hub = hub();
        TeacherExperienceView exps = openForResult(hub, hub.findViewById(R.id.tv_teaching_experience), TeacherExperienceView.class);
        AddTeacherExperienceView add = openForResult(exps, exps.findViewById(R.id.tv_add), AddTeacherExperienceView.class);
        type(add, R.id.ed_honor_desc, "某中学初中数学教师");
        click(add, R.id.tv_start_time);
        // Under the start offset traced above, where option 3 is the year − 2, option year + 1 −
        // 2020 is 2020, and month option 8 is September.
        pickOptions(Calendar.getInstance().get(Calendar.YEAR) + 1 - 2020, 8);
        click(add, R.id.tv_end_time);
        // The first end option is 至今, shown and stored as that text.
        pickOptions(0, 0);
        assertEquals("至今", text(add, R.id.tv_end_time));
        settle(1100);
        click(add, R.id.tv_right_title);
        backTo(exps, add);
        assertEquals("至今", profile().getAsJsonArray("experiences").get(0).getAsJsonObject().get("endtime").getAsString());
    }

    @Test
    public void degreeAndIdentityComeBackToTheHub() throws Exception {
        SettingView hub = hub();
        DegreeAddView degree = openForResult(hub, hub.findViewById(R.id.tv_teacher_degree), DegreeAddView.class);
        click(degree, R.id.ed_honor_desc);
        // The degree is chosen from a dialog list; 本科 is stored as degree 4.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本科");
        type(degree, R.id.ed_school, "北京师范大学");
        pickPicture(degree, R.id.tv_add_honor_image);
        click(degree, R.id.tv_start_time);
        // The graduation date is picked as 2012, 7, 1.
        pickDate(2012, 7, 1);
        click(degree, R.id.tv_right_title);
        backTo(hub, degree);
        assertEquals("本科 北京师范大学", text(hub, R.id.tv_teacher_degree));
        assertEquals(4, profile().get("degree").getAsInt());
        assertEquals("北京师范大学", profile().get("academy").getAsString());

        VerifiedView id = openForResult(hub, hub.findViewById(R.id.rl_verified), VerifiedView.class);
        type(id, R.id.tv_real_name, "王芳");
        type(id, R.id.tv_identity_number, "11010119900101123X");
        click(id, R.id.tv_right_title);
        // The identity screen needs its picture; without one it refuses with a toast.
        assertEquals("请上传身份证图片", lastToast());
        pickPicture(id, R.id.tv_verified_image);
        settle(1100);
        click(id, R.id.tv_right_title);
        backTo(hub, id);
        assertEquals("王芳", text(hub, R.id.tv_verified_status));
        assertEquals("11010119900101123X", profile().get("no").getAsString());
        // Two uploads are expected: the degree picture and the identity picture.
        assertEquals(2, server.files.size());
    }

    @Test
    public void aSavedDegreeReopensAndSavesAsItWas() {
        SettingView first = hub();
        JsonObject p = profile();
        p.addProperty("degree", 2);
        p.addProperty("academy", "北京四中");
        // degree_pic holds what keepFile returns for a file kept on the server, so the saved
        // degree already has a picture.
        p.addProperty("degree_pic", server.keepFile("degree.jpg", new byte[] {1}));
        p.addProperty("graduation_time", "2008-07-01");
        first.finish();
        settle(1100);
        SettingView hub = hub();
        DegreeAddView degree = openForResult(hub, hub.findViewById(R.id.tv_teacher_degree), DegreeAddView.class);
        // degree 2 is shown as 高中.
        assertEquals("高中", text(degree, R.id.ed_honor_desc));
        // Saving without changes keeps degree 2 and the school, both on the hub and on the server.
        click(degree, R.id.tv_right_title);
        backTo(hub, degree);
        assertEquals("高中 北京四中", text(hub, R.id.tv_teacher_degree));
        assertEquals(2, profile().get("degree").getAsInt());
    }

    JsonObject profile() {
        // The teacher profile on the server, keyed by the signed-in user's uid; tests change it
        // directly to set up state before reopening the hub.
        return server.teachers.get(user().get("uid").getAsInt());
    }
}
