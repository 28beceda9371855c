/*
 * Robolectric tests for the course-management tab on the teacher home screen. Courses are set up
 * on the test server before sign-in. The booked, live, recorded and series lists are each opened,
 * tapped, deleted or refreshed, and the results are checked on the server and in the started
 * intents. shownList is the shared gate: it waits for a list's adapter to reach an exact size and
 * lays the list out so rows exist to tap. AppointmentTest uses it as well.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.recordingclass.RecRecRoomClssView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.teacher.appointment.AppointmentDetailsView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;

import server.Courses;
import server.XtkServer;

/** The course management tab: booked lessons, live, recorded and series lists, student count, delete, start, record. */
public class CourseManageTest extends TeacherTest {

    /**
     * Waits for exactly count items, then measures and lays the list out in a fixed 1000×3000 box,
     * because a RecyclerView has its row views as children only after layout.
     */
    static RecyclerView shownList(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        waitUntil("a list of " + count, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void listsCountAndDetails() throws Exception {
        bookedLesson(server.addUser("13900000011", "abcdef", 1));
        // The live course starts two days ahead: 86400 seconds per day, times 2.
        int live = liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400 * 2);
        int rec = recCourse("录播课乙");
        // A series priced "10" that holds the recorded course.
        Courses.addSeries(server, teacher.get("uid").getAsInt(), "课包丙", "10", rec);
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        View root = root(home);

        // The student count label reads "(1)" because exactly one student booked a lesson.
        tap(root, "我的学生(1)");
        started(com.evvarix.xtk.teacher.mystuent.MyStudentView.class);
        RecyclerView booked = shownList(root, R.id.rec_appointment, 1);
        tapRow(booked, "备注：请讲有理数");
        // The details intent's data bundle carries exactly one entry.
        assertEquals(1, started(AppointmentDetailsView.class).getBundleExtra("data").size());

        click(home, R.id.btn_live);
        RecyclerView lives = shownList(root, R.id.rec_live, 1);
        tapRow(lives, "直播课甲");
        Intent room = started(RoomClssView.class);
        // The live course id reaches the classroom as the string extra cid.
        assertEquals(String.valueOf(live), room.getBundleExtra("data").getString("cid"));

        click(home, R.id.btn_transcribe);
        RecyclerView recs = shownList(root, R.id.rec_transcribe, 1);
        tapRow(recs, "录播课乙");
        // The recorded course id reaches its details as the int extra course_id.
        assertEquals(rec, started(RecCoureseDetailsView.class).getBundleExtra("data").getInt("course_id"));

        click(home, R.id.btn_series);
        tapRow(shownList(root, R.id.series_transcribe, 1), "课包丙");
        started(SeriesDetailsView.class);
    }

    @Test
    public void deleteALiveCourse() throws Exception {
        int live = liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400 * 2);
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        click(home, R.id.btn_live);
        clickText(shownList(root(home), R.id.rec_live, 1), "删除");
        clickText(shown("确认要删除吗？"), "确定");
        waitUntil("the course deleted", () -> server.courses.get(live).has("deleted"));
    }

    @Test
    public void listsThatArriveAfterTheTabWasLeftShowOnReturn() throws Exception {
        liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400 * 2);
        TeacherHomeView home = signInTeacher();
        waitForReplies();
        // the server holds the replies until the user has gone back to the first tab
        synchronized (server) {
            openTab(home, 1);
            openTab(home, 0);
        }
        // After the lock is released, the held replies arrive while tab 0 is showing.
        waitForReplies();
        // Returning to tab 1 must show the list that arrived while the tab was hidden.
        openTab(home, 1);
        click(home, R.id.btn_live);
        shownList(root(home), R.id.rec_live, 1);
    }

    @Test
    public void recordAndDeleteARecordedCourse() throws Exception {
        int rec = recCourse("录播课乙");
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        click(home, R.id.btn_transcribe);
        RecyclerView recs = shownList(root(home), R.id.rec_transcribe, 1);

        clickText(recs, "重录");
        clickText(shown("确认要重录该课程吗？"), "确定");
        Intent recording = started(RecRecRoomClssView.class);
        assertEquals(String.valueOf(rec), recording.getBundleExtra("data").getString("cid"));
        // Confirming a re-record marks the course as recording on the server.
        assertTrue(server.courses.get(rec).get("recording").getAsBoolean());

        clickText(recs, "删除");
        clickText(shown("确认要删除吗？"), "确定");
        waitUntil("the course deleted", () -> server.courses.get(rec).has("deleted"));
        View empty = home.findViewById(R.id.tv_empty);
        // Deleting the only course shows the empty view and hides the list.
        waitUntil("the list emptied", () -> empty.getVisibility() == View.VISIBLE && recs.getVisibility() == View.GONE);
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfTheLiveList() throws Exception {
        liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400 * 2);
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        click(home, R.id.btn_live);
        // The live list's parent is the SwipeRefreshLayout that owns the refresh spinner.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) shownList(root(home), R.id.rec_live, 1).getParent();
        // From now on the live-list request throws on the server, so the refresh gets an HTTP
        // error.
        server.route("/api/course/livelist", req -> {
            throw new IllegalStateException("down");
        });
        pullDown(refresh);
        // The spinner must stop after the failed refresh, not keep turning.
        waitUntil("the end of the refresh with an HTTP error", () -> !refresh.isRefreshing());
    }
}
