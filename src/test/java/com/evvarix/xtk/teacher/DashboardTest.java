package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.service.HeartbeatService;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The teacher's dashboard tab: today's classes, sign-in, the heartbeat. */
public class DashboardTest extends TeacherTest {

    @Test
    public void todaysClassesSignInAndHeartbeat() throws Exception {
        liveCourse("今日直播", System.currentTimeMillis() / 1000 + 60);
        TeacherHomeView home = signInTeacher();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitUntil("today's classes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertNotNull(find(list, "今日直播"));

        TextView sign = home.findViewById(R.id.tv_signed);
        click(home, R.id.tv_signed);
        waitUntil("signed in", () -> "已签到".equals(sign.getText().toString()));
        assertEquals(1, teacher.get("sign").getAsInt());

        Intent heart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartbeatService.class.getName(), heart.getComponent().getClassName());
        HeartbeatService service = Robolectric.buildService(HeartbeatService.class, heart).create().get();
        int uid = teacher.get("uid").getAsInt();
        waitUntil("a heartbeat", () -> server.heartbeats.getOrDefault(uid, 0) >= 1);
        service.onDestroy();
    }
}
