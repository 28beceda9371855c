/*
 * Drives the student's my-study tab end to end against the test server. Each test builds its data
 * through the StudentTest helpers (a teacher's slot, a booked and paid lesson, bought courses),
 * signs the student in, opens the tab with myStudy and taps through the UI as a user would. Lesson
 * and student state is read back from the server's own JsonObject records, so an assertion on
 * their fields checks what the app's requests changed. Slot times are shifted with moveSlot after
 * booking, putting a lesson into the waiting, running or ended state that each row's buttons
 * depend on.
 */
package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.student.fragment.mystudy.MyStudyFragmentView;
import com.evvarix.xtk.student.fragment.mystudy.fragment.ProgrammeFragment;
import com.evvarix.xtk.student.fragment.mystudy.fragment.SeriesFragment;
import com.evvarix.xtk.student.fragment.mystudy.fragment.SignUpFragment;
import com.evvarix.xtk.student.fragment.mystudy.fragment.details.MyStudyLiveCoureseDetailsView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.myteacherevaluation.MyEvaluationActivityView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.Courses;

/** The my-study tab: the user, the daily sign-in, and the booked lessons with their details. */
public class MyStudyTest extends StudentTest {

    /** Opens the my-study tab as a user taps it; answers its fragment. */
    static MyStudyFragmentView myStudy(HomeView home) {
        TabHost tabs = home.findViewById(R.id.tabhost);
        // Index 2 is the my-study tab; settle(200) gives the fragment time to attach before it is
        // looked up.
        tabs.setCurrentTab(2);
        settle(200);
        // The fragment is found by a tag equal to the myStudy string resource, so a tag that
        // differs from that string makes this answer null.
        return (MyStudyFragmentView) home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.myStudy));
    }

    @Test
    public void userSignInAndALessonInClassEntered() throws Exception {
        // The slot starts an hour ahead because a begun slot can't be booked; it is moved into the
        // past only after the booking.
        int slot = slot(60);
        JsonObject lesson = bookedLesson(slot);
        // A start five minutes ago with an hour's length puts the lesson in progress, the state
        // whose row offers entering the class.
        moveSlot(slot, -5);
        MyStudyFragmentView tab = myStudy(signInStudent());
        TextView name = tab.getView().findViewById(R.id.tv_student_name);
        // The name on the tab must match the nickname the server holds for the student.
        assertEquals(student.get("nickname").getAsString(), name.getText().toString());

        Button sign = tab.getView().findViewById(R.id.bt_qiandao);
        sign.performClick();
        // The label, the server's sign field and the disabled button are all checked, so a sign-in
        // that only changed the label would not pass.
        waitUntil("signed in", () -> "已签到".equals(sign.getText().toString()));
        assertEquals(1, student.get("sign").getAsInt());
        assertTrue(!sign.isEnabled());

        RecyclerView lessons = tab.getView().findViewById(R.id.rec_appointment);
        // waitFor lays the list out on each poll, so the row at position 0 has a view holder by
        // the time it is clicked.
        waitFor(lessons, "进入课堂 -");
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyStudyLiveCoureseDetailsView details = next(MyStudyLiveCoureseDetailsView.class);
        // The details show the teacher's nickname and the remark that bookedLesson sent with the
        // order.
        assertNotNull(find(root(details), "您已预约了老师 - 王老师"));
        assertNotNull(find(root(details), "讲讲函数"));
        // Entering the class must start the live room screen.
        click(details, R.id.tv_immediately_registere1);
        Intent room = started(RoomClssView.class);
        assertNotNull(room);
        // The booked lesson names the same teacher the test created.
        assertEquals(lesson.get("teacher_uid").getAsInt(), teacher.get("uid").getAsInt());
    }

    @Test
    public void aSignInTheServerFailsSaysSo() {
        MyStudyFragmentView tab = myStudy(signInStudent());
        // The sign-in route is replaced after the tab has loaded, so only the tap's request fails
        // and its failure toast is checked.
        server.route("/japi/signin", req -> {
            throw new IllegalStateException("down");
        });
        tab.getView().findViewById(R.id.bt_qiandao).performClick();
        waitUntil("the failure told", () -> toasted("签到失败"));
    }

    @Test
    public void aWaitingLessonIsRefunded() throws Exception {
        // A slot a day ahead keeps the lesson waiting, the state whose row offers a refund.
        JsonObject lesson = bookedLesson(slot(24 * 60));
        MyStudyFragmentView tab = myStudy(signInStudent());
        RecyclerView lessons = tab.getView().findViewById(R.id.rec_appointment);
        // clickText taps the button or row holding the label; the confirm dialog must then be
        // accepted before the refund is sent.
        clickText(waitFor(lessons, "退款"), "退款");
        clickInDialog("确定");
        // The status is read from the same order record the server changes, and the row's label
        // changes once the list reloads.
        waitUntil("the refund", () -> status(lesson) == 4);
        waitUntil("the refund answered", () -> toasted("退款成功"));
        waitFor(lessons, "已经退款 -");
    }

    @Test
    public void anEndedLessonIsConfirmedThenTheTeacherRated() throws Exception {
        int slot = slot(60);
        JsonObject lesson = bookedLesson(slot);
        // Starting 90 minutes ago, the hour-long slot ended 30 minutes ago; marking the schedule
        // held with status 2 gives the row its confirm button.
        moveSlot(slot, -90);
        server.schedules.get(slot).addProperty("held", true);
        server.schedules.get(slot).addProperty("status", 2);
        MyStudyFragmentView tab = myStudy(signInStudent());
        RecyclerView lessons = tab.getView().findViewById(R.id.rec_appointment);
        clickText(waitFor(lessons, "确认"), "确认");
        // Confirming sets the lesson to 2, after which the rate button appears.
        waitUntil("the confirmation", () -> status(lesson) == 2);
        clickText(waitFor(lessons, "立即评价"), "立即评价");
        MyEvaluationActivityView rate = next(MyEvaluationActivityView.class);
        // Both a star choice and text are given, since ratingNeedsText shows that empty text is
        // refused.
        click(rate, R.id.rb_1);
        type(rate, R.id.et_content, "讲得清楚");
        click(rate, R.id.bt_submit);
        waitUntil("the rating closed", rate::isFinishing);
        // After a successful rating the lesson ends at status 7.
        assertEquals(7, status(lesson));
    }

    @Test
    public void theBackArrowLeavesTheRating() throws Exception {
        int slot = slot(60);
        bookedLesson(slot);
        // The rating screen is launched directly with the slot as id and from set to 2, the same
        // extras ratingNeedsText uses.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyEvaluationActivityView.class);
        i.putExtra("id", slot);
        i.putExtra("from", 2);
        // Sign-in comes before the launch so the screen starts with the student's user cached.
        signInStudent();
        MyEvaluationActivityView rate = launch(MyEvaluationActivityView.class, i);
        click(rate, R.id.image_back_view);
        assertTrue("the back arrow closes the rating", rate.isFinishing());
    }

    /** The list of the tab's page of that class, once the user tapped its button. */
    static RecyclerView page(MyStudyFragmentView tab, int button, Class<?> type, int list) {
        // The tap switches the tab's child pages; settle lets the chosen fragment attach before
        // the child fragments are searched.
        tab.getView().findViewById(button).performClick();
        settle(300);
        // Matching by fragment class, not by list id, is needed because the recorded and the
        // series pages both use rec_programme.
        for (android.support.v4.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(list);
            }
        }
        // Fails the test when the button brought up no fragment of that class.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void boughtCoursesAndSeriesOnTheirPages() throws Exception {
        // A start a day ahead, in seconds, makes the course live; the 0 on the next line makes a
        // recorded one.
        int live = course("直播：二次函数", "30.00", System.currentTimeMillis() / 1000 + 86400);
        int recorded = course("录播：函数图像", "10.00", 0);
        // The series holds the recorded course; all three orders are marked paid so each shows on
        // its page.
        int series = Courses.addSeries(server, teacher.get("uid").getAsInt(), "代数专题", "99.00", recorded).get("id").getAsInt();
        server.markPaid(order("/japi/order/course/new", json("course_id", String.valueOf(live))).get("no").getAsString());
        server.markPaid(order("/japi/order/course/new", json("course_id", String.valueOf(recorded))).get("no").getAsString());
        server.markPaid(order("/japi/order/series/new", json("series_id", String.valueOf(series))).get("no").getAsString());
        MyStudyFragmentView tab = myStudy(signInStudent());

        waitFor(page(tab, R.id.btn_live, SignUpFragment.class, R.id.rec_sign_up), "直播：二次函数");
        waitFor(page(tab, R.id.btn_transcribe, ProgrammeFragment.class, R.id.rec_programme), "录播：函数图像");
        RecyclerView bought = page(tab, R.id.btn_series, SeriesFragment.class, R.id.rec_programme);
        clickText(waitFor(bought, "代数专题"), "代数专题");
        // The series row opens its details with the series id in the data bundle.
        assertEquals(series, next(SeriesDetailsView.class).getIntent().getBundleExtra("data").getInt("series_id"));
    }

    @Test
    public void ratingNeedsText() throws Exception {
        int slot = slot(60);
        JsonObject lesson = bookedLesson(slot);
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyEvaluationActivityView.class);
        i.putExtra("id", slot);
        i.putExtra("from", 2);
        signInStudent();
        MyEvaluationActivityView rate = launch(MyEvaluationActivityView.class, i);
        // Submitting with no text is refused by a toast and leaves the lesson's status at 1.
        click(rate, R.id.bt_submit);
        waitUntil("the refusal", () -> toasted("请输入评价内容"));
        assertEquals(1, status(lesson));
    }
}
