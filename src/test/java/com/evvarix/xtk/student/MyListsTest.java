/*
 * Exercises the three lists behind the my-study tab, seeding each through the server's API as the
 * student or the teacher before opening the screen. `entry` signs the student in and taps one tab
 * entry, and it returns the tab so a later entry can be tapped without signing in again. Each test
 * removes one item through the screen, waits until the row leaves the list, then asks the server
 * directly to prove the removal was sent, and finally opens a remaining item. The failure test
 * overrides the server's route for the download list itself, then waits for the spinner to stop.
 */
package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.fragment.mystudy.MyStudyFragmentView;
import com.evvarix.xtk.student.fragment.mystudy.mycollection.MyCollectionView;
import com.evvarix.xtk.student.fragment.mystudy.mydownload.MyDownLoadActivityView;
import com.evvarix.xtk.student.myteacher.MyTeacherView;
import com.evvarix.xtk.student.readdoc.DocOpenDemoActivity;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import server.Courses;
import server.XtkServer;

/** The my-study tab's entries: my collection, my downloads, my teachers. */
public class MyListsTest extends StudentTest {

    /** Signs the student in, opens the my-study tab and taps the entry. */
    MyStudyFragmentView entry(int id) {
        MyStudyFragmentView tab = MyStudyTest.myStudy(signInStudent());
        // The click goes to the fragment's own view, so the tab must already be shown for
        // `getView` to be non-null.
        tab.getView().findViewById(id).performClick();
        return tab;
    }

    @Test
    public void collectionListedSwipeDeletedAndOpened() {
        int course = course("函数入门", "20", 0);
        int series = Courses.addSeries(server, teacher.get("uid").getAsInt(), "代数专题", "99", course).get("id").getAsInt();
        // The course and the series are collected through the same call, told apart by `type`.
        api(student, "/japi/series/collect", json("objId", String.valueOf(course), "type", "course"));
        api(student, "/japi/series/collect", json("objId", String.valueOf(series), "type", "series"));
        entry(R.id.tv_mycollection);
        MyCollectionView screen = next(MyCollectionView.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(list, "函数入门");
        assertNotNull(find(list, "代数专题"));

        // The first delete button in the list is clicked, and the wait below expects it to belong
        // to the series.
        clickText(list, "删除");
        clickInDialog("删除");
        // `laidOut` must be non-null first, so a list still rebuilding is not mistaken for one
        // without the series.
        waitUntil("the series uncollected", () -> laidOut(list) != null && find(list, "代数专题") == null);
        JsonObject left = api(student, "/japi/series/collectList", json("pageNum", "1", "pageSize", "10"));
        // A total of 1 proves the uncollect reached the server, not only the screen.
        assertEquals(1, left.getAsJsonObject("data").get("total").getAsInt());

        row(find(list, "函数入门")).performClick();
        assertEquals(course, next(RecCoureseDetailsView.class).getIntent().getBundleExtra("data").getInt("course_id"));
    }

    @Test
    public void downloadsListedDeletedAndOpened() {
        // The stored bytes begin with a PDF header, and the returned URL is what the courseware
        // entries point at.
        String url = server.keepFile("讲义.pdf", "%PDF-1.4 讲义".getBytes(StandardCharsets.UTF_8));
        JsonObject b = json("title", "函数入门", "edition_id", "101", "cata_id", "10001", "price", "0");
        // The courseware field is a JSON string holding two files; the second URL has "2" appended
        // so the two entries differ.
        b.addProperty("courseware", "[{\"title\":\"第一章讲义.pdf\",\"url\":\"" + url + "\"},"
                + "{\"title\":\"第二章讲义.pdf\",\"url\":\"" + url + "2\"}]");
        int course = api(teacher, "/api/course/addlubo", b).getAsJsonObject("data").get("id").getAsInt();
        // Each courseware of the course is downloaded once, so the downloads list shows the course
        // with two children.
        for (JsonElement ware : api(student, "/api/course/warelist/single", json("course_id", String.valueOf(course))).getAsJsonArray("data")) {
            api(student, "/api/download", json("courseware_id", ware.getAsJsonObject().get("id").getAsString()));
        }

        entry(R.id.tv_record_class);
        MyDownLoadActivityView screen = next(MyDownLoadActivityView.class);
        RecyclerView list = screen.findViewById(R.id.rec_my_download);
        waitFor(list, "函数入门");
        // A long press deletes the download, and no confirmation dialog is tapped here.
        row(find(list, "第二章讲义.pdf")).performLongClick();
        waitUntil("the download deleted", () -> laidOut(list) != null && find(list, "第二章讲义.pdf") == null);
        JsonArray left = api(student, "/api/download/my", json("pagenum", "1", "limit", "10")).getAsJsonArray("data");
        // One child left under the course shows that only the second file was removed on the
        // server.
        assertEquals(1, left.get(0).getAsJsonObject().getAsJsonArray("children").size());

        clickText(list, "第一章讲义.pdf");
        DocOpenDemoActivity doc = next(DocOpenDemoActivity.class);
        // The reader receives the first file's URL unchanged as `fileUrl`.
        assertEquals(url, doc.getIntent().getStringExtra("fileUrl"));
        TextView progress = doc.findViewById(R.id.tv_progress);
        // The loading text must give way before the failure message is looked for, otherwise its
        // absence would prove nothing.
        waitUntil("the file fetched and handed to the reader", () -> !progress.getText().toString().startsWith("加载中"));
        assertNull(find(root(doc), "文件下载失败"));
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfMyLists() {
        // The collected course supplies the row that the collection list must show before its
        // refresh fails.
        api(student, "/japi/series/collect", json("objId", String.valueOf(course("函数入门", "20", 0)), "type", "course"));
        String url = server.keepFile("讲义.pdf", "%PDF-1.4 讲义".getBytes(StandardCharsets.UTF_8));
        JsonObject b = json("title", "代数专题", "edition_id", "101", "cata_id", "10001", "price", "0");
        b.addProperty("courseware", "[{\"title\":\"第一章讲义.pdf\",\"url\":\"" + url + "\"}]");
        int course = api(teacher, "/api/course/addlubo", b).getAsJsonObject("data").get("id").getAsInt();
        JsonElement ware = api(student, "/api/course/warelist/single", json("course_id", String.valueOf(course))).getAsJsonArray("data").get(0);
        api(student, "/api/download", json("courseware_id", ware.getAsJsonObject().get("id").getAsString()));

        MyStudyFragmentView tab = entry(R.id.tv_mycollection);
        MyCollectionView collection = next(MyCollectionView.class);
        waitFor(collection.findViewById(R.id.recycler_view), "函数入门");
        failedRefreshesEnd(collection.findViewById(R.id.refresh_layout), "/japi/series/collectList");

        // The returned tab is reused to open downloads without signing in a second time.
        tab.getView().findViewById(R.id.tv_record_class).performClick();
        MyDownLoadActivityView downloads = next(MyDownLoadActivityView.class);
        waitFor(downloads.findViewById(R.id.rec_my_download), "代数专题");
        SwipeRefreshLayout refresh = downloads.findViewById(R.id.refresh_layout);
        // The route is replaced so that any later request for the download list fails with a 500
        // error.
        server.route("/api/download/my", req -> {
            throw new XtkServer.Fail(500, "服务器繁忙");
        });
        pullDown(refresh);
        // The spinner must stop even though the refresh got an error reply.
        waitUntil("the end of the refresh with code 500", () -> !refresh.isRefreshing());
    }

    @Test
    public void teachersListedUnfollowedAndOpened() {
        // A second teacher is added so that two follows exist, and the nickname is set on the
        // returned user object.
        JsonObject other = server.addUser("13900000009", "abcdef", 2);
        other.addProperty("nickname", "李老师");
        api(student, "/api/attention/to_attention", json("to_id", teacher.get("uid").getAsString()));
        api(student, "/api/attention/to_attention", json("to_id", other.get("uid").getAsString()));
        entry(R.id.tv_live_class);
        MyTeacherView screen = next(MyTeacherView.class);
        RecyclerView list = screen.findViewById(R.id.my_teacher);
        waitFor(list, "王老师");

        // The first unfollow button is expected to belong to the teacher followed last, so that
        // teacher leaves the list.
        clickText(list, "取消关注");
        waitUntil("the newest follow dropped", () -> laidOut(list) != null && find(list, "李老师") == null);
        JsonObject left = api(student, "/api/attention/teachers", json("pagenum", "1", "limit", "10"));
        // A total of 1 confirms the unfollow was sent to the server.
        assertEquals(1, left.getAsJsonObject("data").get("total").getAsInt());

        row(find(list, "王老师")).performClick();
        assertEquals(teacher.get("uid").getAsInt(),
                next(ReservationCourseDetailsView.class).getIntent().getBundleExtra("data").getInt("uid"));
    }
}
