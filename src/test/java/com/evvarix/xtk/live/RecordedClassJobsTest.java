/*
 * Drives the recorded-class flows end to end against the test server: a teacher creates a recorded
 * course, a student plays it back, and a teacher re-records it. addRecorded builds a small fake
 * video whose last four bytes carry the length in milliseconds, uploads it, and creates the course
 * through the API; both tests start from the course it returns. The playback test moves the main
 * looper's clock forward to reach the trial limit. The re-record test steps through the room's
 * confirm prompts in order. The static helpers advance the clock, build request bodies and pop
 * started intents.
 */
package com.evvarix.xtk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtkConstants;
import com.evvarix.xtk.recordingclass.RecRecRoomClssView;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.payment.StudentPaymentActivity;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.teacher.recclasspaly.RecClassPlayView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;

/** A recorded class: the teacher records it, a student plays it back. */
public class RecordedClassJobsTest extends ClassroomBase {

    /** The teacher makes a recorded course whose courseware is a video of the given minutes. */
    JsonObject addRecorded(JsonObject teacher, String price, int minutes) {
        // The 32 bytes filled here form the fixed head of the file, so the buffer needs no further
        // growth.
        ByteBuffer mp4 = ByteBuffer.allocate(32);
        mp4.putInt(32).put("moov".getBytes()).putInt(24).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000);
        byte[] head = mp4.array();
        // Copying to 36 bytes pads four zero bytes after the 32-byte head, which the next line
        // overwrites.
        byte[] video = java.util.Arrays.copyOf(head, 36);
        // Writes the length in milliseconds, big-endian, into the last four bytes: 10 minutes
        // gives 10 * 60 * 1000 = 600000, the value the playback test later expects from
        // getClassDuration.
        ByteBuffer.wrap(video, 32, 4).putInt(minutes * 60 * 1000);
        JsonObject c = new JsonObject();
        c.addProperty("title", "录播课");
        c.addProperty("edition_id", 101);
        c.addProperty("cata_id", 10001);
        c.addProperty("price", price);
        JsonArray wares = new JsonArray();
        JsonObject w = new JsonObject();
        // keepFile returns the URL the server serves the bytes at, and the playback test checks it
        // ends with this name.
        w.addProperty("url", server.keepFile("class.mp4", video));
        wares.add(w);
        c.add("courseware", wares);
        // Callers read "id" from the returned data object to address the course in later requests
        // and in server.courses.
        return call(teacher, "/api/course/addlubo", c).getAsJsonObject("data");
    }

    /**
     * The student has no purchase of this 19.9-priced course, so playback runs only as a trial.
     */
    @Test
    public void unpaidStudentsPlaybackStopsAtTheTrialLimit() {
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        JsonObject student = server.addUser("13900000001", PASSWORD, 1);
        int courseId = addRecorded(teacher, "19.9", 10).get("id").getAsInt();
        Activity login = signInAs(student, null);
        Bundle data = new Bundle();
        data.putInt("course_id", courseId);
        // The details screen reads course_id and type from the "data" bundle extra.
        data.putInt("type", 2);
        RecCoureseDetailsView details = launch(RecCoureseDetailsView.class,
                new Intent(login, RecCoureseDetailsView.class).putExtra("data", data));
        // Lets the details request answer before the play button is tapped.
        settle(300);
        click(details, R.id.iv_play);
        RecClassPlayView player = enter(RecClassPlayView.class);
        assertEquals(server.courses.get(courseId).get("id").getAsInt(), player.getLiveClassBean().getId());
        assertTrue(player.getLiveClassBean().getUrl().endsWith("class.mp4"));
        SuperPlayerView video = player.findViewById(R.id.player_list_video);
        // While the duration is still 0, each poll calls tick, which moves the clock one second
        // and returns false, so time keeps passing until the player has read the length.
        waitUntil("the video's length", () -> player.getClassDuration() > 0 || tick());
        assertEquals(10 * 60 * 1000, player.getClassDuration());

        // Two minutes in, the player is still in the state it shows before the trial limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(1, video.getPlayState());
        // 65 more seconds puts playback past three minutes, plus whatever seconds the earlier poll
        // ticked, so the state must change and the trial dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals(2, video.getPlayState());
        Dialog trial = ShadowDialog.getLatestDialog();
        assertTrue(trial.isShowing());
        // The title reads "Reminder: the three-minute trial is over".
        assertEquals("温馨提示：三分钟试看已结束", ((TextView) trial.findViewById(R.id.tv_title)).getText().toString());

        // The dialog's two buttons are checked in turn, and each nextStarted call takes one
        // started intent, so the order of the clicks matters.
        trial.findViewById(R.id.tv_ok).performClick();
        assertEquals(OpenVipView.class.getName(), nextStarted().getComponent().getClassName());
        trial.findViewById(R.id.tv_buy_course).performClick();
        Intent pay = nextStarted();
        assertEquals(StudentPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Buying from the trial dialog sends courseType 3 in the payment screen's data bundle.
        assertEquals(3, pay.getBundleExtra("data").getInt("courseType"));
    }

    @Test
    public void teacherReRecordsFromTheCourseList() throws Exception {
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        // Only this one course exists, so the list below is expected to hold exactly one row.
        JsonObject course = addRecorded(teacher, "19.9", 10);
        Activity home = signInAs(teacher, TeacherHomeView.class);
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(1);
        settle(100);
        click(home, R.id.btn_transcribe);
        RecyclerView list = home.findViewById(R.id.rec_transcribe);
        // The row count of 1 is the course made above.
        waitUntil("the recorded courses", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The RecyclerView lays out no children until it is measured and laid out, so without
        // these calls getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // Finds the row's text view reading "重录" (re-record) and taps it.
        views(list.getChildAt(0), TextView.class).stream().filter(t -> "重录".equals(t.getText().toString()))
                .findFirst().get().performClick();
        clickInDialog(R.id.tv_ok);

        RecRecRoomClssView room = enter(RecRecRoomClssView.class);
        // Confirming the re-record marks the course as recording on the server.
        assertTrue(server.courses.get(course.get("id").getAsInt()).get("recording").getAsBoolean());
        waitUntil("the room's identity", () -> teacher.get("uid").getAsString().equals(PreferencesUtils.getString(room, "userId")));
        String url = call(teacher, "/japi/course/coursedetail", courseId(course)).getAsJsonObject("data").get("url").getAsString();
        File ware = new File(XtkConstants.LIVE_COURSE_PATH, url.substring(url.lastIndexOf('/') + 1));
        // 36 bytes is the size of the video built by addRecorded, so a full download is detected
        // by its length.
        waitUntil("the courseware loaded", () -> ware.length() == 36);
        // Returning false means the room does not consume volume keys.
        assertFalse("volume keys reach the system", room.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // the room asks for landscape, and later for portrait from its full-screen button: the device turns, the room goes on
        assertSame(room, turnAsAsked(room));
        click(room, R.id.btn_full_screen);
        assertSame(room, turnAsAsked(room));

        // btn_end toggles between start and end: the prompts run start, end, start, and the screen
        // capture must open after the first start.
        assertEquals("是否开始录播", confirm(room, R.id.btn_end));
        waitUntil("the screen capture opened", () -> teacher.has("screencap"));
        assertEquals("是否结束录播", confirm(room, R.id.btn_end));
        assertEquals("是否开始录播", confirm(room, R.id.btn_end));
        // Clearing the server's flag by hand makes the wait below prove that re-recording set it
        // again.
        server.courses.get(course.get("id").getAsInt()).addProperty("recording", false);
        // The prompt reads "restart the recording?".
        assertEquals("是否重新开始录播", confirm(room, R.id.btn_re_record));
        waitUntil("the recording restarted", () -> server.courses.get(course.get("id").getAsInt()).get("recording").getAsBoolean());
    }

    /** Taps the button and confirms its prompt, whose message is returned. */
    static String confirm(Activity room, int id) {
        // More than a second has to pass since the last tap, or the button ignores the click.
        settle(1100);
        click(room, id);
        // The message is read before OK is tapped, while this dialog is still the latest one.
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
        clickInDialog(R.id.tv_ok);
        return message;
    }

    /**
     * Builds the {"courseId": id} body that the coursedetail request takes.
     */
    static JsonObject courseId(JsonObject course) {
        JsonObject o = new JsonObject();
        o.addProperty("courseId", course.get("id").getAsInt());
        return o;
    }

    /**
     * Always returns false so it can sit on the right of an || in a waitUntil condition and
     * advance the clock by one second on every poll that fails.
     */
    static boolean tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return false;
    }

    /**
     * Removes and returns the oldest activity intent not yet taken, so consecutive calls see
     * intents in the order they were started.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
