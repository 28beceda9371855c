package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.teacher.appointment.AppointmentDetailsView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;

/** A booked lesson's details: its courseware (upload, delete) and starting the lesson. */
public class AppointmentTest extends TeacherTest {

    @Test
    public void uploadDeleteCoursewareAndStart() throws Exception {
        int slot = bookedLesson(server.addUser("13900000011", "abcdef", 1));
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        tapRow(CourseManageTest.shownList(root(home), R.id.rec_appointment, 1), "备注：请讲有理数");
        AppointmentDetailsView details = launch(AppointmentDetailsView.class, started(AppointmentDetailsView.class));

        click(details, R.id.iv_upload_courseware);
        pickFile(details, "lesson1.pptx");
        RecyclerView wares = CourseManageTest.shownList(root(details), R.id.recyclerview, 1);
        assertTrue(find(wares, "lesson1.pptx") != null);
        assertEquals(1, server.files.size());

        wares.getChildAt(0).findViewById(R.id.im_dow_file).performClick();
        clickText(shown("是否确认删除？"), "确定");
        waitUntil("the courseware deleted", () -> wares.getVisibility() == View.GONE);

        click(details, R.id.tv_immediately_registere1);
        assertEquals(String.valueOf(slot), started(RoomClssView.class).getBundleExtra("data").getString("arrange_id"));
    }
}
