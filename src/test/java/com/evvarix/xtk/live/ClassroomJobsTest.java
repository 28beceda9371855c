package com.evvarix.xtk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.teacher.adapter.GalleryAdapter;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The live classroom: entering, starting and ending the class, its tabs and tools. */
public class ClassroomJobsTest extends ClassroomBase {

    /** The teacher opens today's class from the home screen; the room opens with the signed-in identity. */
    RoomClssView teacherEnters(JsonObject teacher, int courseId) {
        Activity home = signInAs(teacher, TeacherHomeView.class);
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("today's classes", () -> {
            for (RecyclerView r : views(home.getWindow().getDecorView(), RecyclerView.class)) {
                if (r.getAdapter() instanceof GalleryAdapter && r.getAdapter().getItemCount() > 0) {
                    list[0] = r;
                }
            }
            return list[0] != null;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1000, 2000);
        list[0].getChildAt(0).findViewById(R.id.rl).performClick();
        RoomClssView room = next(RoomClssView.class);
        waitUntil("the classroom joined", () -> "进入课堂成功".equals(lastToast()));
        return room;
    }

    @Test
    public void teacherEntersStartsAndEndsTheClass() {
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        int courseId = addLive(teacher, "0");
        RoomClssView room = teacherEnters(teacher, courseId);
        assertEquals(teacher.get("uid").getAsString(), PreferencesUtils.getString(room, "userId"));

        click(room, R.id.tv_class_action);
        clickInDialog(R.id.tv_ok);
        waitUntil("the class started", () -> room.findViewById(R.id.btn_end).getVisibility() == View.VISIBLE);
        assertEquals(8, server.courses.get(courseId).get("class_status").getAsInt());
        assertEquals(View.GONE, room.findViewById(R.id.tv_class_action).getVisibility());

        click(room, R.id.btn_end);
        clickInDialog(R.id.tv_ok);
        waitUntil("the class ended", () -> room.findViewById(R.id.tv_class_action).getVisibility() == View.VISIBLE);
        assertEquals(2, server.courses.get(courseId).get("class_status").getAsInt());
        assertTrue(room.findViewById(R.id.btn_end).getVisibility() != View.VISIBLE);
    }
}
