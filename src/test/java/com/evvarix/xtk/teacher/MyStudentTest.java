/*
 * Checks the teacher's student list and the notify mode of the same screen. Two users each get a
 * booked lesson, so the title reads 我的学生(2). The screen is first opened from the course-management
 * tab, then launched again with type 1 and a course_id, where its complete button sends a notice.
 * Notifying needs at least one ticked student, and only the ticked student's uid ends up in the
 * course's informed array on the server.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.teacher.mystuent.MyStudentView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My students: the teacher's paying students, and notifying them of a course. */
public class MyStudentTest extends TeacherTest {

    @Test
    public void listAndNotify() throws Exception {
        JsonObject student = server.addUser("13900000011", "abcdef", 1);
        bookedLesson(student);
        JsonObject other = server.addUser("13900000012", "abcdef", 1);
        bookedLesson(other);
        int course = liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400 * 2);
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        tap(root(home), "我的学生(2)");
        MyStudentView mine = launch(MyStudentView.class, started(MyStudentView.class));
        TextView title = mine.findViewById(R.id.tv_title_view);
        waitUntil("the students", () -> "我的学生(2)".equals(title.getText().toString()));
        // The first student's nickname is expected in the list.
        assertNotNull(find(root(mine), student.get("nickname").getAsString()));

        // the notify form, as the live-class form opens it for a class that is not open to all
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("course_id", course);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyStudentView.class).putExtras(bundle);
        MyStudentView notify = launch(MyStudentView.class, intent);
        waitUntil("the students", () -> ((TextView) notify.findViewById(R.id.tv_title_view)).getText().toString().equals("我的学生(2)"));
        // With nothing ticked yet, the complete button refuses with a toast and the screen stays
        // open.
        click(notify, R.id.tv_complete_step);
        assertEquals("请选择要通知的学生", lastToast());
        assertFalse(notify.isFinishing());

        // the teacher ticks the second student alone
        View row = (View) find(root(notify), other.get("nickname").getAsString()).getParent();
        // Climbs from the nickname text until an ancestor holds the check icon; that ancestor is
        // this student's row.
        while (row.findViewById(R.id.iv_check_status) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_check_status).performClick();
        // A pause before the second tap on the complete button.
        settle(1100);
        click(notify, R.id.tv_complete_step);
        waitUntil("the notice sent", () -> notify.isFinishing());
        assertEquals("通知成功", lastToast());
        JsonArray informed = server.courses.get(course).getAsJsonArray("informed");
        assertEquals(1, informed.size());
        // Only the second student, the one ticked, was notified.
        assertEquals(other.get("uid").getAsInt(), informed.get(0).getAsInt());
    }
}
