/*
 * Covers the teacher-side screens reached from the personal tab: orders, student ratings and the
 * invite screen. Each test starts with mine(), and all but the invite test sell a course through
 * sell(). sell returns two orders, the course order first and its series order second, and the
 * details pages must show their no fields. Other users' actions go straight to the API through
 * call before the screen is opened, so the screens see them on their first load.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.invite.AccountsInviteView;
import com.evvarix.xtk.teacher.order.TeaOrderView;
import com.evvarix.xtk.teacher.order.orderdetails.OrderDetailsView;
import com.evvarix.xtk.teacher.studentassess.StudentAssessView;
import com.google.gson.JsonObject;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** What students did with the teacher's courses: orders and ratings; and the invite screen. */
public class OrdersJobsTest extends TeacherJobs {

    @Test
    public void paidCourseAndSeriesOrdersAreListedWithTheirDetails() throws Exception {
        mine();
        // sold[0] is the course order and sold[1] the series order; obj_id of the first is the
        // course id.
        JsonObject[] sold = sell("有理数入门", "88");
        JsonObject other = server.addUser("13700000008", "abcdef", 1);
        int course = sold[0].get("obj_id").getAsInt();
        // Another user starts an order for the same course but never pays; it must not appear in
        // the teacher's list.
        call(other, "/japi/order/course/new", "payType=WXPAY_APP&course_id=" + course);

        click(home, R.id.tv_order);
        TeaOrderView orders = next(TeaOrderView.class);
        View page = orders.getWindow().getDecorView();
        waitUntil("the paid course order", () -> withText(page, "有理数入门") != null);
        // One row only: the other user's unpaid order is left out.
        assertEquals("the unpaid order is not listed", 1, find(page, SwipeMenuRecyclerView.class).getAdapter().getItemCount());
        tap(page, "有理数入门");
        OrderDetailsView course1 = next(OrderDetailsView.class);
        waitUntil("the details", () -> !text(course1, R.id.name).isEmpty());
        assertEquals("订单编号：" + sold[0].get("no").getAsString(), text(course1, R.id.serial_number));
        assertEquals("有理数入门", text(course1, R.id.name));
        // The price "88" is shown with two decimals after a yuan sign.
        assertEquals("￥88.00", text(course1, R.id.paid_price));
        assertEquals("录播课", text(course1, R.id.tv_course_type));

        click(orders, R.id.rb_series_order);
        waitUntil("the series order", () -> withText(page, "有理数入门系列") != null);
        // A pause before tapping into a second details page.
        settle(1100);
        tap(page, "有理数入门系列");
        OrderDetailsView series = next(OrderDetailsView.class);
        waitUntil("the series details", () -> !text(series, R.id.name).isEmpty());
        assertEquals("订单编号：" + sold[1].get("no").getAsString(), text(series, R.id.serial_number));
        assertEquals("有理数入门系列", text(series, R.id.name));
    }

    @Test
    public void ratingsAreCountedByTypeAndReplied() throws Exception {
        mine();
        JsonObject[] sold = sell("有理数入门", "88");
        // The user with this phone comments on the sold course with type=1; the counts below place
        // it under good ratings.
        JsonObject student = server.userByPhone("13700000007");
        call(student, "/api/add_teacher_comment", "type=1&from=1&content=" + java.net.URLEncoder.encode("讲得很清楚", "UTF-8")
                + "&id=" + sold[0].get("obj_id").getAsInt());

        click(home, R.id.tv_student_rating);
        StudentAssessView ratings = next(StudentAssessView.class);
        waitUntil("the comment", () -> withText(ratings.getWindow().getDecorView(), "讲得很清楚") != null);
        assertEquals("全部(1)", text(ratings, R.id.tv_all_assess));
        assertEquals("好评(1)", text(ratings, R.id.tv_good_assess));
        assertEquals("差评(0)", text(ratings, R.id.tv_not_good_assess));

        // Opens the reply dialog for the comment; its text field and 发布 button post the reply,
        // which then appears under the comment.
        click(ratings, R.id.tv_assess_sum);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class).setText("谢谢认可");
        tap(dialog, "发布");
        waitUntil("the reply", () -> "评论成功".equals(lastToast()));
        waitUntil("the reply under the comment", () -> withText(ratings.getWindow().getDecorView(), "谢谢认可") != null);
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfOrdersAndRatings() throws Exception {
        mine();
        JsonObject[] sold = sell("有理数入门", "88");
        call(server.userByPhone("13700000007"), "/api/add_teacher_comment", "type=1&from=1&content="
                + java.net.URLEncoder.encode("讲得很清楚", "UTF-8") + "&id=" + sold[0].get("obj_id").getAsInt());

        click(home, R.id.tv_order);
        TeaOrderView orders = next(TeaOrderView.class);
        View page = orders.getWindow().getDecorView();
        waitUntil("the paid course order", () -> withText(page, "有理数入门") != null);
        // The orders list refreshes from /api/order/teacher; the ratings list below refreshes from
        // /api/teacher/current/comments.
        failedRefreshesEnd(find(page, SwipeRefreshLayout.class), "/api/order/teacher");

        // The ratings screen is opened from the home view while the orders screen is still up.
        click(home, R.id.tv_student_rating);
        StudentAssessView ratings = next(StudentAssessView.class);
        waitUntil("the comment", () -> withText(ratings.getWindow().getDecorView(), "讲得很清楚") != null);
        failedRefreshesEnd(ratings.findViewById(R.id.refresh_layout), "/api/teacher/current/comments");
    }

    /** The teacher's tab opens the invite screen the student side has: the code, and sharing through the share stand-in. */
    @Test
    public void inviteShowsTheCodeAndSharesThroughTheShareStandIn() {
        mine();
        click(home, R.id.tv_invite);
        AccountsInviteView invite = next(AccountsInviteView.class);
        // The code shown is the user's invite_code as stored on the server.
        assertEquals(user().get("invite_code").getAsString(), text(invite, R.id.tv_invite_code));
        click(invite, R.id.tv_share_invite_chart);
        // The share cannot be completed in the test, and the screen reports the failure in a
        // toast.
        assertEquals("分享失败分享服务不可用", lastToast());
    }
}
