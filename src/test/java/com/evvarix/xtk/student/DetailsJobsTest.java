/*
 * Exercises the student's detail screens for live courses, recorded courses, series and a
 * teacher's page. Each test first seeds the test server through the `DiscoveryTest` helpers
 * (teacher accounts, courses, series, comments, paid orders). It then signs in, opens the screen
 * from a home list, drives taps, and checks both what the screen shows and what the server holds,
 * read back with `call` under a freshly issued student token. Fragment pages are reached through
 * `page`, which waits for the fragment's view. Recreation on a device turn is tested by running
 * the activity in a controller and applying `turn`. `litStars` and `find` are view-tree helpers
 * for stars and dialogs.
 */
package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.student.curriculum.StudentCalendarActivity;
import com.evvarix.xtk.student.fragment.mystudy.mycollection.MyCollectionView;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.myteacher.MyTeacherView;
import com.evvarix.xtk.student.payment.StudentPaymentActivity;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordecourse.details.fragment.evaluate.EvaluateFragment;
import com.evvarix.xtk.student.recordecourse.details.fragment.introduce.IntroduceFragment;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.evvarix.xtk.student.reservationscourse.details.fragment.comment.TeacherCommentFragment;
import com.evvarix.xtk.student.reservationscourse.details.fragment.introduce.TeacherIntroduceFragment;
import com.evvarix.xtk.student.reservationscourse.details.fragment.teacherclass.TeacherClassFragment;
import com.evvarix.xtk.student.reservationscourse.details.fragment.teacherseries.TeacherSeriesFragment;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.teacher.recclasspaly.RecClassPlayView;
import com.evvarix.xtk.util.widget.StarBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Courses;

/** Live, recorded and series details, and the teacher's page. */
public class DetailsJobsTest extends DiscoveryTest {
    /**
     * The teacher's account number, kept apart from `STUDENT` so both accounts can exist on the
     * server at once.
     */
    private static final String TEACHER = "13900000002";

    /** Signs the student in and opens row i of the home's recommended courses. */
    private <T extends Activity> T openRecommended(int count, int i, Class<T> type) {
        Activity home = signIn(STUDENT, "abcdef", 1);
        // Waits for the expected number of rows so that row i exists before it is tapped.
        waitRows("recommended courses", shown(home, R.id.class_listview), count);
        tapRow(home.findViewById(R.id.class_listview), i);
        return next(type);
    }

    private String studentToken() {
        // Issues a token straight from the server, so checks of server state do not depend on what
        // the screens did.
        return server.issueToken(server.userByPhone(STUDENT)).get("access_token").getAsString();
    }

    private JsonArray collected() {
        // The student's collection as the server holds it, read from the reply's data.list.
        return call(studentToken(), "/japi/series/collectList", "{}").getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void liveCourseDetailsCollectShareAndBuy() {
        // The start is a day ahead in Unix seconds (milliseconds / 1000 plus 86,400).
        int live = liveCourse(teacher(TEACHER, "王老师"), "有理数直播", "20", System.currentTimeMillis() / 1000 + 86400);
        LiveCoureseDetailsView details = openRecommended(1, 0, LiveCoureseDetailsView.class);
        // The heading prefixes the title with the edition, grade and subject that `liveCourse`
        // sets.
        waitText(details, "【人教版-初一-数学】 有理数直播");
        assertNotNull(text(details.getWindow().getDecorView(), "￥20"));

        click(details, R.id.tv_collection);
        waitText(details, "已收藏");
        // The collection's first entry must point at this course through its objId.
        assertEquals(live, collected().get(0).getAsJsonObject().get("objId").getAsInt());
        MyCollectionView mine = launch(MyCollectionView.class);
        waitRows("my collection", mine.findViewById(R.id.recycler_view), 1);
        // The collect button was tapped moments before; a second must pass for this tap to count.
        aSecondLater();
        click(details, R.id.tv_collection);
        waitText(details, "收藏课程");
        assertEquals(0, collected().size());

        click(details, R.id.tv_right_title);
        // In the test environment, the share button ends in exactly this toast.
        assertEquals("分享失败分享服务不可用", lastToast());

        click(details, R.id.tv_immediately_registere);
        // For a live course the buy button starts payment with courseType 2.
        Bundle data = started(StudentPaymentActivity.class).getBundleExtra("data");
        assertEquals(2, data.getInt("courseType"));
    }

    @Test
    public void aBoughtLiveCourseJoinsItsClassroomAndAnUnboughtOneAsksToSignUpFirst() {
        String t = teacher(TEACHER, "王老师");
        // The start is a minute in the past, so both courses have begun and can be played.
        long started = System.currentTimeMillis() / 1000 - 60;
        int bought = liveCourse(t, "已购直播", "20", started);
        liveCourse(t, "未购直播", "20", started);
        Activity home = signIn(STUDENT, "abcdef", 1);
        paid(STUDENT, "course", bought);
        // Confirms on the server that the order really counts as paid before the screens are
        // checked.
        assertTrue(server.paid(server.userByPhone(STUDENT).get("uid").getAsInt(), "course", bought));
        waitRows("recommended courses", shown(home, R.id.class_listview), 2);

        // Row 0 is the course added second (unbought), and row 1 the one added first, in the order
        // the list shows them.
        tapRow(home.findViewById(R.id.class_listview), 0);
        LiveCoureseDetailsView other = next(LiveCoureseDetailsView.class);
        waitText(other, "【人教版-初一-数学】 未购直播");
        click(other, R.id.iv_play);
        assertEquals("请先报名才能观看哦", lastToast());

        tapRow(home.findViewById(R.id.class_listview), 1);
        LiveCoureseDetailsView details = next(LiveCoureseDetailsView.class);
        waitText(details, "【人教版-初一-数学】 已购直播");
        // Once bought, the sign-up button is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_immediately_registere).getVisibility());
        aSecondLater();
        click(details, R.id.iv_play);
        // The classroom is started with the course id as the string "cid".
        assertEquals(String.valueOf(bought), started(RoomClssView.class).getBundleExtra("data").getString("cid"));
    }

    @Test
    public void recordedCourseDetailsListCommentsWithStarsTakeANewOneCollectAndPlay() {
        String t = teacher(TEACHER, "王老师");
        int rec = recordedCourse(t, "数轴精讲", "10");
        // A second student leaves a 4-star comment, so the list starts with one entry not written
        // by the signed-in student.
        JsonObject other = server.addUser("13800000009", "abcdef", 1);
        call(server.issueToken(other).get("access_token").getAsString(), "/api/course/comment/add",
                "{\"course_id\":" + rec + ",\"star\":4,\"contents\":\"很清楚\"}");
        RecCoureseDetailsView details = openRecommended(1, 0, RecCoureseDetailsView.class);
        // The purchase lands after the page has opened, which is why the comment button only shows
        // after the relaunch below.
        paid(STUDENT, "course", rec);

        TextView title = (TextView) page(details, IntroduceFragment.class, R.id.tv_title);
        assertEquals("【人教版-初一-数学】 数轴精讲", title.getText().toString());
        click(details, R.id.tv_collection);
        waitText(details, "已收藏");
        assertEquals(rec, collected().get(0).getAsJsonObject().get("objId").getAsInt());

        // This button switches the details to its comments page.
        click(details, R.id.btn_live);
        View list = page(details, EvaluateFragment.class, R.id.student_assess);
        waitRows("the comment", list, 1);
        assertNotNull(text(row((RecyclerView) list, 0), "很清楚"));
        // The 4 stars sent with the comment must show as 4 lit icons in its row.
        assertEquals(4, litStars(row((RecyclerView) list, 0).findViewById(R.id.lin_all_star)));

        // bought after the page opened: the comment button shows on the next visit
        details.finish();
        // Reopens the same course with the same intent, so the page reloads with the purchase
        // known.
        RecCoureseDetailsView again = launch(RecCoureseDetailsView.class, details.getIntent());
        View button = page(again, EvaluateFragment.class, R.id.iv_dialog_comment);
        waitUntil("the comment button", () -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        StarBar bar = find(box.getWindow().getDecorView(), StarBar.class);
        // One star step is 25 dp in pixels. A touch at 2.5 steps lands in the third star, so at
        // density 1 it falls at x = 62.5, and the saved rating below is 3.
        float step = 25 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, step * 2.5f, 5, 0));
        find(box.getWindow().getDecorView(), EditText.class).setText("讲得好");
        tapText(box.getWindow().getDecorView(), "发布");
        waitRows("both comments", page(again, EvaluateFragment.class, R.id.student_assess), 2);
        // The new comment comes first in the server's list, carrying the typed text and the 3
        // stars from the touch.
        JsonObject mine = call(studentToken(), "/api/course/comment/list", "{\"course_id\":" + rec + "}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("讲得好", mine.get("content").getAsString());
        assertEquals(3, mine.get("star").getAsInt());

        click(again, R.id.iv_play);
        // Playing passes the course to the player as a parcelled bean whose id is the course id.
        assertEquals(rec, ((com.evvarix.xtk.teacher.Bean.LiveClassBean) started(RecClassPlayView.class)
                .getBundleExtra("data").getParcelable("courseBean")).getId());
    }

    @Test
    public void theTeacherRepliesToACommentOnHisCourse() {
        String t = teacher(TEACHER, "王老师");
        int rec = recordedCourse(t, "数轴精讲", "10");
        // Here the student is added directly on the server, since only the teacher signs in
        // through the screens.
        JsonObject student = server.addUser(STUDENT, "abcdef", 1);
        call(server.issueToken(student).get("access_token").getAsString(), "/api/course/comment/add",
                "{\"course_id\":" + rec + ",\"star\":4,\"contents\":\"很清楚\"}");
        signInAgain(TEACHER, TeacherHomeView.class);
        Bundle data = new Bundle();
        data.putInt("course_id", rec);
        data.putInt("type", 1);
        RecCoureseDetailsView details = launch(RecCoureseDetailsView.class,
                new Intent(RuntimeEnvironment.getApplication(), RecCoureseDetailsView.class).putExtra("data", data));
        click(details, R.id.btn_live);
        View list = page(details, EvaluateFragment.class, R.id.student_assess);
        waitRows("the comment", list, 1);
        // When the course's teacher taps a comment row, a dialog for a reply opens.
        tapRow(list, 0);
        Dialog box = ShadowDialog.getLatestDialog();
        find(box.getWindow().getDecorView(), EditText.class).setText("谢谢");
        tapText(box.getWindow().getDecorView(), "发布");
        // The reply is sent asynchronously, so the server's list is polled until the comment holds
        // one reply.
        waitUntil("the reply", () -> {
            JsonArray held = call(t, "/api/course/comment/list", "{\"course_id\":" + rec + "}").getAsJsonObject("data").getAsJsonArray("list");
            return held.get(0).getAsJsonObject().getAsJsonArray("reply").size() == 1;
        });
    }

    @Test
    public void turningTheDeviceKeepsTheCourseAndSeriesDetails() {
        int rec = recordedCourse(teacher(TEACHER, "王老师"), "数轴精讲", "10");
        Courses.addSeries(server, server.userByPhone(TEACHER).get("uid").getAsInt(), "初一数学课包", "30", rec);
        Activity home = signIn(STUDENT, "abcdef", 1);
        waitRows("recommended courses", shown(home, R.id.class_listview), 1);
        tapRow(home.findViewById(R.id.class_listview), 0);
        // Runs the started intent in a controller, so a configuration change can be applied to it
        // and `setup` creates, starts and resumes it.
        ActivityController<RecCoureseDetailsView> course =
                Robolectric.buildActivity(RecCoureseDetailsView.class, started(RecCoureseDetailsView.class)).setup();
        TextView title = (TextView) page(course.get(), IntroduceFragment.class, R.id.tv_title);
        // Getting back the same instance shows the turn did not recreate the activity. The title
        // view captured before the turn is still the one on screen.
        assertSame(course.get(), turn(course).get());
        assertEquals("【人教版-初一-数学】 数轴精讲", title.getText().toString());

        waitRows("recommended series", home.findViewById(R.id.kebao_listview), 1);
        tapRow(home.findViewById(R.id.kebao_listview), 0);
        ActivityController<SeriesDetailsView> series =
                Robolectric.buildActivity(SeriesDetailsView.class, started(SeriesDetailsView.class)).setup();
        waitText(series.get(), "￥30");
        assertSame(series.get(), turn(series).get());
        waitText(series.get(), "￥30");
    }

    /** The user turns the device a quarter, from portrait to landscape or back. */
    private static <T extends Activity> ActivityController<T> turn(ActivityController<T> screen) {
        // Copies the current configuration so that only the orientation differs.
        Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
        // Landscape becomes portrait; any other orientation, including an undefined one, becomes
        // landscape.
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        return screen.configurationChange(turned);
    }

    @Test
    public void seriesDetailsShowItsCoursesAndCollect() {
        String t = teacher(TEACHER, "王老师");
        int a = recordedCourse(t, "数轴", "10");
        int b = recordedCourse(t, "正数和负数", "10");
        // `addSeries` answers the stored series, whose id the collection check needs.
        int series = Courses.addSeries(server, server.userByPhone(TEACHER).get("uid").getAsInt(), "初一数学课包", "30", a, b)
                .get("id").getAsInt();
        Activity home = signIn(STUDENT, "abcdef", 1);
        waitRows("recommended series", shown(home, R.id.kebao_listview), 1);
        tapRow(home.findViewById(R.id.kebao_listview), 0);
        SeriesDetailsView details = next(SeriesDetailsView.class);
        waitText(details, "+收藏课程");
        waitText(details, "￥30");

        click(details, R.id.tv_collection);
        waitText(details, "已收藏");
        JsonObject c = collected().get(0).getAsJsonObject();
        assertEquals(series, c.get("objId").getAsInt());
        // A series collection is recorded with type "3".
        assertEquals("3", c.get("type").getAsString());

        click(details, R.id.btn_live);
        // The series page uses its own `TeacherClassFragment`, not the teacher-page class of the
        // same name imported above.
        View courses = page(details, com.evvarix.xtk.student.recordeseries.details.fragment.teacherclass.TeacherClassFragment.class,
                R.id.listview_reservations_course);
        waitRows("its courses", courses, 2);
        // Row 1 opens course b, so the list keeps the order the courses were added to the series.
        tapRow(courses, 1);
        assertEquals(b, next(RecCoureseDetailsView.class).getIntent().getBundleExtra("data").getInt("course_id"));
    }

    @Test
    public void theTeacherPageShowsProfileClassesSeriesAndCommentsFollowsAndBooks() {
        String t = teacher(TEACHER, "王老师");
        JsonObject teacher = server.userByPhone(TEACHER);
        // Profile fields are set directly on the server's user object, which the teacher page
        // reads back.
        teacher.addProperty("instruction", "十年教学经验");
        teacher.addProperty("class_price", "100");
        int live = liveCourse(t, "有理数直播", "20", System.currentTimeMillis() / 1000 - 60);
        Courses.addSeries(server, teacher.get("uid").getAsInt(), "初一数学课包", "30", recordedCourse(t, "数轴", "10"));
        Activity home = signIn(STUDENT, "abcdef", 1);
        paid(STUDENT, "course", live);
        // A paid live course lets the student leave one comment on its teacher, which fills the
        // comments tab.
        call(studentToken(), "/api/add_teacher_comment", "{\"id\":" + live + ",\"type\":1,\"content\":\"耐心\",\"from\":1}");
        waitRows("online teachers", shown(home, R.id.online_teaching_recyclerView), 1);
        tapRow(home.findViewById(R.id.online_teaching_recyclerView), 0);
        ReservationCourseDetailsView details = next(ReservationCourseDetailsView.class);
        waitText(details, "王老师");
        assertNotNull(text(details.getWindow().getDecorView(), "￥100"));
        assertEquals("十年教学经验", ((TextView) page(details, TeacherIntroduceFragment.class, R.id.tv_teacher_introduce)).getText().toString());

        click(details, R.id.btn_tea_class);
        // Two courses, the live one and the recorded one inside the series.
        waitRows("his courses", page(details, TeacherClassFragment.class, R.id.listview_reservations_course), 2);
        click(details, R.id.btn_tea_series);
        waitRows("his series", page(details, TeacherSeriesFragment.class, R.id.listview_reservations_course), 1);
        click(details, R.id.btn_stu_comment);
        waitRows("his comments", page(details, TeacherCommentFragment.class, R.id.student_assess), 1);

        click(details, R.id.tv_class_follow);
        waitText(details, "已关注");
        MyTeacherView mine = launch(MyTeacherView.class);
        waitRows("my teachers", mine.findViewById(R.id.my_teacher), 1);
        aSecondLater();
        click(details, R.id.tv_class_follow);
        waitText(details, "关注");
        // Unfollowing must empty the server's list of followed teachers, not just change the
        // label.
        assertEquals(0, call(studentToken(), "/api/attention/teachers", "{}").getAsJsonObject("data").getAsJsonArray("list").size());

        click(details, R.id.tv_immediately_registere);
        // Booking hands the calendar the teacher's uid and class price, the price as the string
        // "100".
        Bundle data = started(StudentCalendarActivity.class).getBundleExtra("data");
        assertEquals(teacher.get("uid").getAsInt(), data.getInt("uid"));
        assertEquals("100", data.getString("money"));
    }

    @Test
    public void aCourseOfASeriesIsBoughtWithTheSeriesOnly() {
        int rec = recordedCourse(teacher(TEACHER, "王老师"), "数轴精讲", "10");
        int series = Courses.addSeries(server, server.userByPhone(TEACHER).get("uid").getAsInt(), "初一数学课包", "30", rec)
                .get("id").getAsInt();
        RecCoureseDetailsView details = openRecommended(1, 0, RecCoureseDetailsView.class);
        TextView buy = (TextView) page(details, IntroduceFragment.class, R.id.tv_immediately_registere);
        // Waits for the buy label so the tap acts on a page that has loaded its price.
        waitUntil("the price", () -> "立即购买".equals(buy.getText().toString()));
        click(details, R.id.tv_immediately_registere);
        // A course inside a series refuses to be bought alone, and the toast names the series.
        assertEquals("该课程属于[初一数学课包],请先购买课包", lastToast());

        paid(STUDENT, "series", series);
        // After the series is paid, a fresh page shows the watch label instead of the buy label.
        RecCoureseDetailsView again = launch(RecCoureseDetailsView.class, details.getIntent());
        TextView watch = (TextView) page(again, IntroduceFragment.class, R.id.tv_immediately_registere);
        waitUntil("the watch button", () -> "立即观看".equals(watch.getText().toString()));
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfTheCommentsAndTheTeachersSeries() {
        String t = teacher(TEACHER, "王老师");
        int rec = recordedCourse(t, "数轴精讲", "10");
        Courses.addSeries(server, server.userByPhone(TEACHER).get("uid").getAsInt(), "初一数学课包", "30", rec);
        JsonObject other = server.addUser("13800000009", "abcdef", 1);
        call(server.issueToken(other).get("access_token").getAsString(), "/api/course/comment/add",
                "{\"course_id\":" + rec + ",\"star\":4,\"contents\":\"很清楚\"}");
        Activity home = signIn(STUDENT, "abcdef", 1);
        waitRows("recommended courses", shown(home, R.id.class_listview), 1);
        tapRow(home.findViewById(R.id.class_listview), 0);
        RecCoureseDetailsView details = next(RecCoureseDetailsView.class);
        click(details, R.id.btn_live);
        waitRows("the comment", page(details, EvaluateFragment.class, R.id.student_assess), 1);
        // Checks that the comments page's pull-to-refresh spinner stops when the comment-list
        // route fails.
        failedRefreshesEnd((SwipeRefreshLayout) page(details, EvaluateFragment.class, R.id.refresh_layout), "/api/course/comment/list");

        // The home activity is still alive beneath the details, so its teachers list can be tapped
        // again.
        waitRows("online teachers", shown(home, R.id.online_teaching_recyclerView), 1);
        tapRow(home.findViewById(R.id.online_teaching_recyclerView), 0);
        ReservationCourseDetailsView teacherPage = next(ReservationCourseDetailsView.class);
        click(teacherPage, R.id.btn_tea_series);
        waitRows("his series", page(teacherPage, TeacherSeriesFragment.class, R.id.listview_reservations_course), 1);
        failedRefreshesEnd((SwipeRefreshLayout) page(teacherPage, TeacherSeriesFragment.class, R.id.refresh_layout),
                "/japi/series/teacherSeriesList");
    }

    /** How many of the row's five stars are lit. */
    static int litStars(View row) {
        // Each child of the row must be an `ImageView`; the cast throws otherwise.
        int lit = 0;
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            ImageView star = (ImageView) ((ViewGroup) row).getChildAt(i);
            // A star counts as lit when its drawable was created from the lit-star resource.
            lit += shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.star_icon ? 1 : 0;
        }
        return lit;
    }

    /**
     * Searches depth first in child order and returns the root itself when it matches, or null
     * when nothing under it does.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
