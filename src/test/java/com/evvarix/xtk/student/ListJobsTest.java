/*
 * Checks each course and teacher list reached from the home screen, the keyword search, and two
 * screens that no in-app entry opens, which are launched here by class name. The shared fields are
 * filled by `courses`, which seeds one teacher with a live course for tomorrow, a recorded course
 * and a series around the recorded course, and tests then compare the ids opened by tapping rows
 * against those fields. `bookableTeacherSignedIn` adds a schedule slot on top of that seed, so the
 * teacher also appears in the bookable list. `open` is the usual way to move from the home screen
 * to a list: it waits for the entry, clicks it and returns the new screen. Failure cases override
 * one server route at a time and check that the pull-to-refresh spinner stops.
 */
package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.courseIntroduction.CourseIntroductionMoreView;
import com.evvarix.xtk.student.examinationfocus.ExaminationFocusMoreView;
import com.evvarix.xtk.student.livecourse.LiveCourseView;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.onlineteacher.OnLineTeacherMoreView;
import com.evvarix.xtk.student.recordecourse.RecordeCourseView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.RecordSeriesView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.student.reservationscourse.ReservationsCourseView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.evvarix.xtk.student.reservationscourse.details.fragment.teacherclass.TeacherClassFragment;
import com.evvarix.xtk.student.searchcourse.SearchMultipleCourseView;
import com.evvarix.xtk.student.searchcourse.onecourse.SearchOneCourseView;
import com.evvarix.xtk.student.series.SeriesIntroductionMoreView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.Courses;

/** The course and teacher lists, search, and the screens only a push opens. */
public class ListJobsTest extends DiscoveryTest {
    /**
     * The teacher's session returned by `teacher`, used for later API calls made as that teacher.
     */
    private String t;
    /**
     * Server id of the live course, compared with the `course_id` sent to the live details screen.
     */
    private int live;
    /**
     * Server id of the recorded course, which is also the only course inside the series.
     */
    private int rec;
    /**
     * Server id of the series, compared with the `series_id` sent to the series details screen.
     */
    private int series;
    /**
     * The teacher's user id, which the online and bookable teacher lists pass on as `uid`.
     */
    private int teacherUid;

    /**
     * Seeds the same set every time and must run before any test reads the fields, since they stay
     * at their defaults otherwise.
     */
    private void courses() {
        t = teacher("13900000002", "王老师");
        teacherUid = server.userByPhone("13900000002").get("uid").getAsInt();
        live = liveCourse(t, "有理数直播", "20", System.currentTimeMillis() / 1000 + 86400);
        rec = recordedCourse(t, "数轴精讲", "10");
        series = Courses.addSeries(server, teacherUid, "初一数学课包", "30", rec).get("id").getAsInt();
    }

    /** The teacher's courses and a slot of his tomorrow, then the student signed in; answers the home screen. */
    private Activity bookableTeacherSignedIn() {
        courses();
        // 86400000 is one day in milliseconds, unlike the seconds used for course start times, and
        // the date is formatted in the default time zone.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L));
        // The slot string is the day followed by 0900-1000, so a day D becomes D0900-1000, a
        // nine-to-ten slot on the teacher's schedule for tomorrow.
        call(t, "/api/schedule/set", "{\"date\":\"" + day + "0900-1000\"}");
        return signIn(STUDENT, "abcdef", 1);
    }

    /**
     * The entry is looked up before it is clicked, and `next` returns the screen it opened, cast
     * to the type the caller asks for.
     */
    private <T extends Activity> T open(Activity home, int entry, Class<T> type) {
        shown(home, entry);
        click(home, entry);
        return next(type);
    }

    @Test
    public void eachListShowsWhatTheServerHoldsAndOpensItsItem() {
        Activity home = bookableTeacherSignedIn();

        LiveCourseView lives = open(home, R.id.tv_live_class, LiveCourseView.class);
        waitRows("live courses", lives.findViewById(R.id.listview_live_course), 1);
        tapRow(lives.findViewById(R.id.listview_live_course), 0);
        // The live list holds only the seeded live course, so row 0 must open it with the id
        // `courses` stored.
        assertEquals(live, next(LiveCoureseDetailsView.class).getIntent().getBundleExtra("data").getInt("course_id"));

        RecordeCourseView recs = open(home, R.id.tv_recorde_class, RecordeCourseView.class);
        waitRows("recorded courses", recs.findViewById(R.id.listview_recorde_course), 1);
        tapRow(recs.findViewById(R.id.listview_recorde_course), 0);
        assertEquals(rec, next(RecCoureseDetailsView.class).getIntent().getBundleExtra("data").getInt("course_id"));

        CourseIntroductionMoreView recommended = open(home, R.id.tv_class_introduce_more, CourseIntroductionMoreView.class);
        waitRows("recommended courses", recommended.findViewById(R.id.class_listview), 2);
        // Row 1 is the live course: the recommended list shows the recorded course first, as the
        // home feed does.
        tapRow(recommended.findViewById(R.id.class_listview), 1);
        assertEquals(live, next(LiveCoureseDetailsView.class).getIntent().getBundleExtra("data").getInt("course_id"));

        SeriesIntroductionMoreView seriesList = open(home, R.id.tv_kebao_introduce_more, SeriesIntroductionMoreView.class);
        waitRows("recommended series", seriesList.findViewById(R.id.class_listview), 1);
        tapRow(seriesList.findViewById(R.id.class_listview), 0);
        assertEquals(series, next(SeriesDetailsView.class).getIntent().getBundleExtra("data").getInt("series_id"));

        ExaminationFocusMoreView focus = open(home, R.id.tv_examination_focus_more, ExaminationFocusMoreView.class);
        // Only the row count is checked here, because no item of this list is tapped.
        waitRows("exam focus", focus.findViewById(R.id.examination_focus_listview), 2);

        OnLineTeacherMoreView online = open(home, R.id.tv_online_teacher_more, OnLineTeacherMoreView.class);
        waitRows("online teachers", online.findViewById(R.id.listview), 1);
        tapRow(online.findViewById(R.id.listview), 0);
        assertEquals(teacherUid, next(ReservationCourseDetailsView.class).getIntent().getBundleExtra("data").getInt("uid"));

        // The teacher is listed as bookable only because `bookableTeacherSignedIn` set a schedule
        // slot for tomorrow.
        ReservationsCourseView bookable = open(home, R.id.tv_about_class, ReservationsCourseView.class);
        waitRows("bookable teachers", bookable.findViewById(R.id.listview_reservations_course), 1);
        tapRow(bookable.findViewById(R.id.listview_reservations_course), 0);
        assertEquals(teacherUid, next(ReservationCourseDetailsView.class).getIntent().getBundleExtra("data").getInt("uid"));
    }

    @Test
    public void theLiveListLoadsTheNextPageAtItsEnd() {
        t = teacher("13900000002", "王老师");
        // Eleven live courses, each starting i days from now, so one more than the first page of
        // ten that the test waits for.
        for (int i = 1; i <= 11; i++) {
            liveCourse(t, "直播" + i, "20", System.currentTimeMillis() / 1000 + 86400 * i);
        }
        Activity home = signIn(STUDENT, "abcdef", 1);
        LiveCourseView lives = open(home, R.id.tv_live_class, LiveCourseView.class);
        RecyclerView list = lives.findViewById(R.id.listview_live_course);
        waitRows("the first page", list, 10);
        // Each poll scrolls the list far down again, which triggers loading at its end, and it
        // ends once the eleventh row is there.
        waitUntil("the second page", () -> {
            list.scrollBy(0, 10000);
            return rows(list) == 11;
        });
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfEachList() {
        Activity home = bookableTeacherSignedIn();
        LiveCourseView lives = open(home, R.id.tv_live_class, LiveCourseView.class);
        waitRows("live courses", lives.findViewById(R.id.listview_live_course), 1);
        // Each list is first seen with its rows, so the failed refresh runs against a loaded list.
        failedRefreshesEnd(lives.findViewById(R.id.refresh_layout), "/api/live/index");
        OnLineTeacherMoreView online = open(home, R.id.tv_online_teacher_more, OnLineTeacherMoreView.class);
        waitRows("online teachers", online.findViewById(R.id.listview), 1);
        failedRefreshesEnd(online.findViewById(R.id.refresh_layout), "/japi/user/onlineTeachers");
        ReservationsCourseView bookable = open(home, R.id.tv_about_class, ReservationsCourseView.class);
        waitRows("bookable teachers", bookable.findViewById(R.id.listview_reservations_course), 1);
        failedRefreshesEnd(bookable.findViewById(R.id.refresh_layout), "/api/arrange/teacher/list");
        tapRow(bookable.findViewById(R.id.listview_reservations_course), 0);
        ReservationCourseDetailsView details = next(ReservationCourseDetailsView.class);
        // This button switches the details screen to the page that lists the teacher's own
        // courses.
        click(details, R.id.btn_tea_class);
        // Two rows are the teacher's seeded live and recorded courses, found inside the
        // `TeacherClassFragment` page.
        waitRows("his courses", page(details, TeacherClassFragment.class, R.id.listview_reservations_course), 2);
        failedRefreshesEnd((SwipeRefreshLayout) page(details, TeacherClassFragment.class, R.id.refresh_layout),
                "/api/attention/teachercourse/{id}");

        // the recorded courses and the series page share their list's address
        RecordeCourseView recs = open(home, R.id.tv_recorde_class, RecordeCourseView.class);
        waitRows("recorded courses", recs.findViewById(R.id.listview_recorde_course), 1);
        // The screen is started by class name because no entry in the app opens it.
        Intent byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), RecordSeriesView.class.getName());
        RecordSeriesView seriesRecs = launch(RecordSeriesView.class, byName);
        waitRows("recorded courses", seriesRecs.findViewById(R.id.listview_recorde_course), 1);
        // Both screens are loaded before either refresh is made to fail, so each spinner is
        // checked against a populated list.
        failedRefreshesEnd(recs.findViewById(R.id.refresh_layout), "/api/lubo/index");
        failedRefreshesEnd(seriesRecs.findViewById(R.id.refresh_layout), "/api/lubo/index");
    }

    @Test
    public void anEndedSignInTakesTheListBackToTheLoginScreen() {
        courses();
        Activity home = signIn(STUDENT, "abcdef", 1);
        waitRows("recommended courses", shown(home, R.id.class_listview), 2);
        // Expiring the student's tokens makes the next list request fail its sign-in check, which
        // is expected to land on the login screen.
        server.expireTokens(server.userByPhone(STUDENT).get("uid").getAsInt());
        open(home, R.id.tv_live_class, LiveCourseView.class);
        next(LoginView.class);
    }

    @Test
    public void searchFindsCoursesAndSeriesByKeywordAndAnEmptyKeywordAsksForOne() {
        courses();
        click(signIn(STUDENT, "abcdef", 1), R.id.tv_search_title_view);
        SearchOneCourseView search = next(SearchOneCourseView.class);
        View results = search.findViewById(R.id.recycler_search);

        // Searching with an empty box must show the prompt toast and leave the results empty.
        click(search, R.id.iv_search);
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(0, rows(results));

        type(search, R.id.et_search_title_view, "数");
        // Time is moved on by a second before each new search.
        aSecondLater();
        click(search, R.id.iv_search);
        // "数" matches all three seeded titles, the two courses and the series.
        waitRows("three hits", results, 3);
        // "课包" appears only in the series title, so one hit is expected and tapping it opens the
        // series.
        type(search, R.id.et_search_title_view, "课包");
        aSecondLater();
        click(search, R.id.iv_search);
        waitRows("the series", results, 1);
        tapRow(results, 0);
        assertEquals(series, next(SeriesDetailsView.class).getIntent().getBundleExtra("data").getInt("series_id"));
    }

    @Test
    public void screensOnlyAPushOpensDoWhatTheirCodeDoes() {
        courses();
        signIn(STUDENT, "abcdef", 1);
        Intent byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), RecordSeriesView.class.getName());
        // This screen lists the recorded courses and opens the same details screen the recorded
        // list does.
        RecordSeriesView recs = launch(RecordSeriesView.class, byName);
        waitRows("recorded courses", recs.findViewById(R.id.listview_recorde_course), 1);
        tapRow(recs.findViewById(R.id.listview_recorde_course), 0);
        assertEquals(rec, next(RecCoureseDetailsView.class).getIntent().getBundleExtra("data").getInt("course_id"));

        byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), SearchMultipleCourseView.class.getName());
        SearchMultipleCourseView multiple = launch(SearchMultipleCourseView.class, byName);
        assertNotNull(multiple.findViewById(R.id.modiftTabLayout));
        // The multiple-course search screen shows its tab layout, but its pager gets no adapter,
        // and the test pins that behaviour.
        assertNull(((android.support.v4.view.ViewPager) multiple.findViewById(R.id.vp)).getAdapter());
    }
}
