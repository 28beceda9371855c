/*
 * Drives the student's home screen end to end against the test server: each test seeds teachers
 * and courses, signs the student in, then waits on lists, dialogs and toasts before acting on
 * them. Every tap that leaves the home screen is checked through `next`, usually by reading the
 * `data` bundle of the opened screen's intent and comparing its id with the one the server
 * returned while seeding. Later steps depend on what earlier ones opened: the home activity stays
 * on screen, so the same `home` reference is tapped again after each detail screen is checked. The
 * static `tab` helper switches the bottom tab and drains the main looper so the switch has taken
 * effect before the next assertion.
 */
package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.courseIntroduction.CourseIntroductionMoreView;
import com.evvarix.xtk.student.examinationfocus.ExaminationFocusMoreView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.livecourse.LiveCourseView;
import com.evvarix.xtk.student.onlineteacher.OnLineTeacherMoreView;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.recordecourse.RecordeCourseView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.student.reservationscourse.ReservationsCourseView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.evvarix.xtk.student.searchcourse.onecourse.SearchOneCourseView;
import com.evvarix.xtk.student.series.SeriesIntroductionMoreView;
import com.evvarix.xtk.teacher.course.CourseTableView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Courses;

/** The student's home tab and syllabus tab. */
public class HomeJobsTest extends DiscoveryTest {

    @Test
    public void homeShowsBannersTeachersCoursesAndSeriesAndEachEntryOpensItsScreen() {
        String t = teacher("13900000002", "王老师");
        // The start time is in Unix seconds, not milliseconds, so 86400 adds exactly one day and
        // makes the live course lie in the future.
        long tomorrow = System.currentTimeMillis() / 1000 + 86400;
        liveCourse(t, "有理数直播", "20", tomorrow);
        int rec = recordedCourse(t, "数轴精讲", "10");
        // The series wraps the recorded course `rec`, and its server id is kept to compare with
        // what the series details screen receives.
        int series = Courses.addSeries(server, server.userByPhone("13900000002").get("uid").getAsInt(), "初一数学课包", "30", rec)
                .get("id").getAsInt();
        Activity home = signIn(STUDENT, "abcdef", 1);
        // The feed list may not exist right after sign-in, so the test polls for it before `shown`
        // looks it up.
        waitUntil("the home feed", () -> home.findViewById(R.id.class_listview) != null);

        ListView courses = (ListView) shown(home, R.id.class_listview);
        // Two rows are expected because both the live course and the recorded course are
        // recommended.
        waitRows("recommended courses", courses, 2);
        View root = home.getWindow().getDecorView();
        assertNotNull(text(root, "数轴精讲"));
        assertNotNull(text(root, "有理数直播"));
        waitRows("recommended series", home.findViewById(R.id.kebao_listview), 1);
        assertNotNull(text(root, "初一数学课包"));
        waitRows("online teachers", home.findViewById(R.id.online_teaching_recyclerView), 1);
        // The banner pager is looked up under `R.id.scrollview`, not from the activity root.
        ViewPager banners = home.findViewById(R.id.scrollview).findViewById(R.id.top_vp);
        // Both conditions are needed, because `getChildAt(0)` further down is only non-null once
        // the pager has laid out at least one page.
        waitUntil("banners", () -> banners.getAdapter() != null && banners.getChildCount() > 0);

        tapRow(courses, 0);
        // The course row is row 0, so the recorded course is expected to sort ahead of the live
        // one here.
        assertEquals(rec, next(RecCoureseDetailsView.class).getIntent().getBundleExtra("data").getInt("course_id"));
        tapRow(home.findViewById(R.id.kebao_listview), 0);
        assertEquals(series, next(SeriesDetailsView.class).getIntent().getBundleExtra("data").getInt("series_id"));
        tapRow(home.findViewById(R.id.online_teaching_recyclerView), 0);
        // An online teacher's row opens the booking details screen, keyed by the teacher's `uid`
        // rather than by a course id.
        assertEquals(server.userByPhone("13900000002").get("uid").getAsInt(),
                next(ReservationCourseDetailsView.class).getIntent().getBundleExtra("data").getInt("uid"));
        banners.getChildAt(0).performClick();
        next(OpenVipView.class);

        // `entries` and `screens` are parallel arrays, so entry i must open screen i; adding an
        // entry without its screen at the same index breaks the loop.
        int[] entries = {R.id.tv_live_class, R.id.tv_recorde_class, R.id.tv_about_class, R.id.tv_online_teacher_more,
                R.id.tv_class_introduce_more, R.id.tv_kebao_introduce_more, R.id.tv_examination_focus_more};
        Class<?>[] screens = {LiveCourseView.class, RecordeCourseView.class, ReservationsCourseView.class, OnLineTeacherMoreView.class,
                CourseIntroductionMoreView.class, SeriesIntroductionMoreView.class, ExaminationFocusMoreView.class};
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            // `asSubclass` turns each listed class into an Activity type for `next`, and throws
            // ClassCastException if a non-Activity class is put in `screens`.
            next(screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfTheMoreListsAndTheSearch() {
        String t = teacher("13900000002", "王老师");
        liveCourse(t, "有理数直播", "20", System.currentTimeMillis() / 1000 + 86400);
        int rec = recordedCourse(t, "数轴精讲", "10");
        Courses.addSeries(server, server.userByPhone("13900000002").get("uid").getAsInt(), "初一数学课包", "30", rec);
        Activity home = signIn(STUDENT, "abcdef", 1);
        // The "more" entry is looked up first, so it exists before it is clicked.
        shown(home, R.id.tv_class_introduce_more);
        click(home, R.id.tv_class_introduce_more);
        CourseIntroductionMoreView courses = next(CourseIntroductionMoreView.class);
        waitRows("recommended courses", courses.findViewById(R.id.class_listview), 2);
        // The path names the server route that is made to fail, so it must match the request the
        // list actually refreshes with.
        failedRefreshesEnd(courses.findViewById(R.id.refresh_layout), "/japi/course/recommendList");

        click(home, R.id.tv_kebao_introduce_more);
        SeriesIntroductionMoreView series = next(SeriesIntroductionMoreView.class);
        waitRows("recommended series", series.findViewById(R.id.class_listview), 1);
        failedRefreshesEnd(series.findViewById(R.id.refresh_layout), "/japi/series/recommendSeries");

        click(home, R.id.tv_search_title_view);
        SearchOneCourseView search = next(SearchOneCourseView.class);
        // The single character "数" appears in all three seeded titles (the live course, the
        // recorded course and the series), which gives the three hits waited for below.
        type(search, R.id.et_search_title_view, "数");
        click(search, R.id.iv_search);
        waitRows("three hits", search.findViewById(R.id.recycler_search), 3);
        failedRefreshesEnd(search.findViewById(R.id.refresh_layout), "/japi/course/search");
    }

    @Test
    public void homeOffersTheNewerVersionTheServerHas() {
        // The server's release record is set to announce version 9.0.0 with a short note, and the
        // home screen is expected to offer it.
        server.release.addProperty("appVersion", "9.0.0");
        server.release.addProperty("introduction", "修复了一些问题");
        signIn(STUDENT, "abcdef", 1);
        // Both checks sit inside the poll, because another dialog may be the latest one before the
        // version dialog appears.
        waitUntil("the version dialog", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "V9.0.0") != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(text(d.getWindow().getDecorView(), "V9.0.0"));
        assertNotNull(text(d.getWindow().getDecorView(), "修复了一些问题"));
    }

    @Test
    public void choosingAGradeOnHomeOpensItsSyllabusAndAnEditionOpensItsChapters() {
        String t = teacher("13900000002", "王老师");
        // The recorded course is added through the raw API with its edition and catalogue ids, so
        // it lands in the chapter that the syllabus screen later lists.
        call(t, "/api/course/addlubo", "{\"title\":\"展开与折叠\",\"edition_id\":102,\"cata_id\":10006,\"price\":\"5\"}");
        Activity home = signIn(STUDENT, "abcdef", 1);
        View root = home.getWindow().getDecorView();
        // The title bar's right button opens the grade choice, and "初二" showing proves the grade
        // list has loaded before "初一" is tapped.
        click(home, R.id.tv_right_title);
        waitText(home, "初二");
        tapText(root, "初一");
        waitText(home, "北师大版");

        // 语文 人教版 has no course yet: the server's empty prompt
        tapText(root, "人教版");
        // The toast must equal the server's message word for word, since `lastToast` is compared
        // with `assertEquals`.
        assertEquals("该章节暂无课程", lastToast());
        tapText(root, "北师大版");
        CourseTableView table = next(CourseTableView.class);
        View page = table.getWindow().getDecorView();
        // A chapter name has to appear before its course title can be tapped on the table page.
        waitText(table, "生活中的立体图形");
        tapText(page, "展开与折叠");
        // Exactly one row is expected, the course added through `addlubo` above.
        waitRows("the chapter's courses", table.findViewById(R.id.couser_listview), 1);
        tapRow(table.findViewById(R.id.couser_listview), 0);
        next(RecCoureseDetailsView.class);
    }

    @Test
    public void theHomeFeedShowsAgainAfterMyStudy() {
        recordedCourse(teacher("13900000002", "王老师"), "数轴精讲", "10");
        Activity home = signIn(STUDENT, "abcdef", 1);
        waitRows("recommended courses", shown(home, R.id.class_listview), 1);
        // Going to tab 2 and back to tab 0 checks that the feed is rebuilt after leaving the home
        // tab.
        tab(home, 2);
        tab(home, 0);
        waitText(home, "数轴精讲");
        tapText(home.getWindow().getDecorView(), "初一");
        // Tapping a grade on the home feed is expected to switch the tab host to tab 1, the
        // syllabus.
        assertEquals("the grade's syllabus", 1, ((TabHost) home.findViewById(R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void theChosenTabStaysWhenTheScreenIsRecreated() {
        Activity home = signIn(STUDENT, "abcdef", 1);
        tab(home, 2);
        // `recreate` replaces the activity object, so afterwards the test reads the new one from
        // `HomeView.instance` instead of `home`.
        home.recreate();
        // The pause gives recreation time to finish before the tab host is read.
        settle(300);
        HomeView again = HomeView.instance;
        assertEquals(2, ((TabHost) again.findViewById(R.id.tabhost)).getCurrentTab());
        // The my-study fragment is found by a tag equal to the `myStudy` string resource, and it
        // must be visible, not only attached.
        assertTrue(again.getSupportFragmentManager().findFragmentByTag(again.getString(R.string.myStudy)).isVisible());
    }

    @Test
    public void bookingNowWithNoTeacherOnlineIsIgnored() throws Exception {
        Activity home = signIn(STUDENT, "abcdef", 1);
        shown(home, R.id.tv_immediately_arr);
        // Pending replies are awaited so the list of online teachers, here empty, is known before
        // the button is tapped.
        waitForReplies();
        click(home, R.id.tv_immediately_arr);
        // Booking with nobody online must leave the home screen open and not finishing.
        assertFalse(home.isFinishing());
    }

    /** Chooses the home screen's tab i. */
    static void tab(Activity home, int i) {
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(i);
        // Running the main looper's queued tasks makes the tab change and its fragment work finish
        // before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
