/*
 * Exercises the first tab of the teacher home screen and its dialogs against the test server. It
 * covers today's course list, the sign-in button, the heartbeat service started on sign-in and
 * stopped on exit, and starting a class from the list. It also covers the approval and version
 * prompts, switching to the student side and an expired token. Lists fill asynchronously, so each
 * test waits for the adapter before laying the RecyclerView out by hand. Started services and
 * activities are read from Robolectric's records instead of being run.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.service.HeartbeatService;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The teacher's dashboard tab: today's classes, sign-in, the heartbeat. */
public class DashboardTest extends TeacherTest {

    @Test
    public void todaysClassesSignInAndHeartbeat() throws Exception {
        // Scheduled sixty seconds ahead, so the course is expected among today's classes.
        liveCourse("今日直播", System.currentTimeMillis() / 1000 + 60);
        TeacherHomeView home = signInTeacher();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // The adapter may still be null at first, so it is checked before its count is read.
        waitUntil("today's classes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertNotNull(find(list, "今日直播"));

        TextView sign = home.findViewById(R.id.tv_signed);
        click(home, R.id.tv_signed);
        waitUntil("signed in", () -> "已签到".equals(sign.getText().toString()));
        // The sign-in is recorded on the server too, not only in the button text.
        assertEquals(1, teacher.get("sign").getAsInt());

        Intent heart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartbeatService.class.getName(), heart.getComponent().getClassName());
        // Robolectric only records the start request; building the service from that intent runs
        // its onCreate, so it sends heartbeats for this uid.
        HeartbeatService service = Robolectric.buildService(HeartbeatService.class, heart).create().get();
        int uid = teacher.get("uid").getAsInt();
        waitUntil("a heartbeat", () -> server.heartbeats.getOrDefault(uid, 0) >= 1);

        openTab(home, 3);
        click(home, R.id.tv_exit_icon);
        clickText(shown("确定退出享听课吗？"), "确定");
        assertEquals(HeartbeatService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Stopping is likewise only recorded, so the built service is destroyed by hand.
        service.onDestroy();

        LoginView login = next(LoginView.class);
        type(login, R.id.et_account, PHONE);
        type(login, R.id.et_password, "abcdef");
        click(login, R.id.tv_login);
        next(TeacherHomeView.class);
        // Signing in again after logging out starts the heartbeat service once more.
        assertEquals(HeartbeatService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startAClassFromTodaysList() throws Exception {
        int id = liveCourse("今日直播", System.currentTimeMillis() / 1000 + 60);
        TeacherHomeView home = signInTeacher();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitUntil("today's classes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The click goes to the row's rl view, which opens the live room for that course.
        list.getChildAt(0).findViewById(R.id.rl).performClick();
        Intent room = started(RoomClssView.class);
        assertEquals(String.valueOf(id), room.getBundleExtra("data").getString("cid"));
        assertEquals(server.courses.get(id).get("room").getAsInt(), room.getBundleExtra("data").getInt("roomId"));
        // Entering the room leaves a non-empty userSig in preferences.
        assertFalse(PreferencesUtils.getString(home, "userSig").isEmpty());
    }

    @Test
    public void approvalStateSendsToTheProfileAndVersionDialogShows() {
        // The release's version and notes are set before sign-in, so the dialog that appears after
        // sign-in shows V9.9.9.
        server.release.addProperty("appVersion", "9.9.9");
        server.release.addProperty("introduction", "新版本说明");
        TeacherHomeView home = signInTeacher();
        // The approval prompt's 去提交审核 button is expected to open SettingView.
        waitUntil("the approval prompt", () -> shown("您未提交审核，请提交个人信息") != null);
        assertNotNull(shown("V9.9.9"));
        clickText(shown("去提交审核"), "去提交审核");
        started(SettingView.class);
    }

    @Test
    public void switchToTheStudentSide() {
        TeacherHomeView home = signInTeacher();
        waitUntil("the approval prompt", () -> shown("先去逛逛") != null);
        clickText(shown("先去逛逛"), "先去逛逛");
        // The student home is started with swithStu = 1, and the teacher home finishes.
        assertEquals(1, started(HomeView.class).getIntExtra("swithStu", 0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void anExpiredSignInGoesBackToLogin() {
        TeacherHomeView home = signInTeacher();
        TextView name = home.findViewById(R.id.tv_techaer_name);
        // Waiting until the nickname is shown lets the home screen's first requests finish before
        // the token is expired.
        waitUntil("the teacher's info", () -> teacher.get("nickname").getAsString().equals(name.getText().toString()));
        server.expireTokens(teacher.get("uid").getAsInt());
        click(home, R.id.tv_signed);
        started(LoginView.class);
        assertEquals("", PreferencesUtils.getString(home, "access_token"));
        // The request made with the expired token sends the teacher back to login, clears the
        // stored token and leaves sign at 0 on the server.
        assertEquals(0, teacher.get("sign").getAsInt());
    }
}
