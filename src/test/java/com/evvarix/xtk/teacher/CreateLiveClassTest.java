/*
 * Fills in and submits the live-class form opened from the dashboard's 直播开课 entry, then checks
 * what the test server stored; a second test edits an existing live course reached from the
 * course-management tab. The form checks its fields in a fixed order: title, then syllabus, then
 * courseware. So each failed submit in the first test is followed by filling in the field its
 * toast names. The syllabus, time-slot, file and cover pickers return their results to the same
 * form. The final assertions read the created course back from server.courses, and its courseware
 * through the API.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.creatliveclass.CreatLiveClassView;
import com.evvarix.xtk.teacher.curriculum.TeacherCalendarActivity;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;

/** Creating a live class from the dashboard, with its pickers and courseware, and editing it from course management. */
public class CreateLiveClassTest extends TeacherTest {

    @Test
    public void createWithPickersAndCourseware() throws Exception {
        TeacherHomeView home = signInTeacher();
        tap(root(home), "直播开课");
        CreatLiveClassView form = launch(CreatLiveClassView.class, started(CreatLiveClassView.class));

        click(form, R.id.tv_next_step);
        assertEquals("请输入直播标题", lastToast());
        type(form, R.id.iv_class_theme, "立体图形直播");
        // A pause before the second tap on the next-step button, as between the other repeated
        // clicks in these tests.
        settle(1100);
        click(form, R.id.tv_next_step);
        assertEquals("请选择教材大纲", lastToast());

        pickSyllabus(form, "生活中的立体图形");
        assertEquals("初一-数学-北师大版", ((android.widget.TextView) form.findViewById(R.id.tv_class_outline)).getText().toString());

        click(form, R.id.tv_live_time);
        TeacherCalendarActivity calendar = openPicker(form, TeacherCalendarActivity.class);
        RecyclerView slots = CourseManageTest.shownList(root(calendar), R.id.recycler_time, 7);
        // The seventh of the seven time slots; the schedule assertion below expects this slot to
        // be 20:00.
        slots.getChildAt(6).performClick();
        returnTo(form, calendar);

        type(form, R.id.tv_class_price, "9.9");
        type(form, R.id.tv_capacity, "30");
        type(form, R.id.iv_class_describe, "认识立体图形");
        click(form, R.id.tv_next_step);
        assertEquals("请上传课件", lastToast());
        click(form, R.id.tv_upload_class_data);
        pickFile(form, "chapter1.pptx");
        // The cover is chosen in two steps: an album pick that returns a content URI, then a crop
        // activity the form starts for that image.
        click(form, R.id.tv_master_graph);
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        // A real 4×4 JPEG is written as temp.jpg in external storage before the crop result is
        // delivered, so the cover file exists when the form takes that result; the image assertion
        // below expects an uploaded file URL.
        File cover = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        cover.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", cover);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());
        click(form, R.id.tv_next_step);
        waitUntil("the class created", form::isFinishing);
        assertEquals("创建成功", lastToast());

        // Only one course exists on the server in this test, so the first value is the one just
        // created.
        JsonObject c = server.courses.values().iterator().next();
        assertEquals("立体图形直播", c.get("title").getAsString());
        assertEquals(102, c.get("edition_id").getAsInt());
        assertEquals(10005, c.get("cata_id").getAsInt());
        assertEquals(30, c.get("max_number").getAsInt());
        assertTrue(c.get("image").getAsString().startsWith(server.url() + "/files/"));
        // schedule is stored in seconds, hence the ×1000 before it is formatted in the default
        // time zone and compared with the 20:00 slot.
        assertTrue(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(c.get("schedule").getAsLong() * 1000)).equals("20:00"));
        JsonObject page = new JsonObject();
        page.addProperty("course_id", c.get("id").getAsInt());
        // The courseware list is read as a separately added user, by the new course's id, to check
        // that the picked file reached the course.
        JsonObject wares = api(server.addUser("13900000011", "abcdef", 1), "/api/course/warelist/single", page);
        assertTrue(wares.getAsJsonArray("data").get(0).getAsJsonObject().get("url").getAsString().contains("chapter1.pptx"));
    }

    @Test
    public void editFromCourseManagement() throws Exception {
        // The course is two days ahead (2 × 86400 seconds); the returned id is used to read the
        // course back after the edit.
        int id = liveCourse("直播课甲", System.currentTimeMillis() / 1000 + 86400 * 2, "第一讲");
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        click(home, R.id.btn_live);
        clickText(CourseManageTest.shownList(root(home), R.id.rec_live, 1), "编辑");
        clickText(shown("确认要修改该课程吗？"), "确定");
        CreatLiveClassView form = launch(CreatLiveClassView.class, started(CreatLiveClassView.class));
        retitle(form, "直播课甲", "直播课甲（改）");
        assertEquals("直播课甲（改）", server.courses.get(id).get("title").getAsString());
        // retitle changes only the title, so cata_id is expected to still be 10001 after the edit.
        assertEquals(10001, server.courses.get(id).get("cata_id").getAsInt());
    }
}
