/*
 * Checks how XtlApplication handles what the push service delivers: the notification-click handler
 * it registered with PushAgent, and its message handler. clickNotification builds a message naming
 * an activity class plus identify, type and title extras, and hands it to that click handler. The
 * click tests check which activity opens, the data11 bundle it gets, the tab and live list it
 * shows, and which activities already open are finished; signed out, a click leads to login. The
 * last test drives the message handler's builder ids against the class-over listener.
 */
package com.evvarix.xtk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.RadioButton;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.splash.SplashView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.searchcourse.onecourse.SearchOneCourseView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Push: what XtlApplication does with a notification click and a message, as the push service hands them over. */
public class PushJobsTest extends AppTest {

    /** Hands a click on a notification to the handler the app registered. */
    private static void clickNotification(String activity, String identify, String type) {
        // msg.activity is the class name the handler is asked to open.
        UMessage msg = new UMessage();
        msg.activity = activity;
        Map<String, String> extra = new HashMap<>();
        extra.put("identify", identify);
        extra.put("type", type);
        extra.put("title", "课程提醒");
        msg.extra = extra;
        // The handler registered with PushAgent is fetched, so this exercises the app's real click
        // handling.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .openActivity(RuntimeEnvironment.getApplication(), msg);
    }

    /** The home opened on the given tab, whose live list the message's type 1 selected. */
    private static void assertShowsLiveList(Activity home, int tab) {
        // tab is the index of the home's tab that holds the live list.
        assertEquals(tab, ((TabHost) home.findViewById(R.id.tabhost)).getCurrentTab());
        // The live-list radio button is checked once the home has applied the message type.
        waitUntil("the live list", () -> ((RadioButton) home.findViewById(R.id.btn_live)).isChecked());
    }

    @Test
    public void clickOpensNamedActivityWithItsDataKeepingStudentHome() {
        HomeView home = (HomeView) signIn("13900000031", "abcdef", 1);
        // A search screen opened over the home lets the test see which tracked activities a click
        // closes.
        click(home, R.id.tv_search_title_view);
        Activity search = next(SearchOneCourseView.class);

        clickNotification(HomeView.class.getName(), "1", "1");
        HomeView opened = next(HomeView.class);
        Bundle data = opened.getIntent().getBundleExtra("data11");
        assertEquals(1, data.getInt("swithType"));
        assertEquals("1", data.getString("type"));
        // Only swithType and type are passed on, so the notification's title is not in the bundle.
        assertEquals(2, data.size());
        assertShowsLiveList(opened, 2);
        // The student click finishes the search screen but keeps the original home open and
        // tracked.
        assertTrue(search.isFinishing());
        assertFalse(home.isFinishing());
        assertTrue(XtlApplication.from().activityList.contains(home));
    }

    @Test
    public void teacherClickFinishesEveryTrackedActivity() {
        Activity home = signIn("13900000032", "abcdef", 2);
        clickNotification(TeacherHomeView.class.getName(), "2", "1");
        TeacherHomeView opened = next(TeacherHomeView.class);
        // The teacher click opens the teacher home with swithType 2 on tab 1, and the home opened
        // earlier is finished.
        assertEquals(2, opened.getIntent().getBundleExtra("data11").getInt("swithType"));
        assertShowsLiveList(opened, 1);
        assertTrue(home.isFinishing());
    }

    @Test
    public void teacherHomeFromAPushKeepsTheTabTheUserChose() {
        signIn("13900000033", "abcdef", 2);
        clickNotification(TeacherHomeView.class.getName(), "2", "1");
        // Builds the teacher home from the intent the click started, so its lifecycle can be
        // driven by hand.
        ActivityController<TeacherHomeView> opened = Robolectric.buildActivity(TeacherHomeView.class, started(TeacherHomeView.class)).setup();
        TabHost tabs = opened.get().findViewById(R.id.tabhost);
        assertEquals(1, tabs.getCurrentTab());
        // The user moves to tab 3 after the push opened tab 1.
        tabs.setCurrentTab(3);
        // another screen opens over the home and closes
        opened.pause().stop().restart().start().resume();
        // Coming back to the foreground keeps the tab the user chose instead of reapplying the
        // push's tab.
        assertEquals(3, tabs.getCurrentTab());
    }

    @Test
    public void signedOutClickOpensLogin() {
        allowRequestedPermissions(launch(SplashView.class));
        LoginView login = next(LoginView.class);
        // Signed out, the click opens a new login screen and finishes the one already shown.
        clickNotification(HomeView.class.getName(), "1", "3");
        assertNotNull(next(LoginView.class));
        assertTrue(login.isFinishing());
    }

    @Test
    public void builderOneMessageCallsClassOverListener() {
        // A one-element array lets the lambda increment the count.
        final int[] notices = new int[1];
        XtlApplication.from().setClassOverNoticeLister(() -> notices[0]++);
        UMessage msg = new UMessage();
        msg.builder_id = 1;
        // With builder_id 1 the handler returns no notification.
        assertNull(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler()
                .getNotification(RuntimeEnvironment.getApplication(), msg));
        msg.builder_id = 0;
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler()
                .getNotification(RuntimeEnvironment.getApplication(), msg);
        // Across both calls the listener has run once in total.
        assertEquals(1, notices[0]);
    }
}
