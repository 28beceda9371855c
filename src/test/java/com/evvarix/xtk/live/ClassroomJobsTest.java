/*
 * Drives the live classroom screen, RoomClssView, as a signed-in teacher or student would, against
 * the test server inherited from AppTest. Each test makes its users and a live course through the
 * ClassroomBase helpers. It then enters the room through the app's own screens: a teacher from the
 * home screen's list of today's classes, a student from the course details. It taps views and
 * checks the result on screen, in the server's records (courses, files, routes) or in the
 * whiteboard controller. The fields teacher, student and courseId are filled by
 * studentInBoughtClass and read by the tests that use it.
 */
package com.evvarix.xtk.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtkConstants;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.student.fragment.mystudy.mydownload.MyDownLoadActivityView;
import com.tencent.teduboard.TEduBoardController;
import com.evvarix.trtclibrary.Widget.BarrageView;
import com.evvarix.xtk.live.roomclass.Fragment.student.StudentAdapter;
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.teacher.adapter.GalleryAdapter;
import com.evvarix.xtk.teacher.home.TeacherHomeView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The live classroom: entering, starting and ending the class, its tabs and tools. */
public class ClassroomJobsTest extends ClassroomBase {

    /** The teacher opens today's class from the home screen; the room opens with the signed-in identity. */
    RoomClssView teacherEnters(JsonObject teacher, int courseId) {
        // A teacher's sign-in waits for TeacherHomeView, whose list of today's classes is filled
        // from the server.
        Activity home = signInAs(teacher, TeacherHomeView.class);
        // A one-element array lets the lambda below store the list it finds, since a lambda can
        // only read effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The list is recognised by its GalleryAdapter, and the wait holds until that adapter has
        // at least one item, i.e. the course list has arrived.
        waitUntil("today's classes", () -> {
            for (RecyclerView r : views(home.getWindow().getDecorView(), RecyclerView.class)) {
                if (r.getAdapter() instanceof GalleryAdapter && r.getAdapter().getItemCount() > 0) {
                    list[0] = r;
                }
            }
            return list[0] != null;
        });
        // The list has no row views until it is measured and laid out, so it gets an exact 1000 by
        // 2000 size here; without this getChildAt(0) below would return null.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1000, 2000);
        // The first row is taken as the new course, as each test that enters this way adds one
        // live course for its teacher.
        list[0].getChildAt(0).findViewById(R.id.rl).performClick();
        // enter waits for the intent the tap started and builds the room from it, to be closed
        // after the test.
        RoomClssView room = enter(RoomClssView.class);
        // Joining ends with the room's "进入课堂成功" toast, so no check runs before the room has joined
        // its group.
        waitUntil("the classroom joined", () -> "进入课堂成功".equals(lastToast()));
        return room;
    }

    /**
     * The teacher starts the class, gets the near-end reminder, then ends the class, with the
     * server's course record followed at each step.
     */
    @Test
    public void teacherEntersStartsAndEndsTheClass() {
        // A third argument of 2 makes a teacher account and 1 a student, as in
        // studentInBoughtClass.
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        int courseId = addLive(teacher, "0");
        RoomClssView room = teacherEnters(teacher, courseId);
        // The room keeps the signed-in uid in preferences under "userId"; here it must be the
        // teacher's.
        assertEquals(teacher.get("uid").getAsString(), PreferencesUtils.getString(room, "userId"));

        // Starting and ending both ask for confirmation in a dialog whose tv_ok button confirms.
        click(room, R.id.tv_class_action);
        clickInDialog(R.id.tv_ok);
        // The end button showing is the sign that the start went through.
        waitUntil("the class started", () -> room.findViewById(R.id.btn_end).getVisibility() == View.VISIBLE);
        // The server's course holds class_status 8 once started; after ending, the check below
        // expects 2.
        assertEquals(8, server.courses.get(courseId).get("class_status").getAsInt());
        assertEquals(View.GONE, room.findViewById(R.id.tv_class_action).getVisibility());

        // A push message with builder_id 1 is handed to the app's message handler, which should
        // show the reminder dialog for a class near its end time.
        UMessage notice = new UMessage();
        notice.builder_id = 1;
        PushAgent.getInstance(room).getMessageHandler().getNotification(room, notice);
        settle(100);
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertTrue(views(reminder.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> t.getText().toString().equals("您当前直播快到结束时间了，请合理安排课程内容")));
        // The dismiss button is found by its text "知道了", not by an id.
        views(reminder.getWindow().getDecorView(), TextView.class).stream()
                .filter(t -> t.getText().toString().equals("知道了")).findFirst().get().performClick();
        assertTrue(!reminder.isShowing());

        click(room, R.id.btn_end);
        clickInDialog(R.id.tv_ok);
        waitUntil("the class ended", () -> room.findViewById(R.id.tv_class_action).getVisibility() == View.VISIBLE);
        assertEquals(2, server.courses.get(courseId).get("class_status").getAsInt());
        assertTrue(room.findViewById(R.id.btn_end).getVisibility() != View.VISIBLE);
    }

    /**
     * Set by studentInBoughtClass; tests that declare locals with these names use those instead.
     */
    JsonObject teacher;
    JsonObject student;
    int courseId;

    /** A teacher's live course, bought by a student who enters its classroom. */
    RoomClssView studentInBoughtClass(String... wareUrls) {
        teacher = server.addUser("13800000001", PASSWORD, 2);
        student = server.addUser("13900000001", PASSWORD, 1);
        // A price of "9.9" makes the course paid, so the student must buy it before entering.
        courseId = addLive(teacher, "9.9", wareUrls);
        buy(student, courseId);
        return studentEnters(student, courseId);
    }

    /** A student who bought the course opens it from its details and enters its classroom. */
    RoomClssView studentEnters(JsonObject student, int courseId) {
        // A student's sign-in does not start the home screen and returns the login screen, used
        // here only as the context of the next intent.
        Activity home = signInAs(student, null);
        // The details screen takes the course id inside a Bundle, under the "data" extra.
        Bundle data = new Bundle();
        data.putInt("course_id", courseId);
        LiveCoureseDetailsView details = launch(LiveCoureseDetailsView.class,
                new Intent(home, LiveCoureseDetailsView.class).putExtra("data", data));
        // A course name beginning with "【" is taken as the details having loaded.
        waitUntil("the course details", () -> ((TextView) details.findViewById(R.id.tv_course_name)).getText().toString().startsWith("【"));
        click(details, R.id.iv_play);
        RoomClssView room = enter(RoomClssView.class);
        waitUntil("the classroom joined", () -> "进入课堂成功".equals(lastToast()));
        return room;
    }

    @Test
    public void studentEntersWithTheRoomIdentity() {
        RoomClssView room = studentInBoughtClass();
        assertEquals(student.get("uid").getAsString(), PreferencesUtils.getString(room, "userId"));
        assertEquals(View.GONE, room.findViewById(R.id.tv_class_action).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.btn_clear).getVisibility());

    }

    @Test
    public void studentFollowsTheTeacherFromTheClassroom() {
        RoomClssView room = studentInBoughtClass();
        TextView follow = room.findViewById(R.id.tv_collection);
        // The follow label reads "关注" when not following and "已关注" when following.
        waitUntil("the follow state", () -> "关注".equals(follow.getText().toString()));

        click(room, R.id.tv_collection);
        waitUntil("followed", () -> "已关注".equals(follow.getText().toString()));
        // The server's attention route confirms the follow, with is_attention 1 after following
        // and 0 after unfollowing.
        assertEquals(1, call(student, "/api/attention/teacher", uid(teacher)).getAsJsonObject("data").get("is_attention").getAsInt());

        settle(1100);
        click(room, R.id.tv_collection);
        waitUntil("unfollowed", () -> "关注".equals(follow.getText().toString()));
        assertEquals(0, call(student, "/api/attention/teacher", uid(teacher)).getAsJsonObject("data").get("is_attention").getAsInt());
    }

    @Test
    public void discussionReachesTheGroupAndShowsAsListAndBarrage() {
        // A message typed in the room goes into the list; a message from the group shows in both
        // the list and the barrage once the room turns landscape.
        RoomClssView room = studentInBoughtClass();

        type(room, R.id.et_message_input, "老师好");
        click(room, R.id.btn_send);
        // The input is cleared once the send completes, so an empty field marks the message as
        // sent.
        waitUntil("the message sent", () -> ((TextView) room.findViewById(R.id.et_message_input)).getText().length() == 0);
        ListView list = room.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());

        // The full-screen button asks for landscape, in which incoming messages also show as
        // barrage.
        click(room, R.id.btn_full_screen_3);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        String group = server.courses.get(courseId).get("room").getAsString();
        // The message is sent into the course's group as the teacher; its fields are split on
        // "<xtk>", so "王老师<xtk>0<xtk>大家好" shows in the barrage as "王老师：大家好".
        com.tencent.imsdk.GroupMember.send(teacher.get("uid").getAsString(), group, "王老师<xtk>0<xtk>大家好");
        // The count is checked straight after the send, with no settle between them.
        assertEquals(2, list.getAdapter().getCount());
        BarrageView barrage = room.findViewById(R.id.barrageView);
        assertEquals("王老师：大家好", ((TextView) barrage.getChildAt(barrage.getChildCount() - 1)).getText().toString());
    }

    @Test
    public void studentsTabListsTheRoomsMembersByName() {
        // Here the teacher is in the room, and the student is a member only through the server's
        // join route, not the app.
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        JsonObject student = server.addUser("13900000001", PASSWORD, 1);
        int courseId = addLive(teacher, "0");
        JsonObject join = new JsonObject();
        join.addProperty("course_id", courseId);
        // /api/joinsign with the course id makes the student a member before the teacher enters.
        call(student, "/api/joinsign", join);
        RoomClssView room = teacherEnters(teacher, courseId);

        ((View) views(room.findViewById(R.id.modiftTabLayout), TextView.class).stream()
                .filter(t -> "学生".equals(t.getText().toString())).findFirst().get().getParent()).performClick();
        // Two members are expected: the teacher and the joined student.
        waitUntil("the members", () -> views(room.getWindow().getDecorView(), ListView.class).stream()
                .anyMatch(l -> l.getAdapter() instanceof StudentAdapter && l.getAdapter().getCount() == 2));
        ListView members = views(room.getWindow().getDecorView(), ListView.class).stream()
                .filter(l -> l.getAdapter() instanceof StudentAdapter).findFirst().get();
        // The teacher's row reads nickname plus "老师"; the student's row reads the bare nickname,
        // so its second field is empty.
        assertEquals(teacher.get("nickname").getAsString() + "老师", row(members, 0));
        assertEquals(student.get("nickname").getAsString(), row(members, 1));
    }

    /**
     * Builds the row fresh from the adapter with no view to reuse, so the text does not depend on
     * which rows are laid out; it joins tv_name and tv_gradle.
     */
    static String row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + ((TextView) row.findViewById(R.id.tv_gradle)).getText().toString();
    }

    /**
     * The body {"uid": n} that the attention route takes.
     */
    static JsonObject uid(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.get("uid").getAsInt());
        return o;
    }

    /** Opens a tab of the classroom as the user taps its title. */
    static void tab(RoomClssView room, String title) {
        ((View) views(room.findViewById(R.id.modiftTabLayout), TextView.class).stream()
                .filter(t -> title.equals(t.getText().toString())).findFirst().get().getParent()).performClick();
        // Tab titles are TextViews inside the clickable tab views, so the tap goes to the title's
        // parent; the short settle lets the tab's page show.
        settle(50);
    }

    /** The courseware list's first row, laid out as on screen. */
    static View firstWare(RoomClssView room) {
        // Expects exactly one ware, as tests that call this add a single file.
        RecyclerView wares = room.findViewById(R.id.courseware);
        waitUntil("the courseware", () -> wares.getAdapter() != null && wares.getAdapter().getItemCount() == 1);
        // Laying the list out at 1000 by 1000 creates its row views so getChildAt(0) has a row.
        wares.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        wares.layout(0, 0, 1000, 1000);
        return wares.getChildAt(0);
    }

    @Test
    public void teacherPutsTheCoursewareOnTheBoard() throws Exception {
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        // The bytes are compared below with the file the app saved.
        byte[] content = "第一课".getBytes("UTF-8");
        // keepFile returns the URL the server serves the file at, used as the course's courseware
        // URL.
        int courseId = addLive(teacher, "0", server.keepFile("lesson1.pdf", content));
        RoomClssView room = teacherEnters(teacher, courseId);
        tab(room, "课件");

        firstWare(room).performClick();
        clickInDialog(R.id.tv_ok);
        waitUntil("the courseware on the board", () -> "加载课件成功".equals(lastToast()));
        // The board is reached through the application's TIC manager, the same one the room uses.
        TEduBoardController board = XtlApplication.from().getTICManager().getBoard();
        // The file just loaded is the last in the board's list; its title is the local path,
        // ending in lesson1.pdf.
        String local = board.getFileInfoList().get(board.getFileInfoList().size() - 1).title;
        assertTrue(local, local.endsWith("lesson1.pdf"));
        // The app's copy in LIVE_COURSE_PATH, named by the part of the title after the last '/',
        // must hold the bytes the server served.
        assertArrayEquals(content, java.nio.file.Files.readAllBytes(new java.io.File(XtkConstants.LIVE_COURSE_PATH,
                local.substring(local.lastIndexOf('/') + 1)).toPath()));
        assertEquals(board.getCurrentFile(), board.getFileInfoList().get(board.getFileInfoList().size() - 1).fileId);
    }

    @Test
    public void theChosenCoursewareAloneStaysMarked() throws Exception {
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        // Twenty wares give the list rows to scroll past, so the check below sees rows leave and
        // come back.
        String[] urls = new String[20];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = server.keepFile("lesson" + i + ".pdf", ("第" + i + "课").getBytes("UTF-8"));
        }
        RoomClssView room = teacherEnters(teacher, addLive(teacher, "0", urls));
        tab(room, "课件");
        RecyclerView wares = room.findViewById(R.id.courseware);
        waitUntil("the courseware", () -> wares.getAdapter() != null && wares.getAdapter().getItemCount() == urls.length);
        wares.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        wares.layout(0, 0, 1000, 1000);
        // Choosing row 0 then row 1 must leave only row 1 marked.
        choose(wares, 0);
        choose(wares, 1);
        assertMarked(wares, 0, false);
        assertMarked(wares, 1, true);

        // scrolled away and back, the rows are bound again
        wares.scrollBy(0, 100000);
        wares.layout(0, 0, 1000, 1000);
        wares.scrollBy(0, -100000);
        wares.layout(0, 0, 1000, 1000);
        assertMarked(wares, 0, false);
        assertMarked(wares, 1, true);
    }

    /** Taps the courseware row at this position and confirms it for the class. */
    private static void choose(RecyclerView wares, int position) {
        // findViewHolderForAdapterPosition needs the row laid out, so each choice ends with a
        // layout to keep the holders current.
        wares.findViewHolderForAdapterPosition(position).itemView.performClick();
        clickInDialog(R.id.tv_ok);
        waitUntil("the courseware on the board", () -> "加载课件成功".equals(lastToast()));
        // Clearing toasts makes the next choice wait for its own "加载课件成功" rather than match this
        // one at once.
        ShadowToast.reset();
        wares.layout(0, 0, 1000, 1000);
    }

    private static void assertMarked(RecyclerView wares, int position, boolean marked) {
        View row = wares.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(marked, row.findViewById(R.id.im_dow_file).isSelected());
        // A marked row has its download icon selected and its name in 0xFFFFD54F; any other row
        // shows a white name.
        assertEquals(marked ? 0xFFFFD54F : Color.WHITE, ((TextView) row.findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void teacherUploadsAFileFromTheCoursewareTab() throws Exception {
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        RoomClssView room = teacherEnters(teacher, addLive(teacher, "0"));
        tab(room, "课件");

        // The upload button starts a picker for a result; the test answers it with a file URI in
        // the cache dir.
        room.findViewById(R.id.tv_upload_class_data).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        java.io.File file = new java.io.File(room.getCacheDir(), "lesson2.pptx");
        java.nio.file.Files.write(file.toPath(), "第二课".getBytes("UTF-8"));
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        waitUntil("the uploaded file on the board", () -> "加载课件成功".equals(lastToast()));
        // The server's file store holds only the uploaded file, saved under a name ending in
        // lesson2.pptx.
        assertEquals(1, server.files.size());
        assertTrue(server.files.keySet().iterator().next().endsWith("lesson2.pptx"));
    }

    @Test
    public void studentsDownloadIsRecordedInMyDownloads() {
        // A paid course with one three-byte ware, bought by the student.
        RoomClssView room = studentInBoughtClass(server.keepFile("lesson1.pdf", new byte[]{1, 2, 3}));
        tab(room, "课件");

        // On the student's row the icon downloads the file rather than marking it.
        firstWare(room).findViewById(R.id.im_dow_file).performClick();
        waitUntil("the download recorded", () -> "下载成功，请在我的下载中查看".equals(lastToast()));
        MyDownLoadActivityView mine = launch(MyDownLoadActivityView.class);
        RecyclerView list = mine.findViewById(R.id.rec_my_download);
        waitUntil("my downloads", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The server's download list groups records; its first group must hold this one download.
        assertEquals(1, call(student, "/api/download/my", new JsonObject()).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("children").size());
    }

    @Test
    public void whiteboardToolsReachTheBoardAndItsSettings() {
        JsonObject teacher = server.addUser("13800000001", PASSWORD, 2);
        int courseId = addLive(teacher, "0");
        RoomClssView room = teacherEnters(teacher, courseId);
        // Drawing is enabled once the class has started, so the tools are checked after the start.
        click(room, R.id.tv_class_action);
        clickInDialog(R.id.tv_ok);
        waitUntil("the class started", () -> room.findViewById(R.id.btn_end).getVisibility() == View.VISIBLE);
        TEduBoardController board = XtlApplication.from().getTICManager().getBoard();
        assertTrue(board.isDrawEnable());

        click(room, R.id.btn_brush);
        Dialog tools = ShadowDialog.getLatestDialog();
        assertTrue(tools.isShowing());
        // Green is the pen color checked when the tools first open.
        assertTrue(((RadioButton) tools.findViewById(R.id.iv_pen_color_green)).isChecked());
        ((RadioButton) tools.findViewById(R.id.iv_shape_stroke_rect)).performClick();
        ((RadioButton) tools.findViewById(R.id.iv_pen_size_small)).performClick();
        ((RadioButton) tools.findViewById(R.id.iv_pen_color_red)).performClick();
        ((RadioButton) tools.findViewById(R.id.iv_current_bg_color_yellow)).performClick();
        // The four choices reach the board as tool type 6, brush thickness 3, red pen and yellow
        // background.
        assertEquals(6, board.getToolType());
        assertEquals(3, board.getBrushThin());
        assertEquals(Color.RED, board.getBrushColor().toInt());
        assertEquals(Color.YELLOW, board.getBackgroundColor().toInt());
        tools.dismiss();

        // The checks after reopening read the same dialog object, so the choices must stay set on
        // it.
        settle(1100);
        click(room, R.id.btn_brush);
        assertTrue(((RadioButton) tools.findViewById(R.id.iv_shape_stroke_rect)).isChecked());
        assertTrue(((RadioButton) tools.findViewById(R.id.iv_pen_size_small)).isChecked());
        assertTrue(((RadioButton) tools.findViewById(R.id.iv_pen_color_red)).isChecked());
        assertEquals(Color.YELLOW, board.getBackgroundColor().toInt());
        tools.dismiss();

        // A second board page is added directly on the controller, then the previous and next
        // buttons move between the two.
        String first = board.getCurrentBoard();
        String second = board.addBoard(null);
        click(room, R.id.btn_pre_page);
        assertEquals(first, board.getCurrentBoard());
        click(room, R.id.btn_next_page);
        assertEquals(second, board.getCurrentBoard());

        // Full screen asks for landscape; turnAsAsked then delivers that configuration.
        click(room, R.id.btn_full_screen_1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        // the device turns: the same room goes on, its class and board with it
        assertSame(room, turnAsAsked(room));
        assertEquals(View.VISIBLE, room.findViewById(R.id.btn_barrage).getVisibility());
        click(room, R.id.btn_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        assertSame(room, turnAsAsked(room));
        // The board page chosen before the turns is still current after turning to landscape and
        // back.
        assertEquals(second, board.getCurrentBoard());
    }
}
