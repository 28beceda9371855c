package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.selfintroduction.SelfIntroductionView;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The teacher's profile hub and the parts it opens. */
public class ProfileJobsTest extends TeacherJobs {

    SettingView hub() {
        click(home == null ? mine() : home, R.id.tv_setting);
        SettingView hub = next(SettingView.class);
        waitUntil("what the teacher has filled in", () -> !text(hub, R.id.tv_teaching_experience).isEmpty());
        return hub;
    }

    @Test
    public void hubShowsWhatIsFilledInAndSubmitsForApproval() {
        SettingView hub = hub();
        assertEquals("请添加教学经历", text(hub, R.id.tv_teaching_experience));
        // identity, degree and experience, as their own screens store them
        JsonObject p = server.teachers.get(user().get("uid").getAsInt());
        p.addProperty("name", "王老师");
        p.addProperty("no", "110101199001011234");
        p.addProperty("academy", "北京师范大学");
        JsonObject exp = new JsonObject();
        exp.addProperty("id", 1);
        exp.addProperty("desc", "十年初中数学教学");
        p.getAsJsonArray("experiences").add(exp);
        hub.finish();
        settle(1100);
        hub = hub();
        assertEquals("十年初中数学教学", text(hub, R.id.tv_teaching_experience));
        assertEquals("北京师范大学", text(hub, R.id.tv_teacher_degree));
        assertEquals("王老师", text(hub, R.id.tv_verified_status));

        click(hub, R.id.tv_submmit);
        assertEquals("请填写个人介绍", lastToast());
        assertEquals(1, user().get("approve").getAsInt());

        SelfIntroductionView intro = openForResult(hub, hub.findViewById(R.id.rl_self_introduction), SelfIntroductionView.class);
        type(intro, R.id.et_self_int, "认真负责，擅长启发式教学");
        click(intro, R.id.tv_submmit);
        backTo(hub, intro);
        assertEquals("认真负责，擅长启发式教学", text(hub, R.id.tv_self_introduction_msg));

        click(hub, R.id.tv_area_selection);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("北京市 北京市", text(hub, R.id.tv_area_selection));

        click(hub, R.id.tv_class_gradle);
        Activity a = hub;
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(dialog, "数学");
        tap(dialog, "初一");
        tap(dialog, "确认");
        assertEquals("数学 初一", text(a, R.id.tv_class_gradle));

        click(hub, R.id.tv_submmit);
        waitUntil("the approval", () -> user().get("approve").getAsInt() == 2);
        waitUntil("the button to show the review", () -> text(a, R.id.tv_submmit).equals("审核中"));
        assertEquals("北京市", user().get("cityName").getAsString());
        assertEquals("数学", user().get("subject_name").getAsString());
        assertEquals("初一", user().get("class_name").getAsString());
        assertEquals("认真负责，擅长启发式教学", user().get("instruction").getAsString());
    }
}
