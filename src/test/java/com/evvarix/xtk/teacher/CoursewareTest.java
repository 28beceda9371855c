/*
 * Drives the third tab of the teacher home screen (index 2) against the test server. Courseware
 * seeded through liveCourse is listed there, a tap on a row opens the document viewer with a file
 * URL served by the test server, and a row's swipe-menu delete removes it after a confirm dialog.
 * Each test signs in, opens the tab and then waits for the list through
 * CourseManageTest.shownList. The paging test relies on only ten rows coming back before the list
 * is scrolled.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.readdoc.DocOpenDemoActivity;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;

/** The courseware tab: the teacher's courseware, opening one, deleting one by its swipe menu. */
public class CoursewareTest extends TeacherTest {

    @Test
    public void listOpenAndDelete() throws Exception {
        // The schedule is in seconds, now plus 86400, so the course is one day ahead; its two
        // titles become the two rows awaited below.
        liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400, "第一讲", "第二讲");
        TeacherHomeView home = signInTeacher();
        openTab(home, 2);
        RecyclerView list = CourseManageTest.shownList(root(home), R.id.courseware, 2);

        tapRow(list, "第一讲");
        assertTrue(started(DocOpenDemoActivity.class).getStringExtra("fileUrl").startsWith(server.url() + "/files/"));

        View row = find(list, "第二讲");
        // Climbs from the title text up to the list's direct child, so that the delete label is
        // searched in this row's menu and not in another row's.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        clickText(row, "  删除  ");
        clickText(shown("确认要删除吗？"), "确定");
        waitUntil("the courseware deleted", () -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out again makes the RecyclerView rebind its children after the
        // adapter change; without it find could still see the old row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(null, find(list, "第二讲"));
    }

    @Test
    public void deletingAFirstPageRowAfterLoadingMoreDeletesThatRow() throws Exception {
        String[] titles = new String[11];
        for (int i = 0; i < 11; i++) {
            titles[i] = "第" + (i + 1) + "讲";
        }
        liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400, titles);
        TeacherHomeView home = signInTeacher();
        openTab(home, 2);
        RecyclerView list = CourseManageTest.shownList(root(home), R.id.courseware, 10);
        // There are eleven courseware but only ten rows at first. Each try lays out a short list
        // and scrolls far past its end, so the next page is asked for, until the adapter holds 11.
        waitUntil("the second page", () -> {
            list.layout(0, 0, 1000, 500);
            list.scrollBy(0, 10000);
            return list.getAdapter().getItemCount() == 11;
        });
        // A tall layout brings all 11 rows on screen, including the 11th, which came with the
        // second page.
        list.layout(0, 0, 1000, 3000);

        View row = find(list, "第11讲");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        clickText(row, "  删除  ");
        clickText(shown("确认要删除吗？"), "确定");
        waitUntil("the list reloaded", () -> list.getAdapter().getItemCount() == 10);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("第11讲 deleted", null, find(list, "第11讲"));
        // Checks that the reload after the delete left the other rows, here 第1讲, in place.
        assertTrue("第1讲 kept", find(list, "第1讲") != null);
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfTheCourseware() throws Exception {
        liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400, "第一讲");
        TeacherHomeView home = signInTeacher();
        openTab(home, 2);
        RecyclerView list = CourseManageTest.shownList(root(home), R.id.courseware, 1);
        failedRefreshesEnd((SwipeRefreshLayout) list.getParent(), "/api/course/warelist");
    }
}
