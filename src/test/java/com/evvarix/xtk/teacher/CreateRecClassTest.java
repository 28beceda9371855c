/*
 * Fills in the recorded-class form and submits it, then checks that the recording room is started
 * with the new course's id and room. A second test edits a seeded recorded course from the
 * course-management tab. Once a title is given, the form checks the syllabus next, and submitting
 * a complete form both stores the course and uploads its courseware file.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evvarix.xtk.R;
import com.evvarix.xtk.recordingclass.RecRecRoomClssView;
import com.evvarix.xtk.teacher.createrecclass.CreateRecClassView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Creating a recorded class (then recording it) and editing one from course management. */
public class CreateRecClassTest extends TeacherTest {

    @Test
    public void createThenRecord() throws Exception {
        signInTeacher();
        // opened as TeacherHomeFragmentPresenter.creatRecClass opens it (the dashboard's 录播课程 button says 敬请等待)
        CreateRecClassView form = launch(CreateRecClassView.class, new Intent(RuntimeEnvironment.getApplication(), CreateRecClassView.class));
        type(form, R.id.iv_class_theme, "展开与折叠录播");
        click(form, R.id.tv_next_step);
        assertEquals("请选择教材大纲", lastToast());

        pickSyllabus(form, "展开与折叠");
        type(form, R.id.tv_class_price, "5");
        type(form, R.id.iv_class_describe, "正方体的展开图");
        click(form, R.id.tv_upload_class_data);
        pickFile(form, "fold.pptx");
        // This submit follows only the title, syllabus, price, description and courseware; no time
        // or capacity is set for a recorded class.
        click(form, R.id.tv_next_step);

        Intent recording = started(RecRecRoomClssView.class);
        // The single course on the server is the one just created; type 2 is the value the created
        // recorded course is expected to carry.
        JsonObject c = server.courses.values().iterator().next();
        assertEquals(2, c.get("type").getAsInt());
        assertEquals("展开与折叠录播", c.get("title").getAsString());
        assertEquals(10006, c.get("cata_id").getAsInt());
        // The room gets the course id as a string under cid, but the room number as an int under
        // roomId, both inside the data bundle.
        assertEquals(String.valueOf(c.get("id").getAsInt()), recording.getBundleExtra("data").getString("cid"));
        assertEquals(c.get("room").getAsInt(), recording.getBundleExtra("data").getInt("roomId"));
        assertEquals("the courseware uploaded", 1, server.files.size());
    }

    @Test
    public void editFromCourseManagement() throws Exception {
        int id = recCourse("录播课乙");
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        click(home, R.id.btn_transcribe);
        clickText(CourseManageTest.shownList(root(home), R.id.rec_transcribe, 1), "编辑");
        clickText(shown("确认要修改该课程吗？"), "确定");
        CreateRecClassView form = launch(CreateRecClassView.class, started(CreateRecClassView.class));
        retitle(form, "录播课乙", "录播课乙（改）");
        assertEquals("录播课乙（改）", server.courses.get(id).get("title").getAsString());
        // Only the title is changed by retitle, so cata_id is expected to remain 10002.
        assertEquals(10002, server.courses.get(id).get("cata_id").getAsInt());
    }
}
