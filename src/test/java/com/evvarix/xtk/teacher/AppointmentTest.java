/*
 * One Robolectric test walks a teacher through a booked lesson: it opens the lesson's details,
 * uploads and deletes a courseware file, and starts the lesson in the classroom. After each step
 * the test checks the test server's files and schedules. The slot id returned by bookedLesson ties
 * the details screen, the classroom intent and the server's schedule entry together.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.teacher.appointment.AppointmentDetailsView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A booked lesson's details: its courseware (upload, delete) and starting the lesson. */
public class AppointmentTest extends TeacherTest {

    @Test
    public void uploadDeleteCoursewareAndStart() throws Exception {
        // A student is created and books a lesson; slot is the server's schedule id for it.
        int slot = bookedLesson(server.addUser("13900000011", "abcdef", 1));
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        tapRow(CourseManageTest.shownList(root(home), R.id.rec_appointment, 1), "备注：请讲有理数");
        // The details screen is launched from the intent the row tap started, so it receives the
        // row's data.
        AppointmentDetailsView details = launch(AppointmentDetailsView.class, started(AppointmentDetailsView.class));

        click(details, R.id.iv_upload_courseware);
        // After the pick, the list shows one row with the file name and the server holds exactly
        // one file.
        pickFile(details, "lesson1.pptx");
        RecyclerView wares = CourseManageTest.shownList(root(details), R.id.recyclerview, 1);
        assertTrue(find(wares, "lesson1.pptx") != null);
        assertEquals(1, server.files.size());

        // The row's delete icon asks for confirmation before anything is removed.
        wares.getChildAt(0).findViewById(R.id.im_dow_file).performClick();
        clickText(shown("是否确认删除？"), "确定");
        // Once the last file is deleted, the list view is hidden.
        waitUntil("the courseware deleted", () -> wares.getVisibility() == View.GONE);

        click(details, R.id.tv_immediately_registere1);
        Intent enter = started(RoomClssView.class);
        // The classroom intent carries the slot id as the string extra arrange_id.
        assertEquals(String.valueOf(slot), enter.getBundleExtra("data").getString("arrange_id"));

        // in the classroom the teacher starts the booked lesson: the server's lesson follows
        ActivityController<RoomClssView> controller = Robolectric.buildActivity(RoomClssView.class, enter).setup();
        RoomClssView room = controller.get();
        waitUntil("the classroom joined", () -> "进入课堂成功".equals(lastToast()));
        click(room, R.id.tv_class_action);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The wait ends when the server's schedule entry for this slot reaches status 8.
        waitUntil("the lesson started on the server", () -> server.schedules.get(slot).get("status").getAsInt() == 8);
        // Runs the room through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }
}
