/*
 * Tests each purchase path of the student app against the test server: the app's order is read
 * back from server.orders, and it is paid only when the test calls server.markPaid. Screens are
 * launched or reached through the UI, payBy picks a way in the pay-way dialog, and pollTwice
 * advances the main looper's clock so the app's status polling runs while the order is still
 * unpaid. Each QR-code test first proves nothing changes during that polling, then marks the order
 * paid and checks the screen that follows. The order-list tests place orders through
 * StudentTest.order before sign-in, so the lists have rows when their screens load.
 */
package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TabHost;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.indent.StudentIndentActivity;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.openvip.OpenVipSuccessView;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.order.orderdetails.StudentOrderDetailView;
import com.evvarix.xtk.student.payment.StudentPaymentActivity;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.student.threeandthree.ThreeAndThreeView;
import com.evvarix.xtk.util.custom.ParentPayEwmDialog;
import com.evvarix.xtk.util.custom.PaywWayDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.Courses;

/** Buying: a course, a series, VIP and the 3+3 plan, and the student's orders. Payment never pays here. */
public class PaymentTest extends StudentTest {

    /** Picks a way in the pay-way dialog that is showing, as a user taps it. */
    static void payBy(int way) {
        // shown answers the newest showing dialog of that class, so a dialog left by a screen
        // behind is not picked.
        Dialog d = shown(PaywWayDialog.class);
        assertNotNull("the pay-way dialog", d);
        d.findViewById(way).performClick();
        // Idling the main looper runs the work the tap posted before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest order on the server. */
    JsonObject newestOrder() {
        // Orders are appended, so the last is the newest; an empty list answers null, which the
        // tests' waits poll on.
        return server.orders.isEmpty() ? null : server.orders.get(server.orders.size() - 1);
    }

    /** Lets the app poll the payment status a few times (every 3 s of its clock). */
    static void pollTwice() {
        // Seven seconds holds two of the app's 3 s polling ticks; settle then lets the replies of
        // those polls arrive.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        settle(500);
    }

    static Bundle data(String key, int value) {
        // The detail screens read their ids from a Bundle under the data extra, so the id is
        // wrapped here.
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    @Test
    public void courseBoughtByQrCodeStaysUnpaidUntilPaid() throws Exception {
        // A start a day ahead, in seconds, makes the course live.
        int course = course("直播：二次函数", "30.00", System.currentTimeMillis() / 1000 + 86400);
        signInStudent();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LiveCoureseDetailsView.class);
        i.putExtra("data", data("course_id", course));
        LiveCoureseDetailsView details = launch(LiveCoureseDetailsView.class, i);
        waitUntil("the course", () -> shows(root(details), "直播：二次函数"));
        // Registering opens the payment screen, which must show the course price.
        click(details, R.id.tv_immediately_registere);
        StudentPaymentActivity pay = next(StudentPaymentActivity.class);
        assertNotNull(find(root(pay), "¥30.00"));
        click(pay, R.id.rl_pay_way);
        // Parent pay is the QR-code way; the screen's label changes to it before the order is
        // committed.
        payBy(R.id.rl_parent_pay_layout);
        assertNotNull(find(root(pay), "家长支付"));
        click(pay, R.id.rb_commit_order);
        waitUntil("the order", () -> newestOrder() != null);
        JsonObject order = newestOrder();
        assertEquals("course", order.get("kind").getAsString());
        // The chosen way is sent with the order, and parent pay records pay_type 5.
        assertEquals(5, order.get("pay_type").getAsInt());
        waitUntil("the QR code", () -> shown(ParentPayEwmDialog.class) != null);

        // While unpaid, polling keeps status 0, the payment screen open and the QR dialog showing.
        pollTwice();
        assertEquals(0, status(order));
        assertFalse(pay.isFinishing());
        assertTrue(shown(ParentPayEwmDialog.class) != null);

        // Once the server marks the order paid, a later poll takes the app to the home screen with
        // a success toast.
        server.markPaid(order.get("no").getAsString());
        next(HomeView.class);
        assertTrue(toasted("支付成功"));
    }

    @Test
    public void seriesBoughtInAppWaysReportNotPaid() throws Exception {
        // A recorded course (start 0) goes into a series, and the series' own price is what the
        // details show.
        int course = course("录播：函数图像", "10", 0);
        int series = Courses.addSeries(server, teacher.get("uid").getAsInt(), "代数专题", "99.00", course).get("id").getAsInt();
        signInStudent();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailsView.class);
        i.putExtra("data", data("series_id", series));
        SeriesDetailsView details = launch(SeriesDetailsView.class, i);
        waitFor(root(details), "￥99.00");
        clickText(root(details), "立即报名");
        // The Alipay path ends in the failure toast here, and the order it made records pay_type
        // 1.
        payBy(R.id.rl_alipay_layout);
        waitUntil("Alipay's answer", () -> toasted("支付失败"));
        JsonObject order = newestOrder();
        assertEquals("series", order.get("kind").getAsString());
        assertEquals(1, order.get("pay_type").getAsInt());

        aSecondLater();
        clickText(root(details), "立即报名");
        payBy(R.id.rl_wxpay_layout);
        waitUntil("WeChat's answer", () -> toasted("未安装微信客户端"));
        // Still one order: the second attempt reuses the unpaid order and only its pay_type
        // changes, to 2 for WeChat, with status still 0.
        assertEquals(1, server.orders.size());
        assertEquals(2, order.get("pay_type").getAsInt());
        assertEquals(0, status(order));
    }

    @Test
    public void ordersByStatusDetailsAndAnUnpaidOnePaidAgain() throws Exception {
        int live = course("直播：二次函数", "30.00", System.currentTimeMillis() / 1000 + 86400);
        int recorded = course("录播：函数图像", "10.00", 0);
        int series = Courses.addSeries(server, teacher.get("uid").getAsInt(), "代数专题", "99.00", recorded).get("id").getAsInt();
        // The live course's order stays unpaid while the recorded course's and the series' are
        // marked paid, so the unpaid filter and both order kinds have rows.
        JsonObject unpaid = order("/japi/order/course/new", json("course_id", String.valueOf(live)));
        JsonObject paid = order("/japi/order/course/new", json("course_id", String.valueOf(recorded)));
        server.markPaid(paid.get("no").getAsString());
        JsonObject bundle = order("/japi/order/series/new", json("series_id", String.valueOf(series)));
        server.markPaid(bundle.get("no").getAsString());

        HomeView home = signInStudent();
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(3);
        // Index 3 is the account tab, where the orders entry is.
        settle(200);
        click(home, R.id.tv_order);
        StudentIndentActivity orders = next(StudentIndentActivity.class);
        waitFor(root(orders), "直播：二次函数");
        assertNotNull(find(root(orders), "录播：函数图像"));
        // The unpaid filter narrows the list before the unpaid course is opened.
        clickText(root(orders), "待付款");
        settle(300);

        clickText(root(orders), "直播：二次函数");
        StudentOrderDetailView detail = next(StudentOrderDetailView.class);
        waitFor(root(detail), "订单编号：" + unpaid.get("no").getAsString());
        // The pay-now button shows on the unpaid order's details.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rb_pay_now).getVisibility());
        // Paying again with parent pay sends the way for the existing order: its pay_type becomes
        // 5 while its status stays 0.
        click(detail, R.id.rl_parent_layout);
        click(detail, R.id.rb_pay_now);
        waitUntil("the QR code", () -> shown(ParentPayEwmDialog.class) != null);
        assertEquals(5, unpaid.get("pay_type").getAsInt());
        assertEquals(0, status(unpaid));

        // Series orders are on their own list; their detail screen is opened with isSeries set and
        // shows the paid state.
        click(orders, R.id.rb_series_order);
        waitFor(root(orders), "代数专题");
        clickText(root(orders), "代数专题");
        StudentOrderDetailView seriesDetail = next(StudentOrderDetailView.class);
        assertTrue(seriesDetail.getIntent().getBooleanExtra("isSeries", false));
        waitFor(root(seriesDetail), "已完成付款");
    }

    @Test
    public void aFailedRefreshEndsTheSpinnerOfMyOrders() throws Exception {
        int recorded = course("录播：函数图像", "10.00", 0);
        int series = Courses.addSeries(server, teacher.get("uid").getAsInt(), "代数专题", "99.00", recorded).get("id").getAsInt();
        order("/japi/order/course/new", json("course_id", String.valueOf(recorded)));
        order("/japi/order/series/new", json("series_id", String.valueOf(series)));
        HomeView home = signInStudent();
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(3);
        settle(200);
        click(home, R.id.tv_order);
        StudentIndentActivity orders = next(StudentIndentActivity.class);
        // Each list is checked after its rows show, so the spinner is tested on a loaded list;
        // course and series lists refresh through different routes.
        failedRefreshesEnd(refreshOf(waitFor(root(orders), "录播：函数图像")), "/api/order/student");
        click(orders, R.id.rb_series_order);
        failedRefreshesEnd(refreshOf(waitFor(root(orders), "代数专题")), "/japi/order/studentOrderList");
    }

    /** The pull-to-refresh layout that holds the view. */
    static SwipeRefreshLayout refreshOf(View v) {
        // Walks up from the row to the refresh layout; it never answers null, so the view must sit
        // inside one.
        while (!(v instanceof SwipeRefreshLayout)) {
            v = (View) v.getParent();
        }
        return (SwipeRefreshLayout) v;
    }

    @Test
    public void vipOrderPolledStaysNonVipUntilTheServerMarksIt() throws Exception {
        // The account tab (index 3) holds the entry to the VIP screen.
        HomeView home = signInStudent();
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(3);
        settle(200);
        click(home, R.id.rl_open_vip_again);
        OpenVipView vip = next(OpenVipView.class);
        // A student who isn't VIP sees the regular-member label before buying.
        assertNotNull(find(root(vip), "普通会员"));
        click(vip, R.id.tv_open_vip);
        payBy(R.id.rl_parent_pay_layout);
        waitUntil("the QR code", () -> shown(ParentPayEwmDialog.class) != null);
        JsonObject order = newestOrder();
        assertEquals("vip", order.get("kind").getAsString());

        // Polling while unpaid leaves the student's vip at 0 and the VIP screen open.
        pollTwice();
        assertEquals(0, student.get("vip").getAsInt());
        assertFalse(vip.isFinishing());

        server.markPaid(order.get("no").getAsString());
        // Paid, the app opens the success screen flagged as a first opening, sets the server's vip
        // to 1 and closes the VIP screen.
        OpenVipSuccessView done = next(OpenVipSuccessView.class);
        assertTrue(done.getIntent().getBooleanExtra("is_first_open_vip", false));
        assertEquals(1, student.get("vip").getAsInt());
        assertTrue(vip.isFinishing());
    }

    @Test
    public void threeAndThreePlanPaidThenAnswerCardUploaded() throws Exception {
        signInStudent();
        ThreeAndThreeView plan = launch(ThreeAndThreeView.class);
        // The lin section becomes visible once the plan's status has loaded.
        waitUntil("the plan's status", () -> plan.findViewById(R.id.lin).getVisibility() == View.VISIBLE);
        click(plan, R.id.tv_immediately_pay);
        payBy(R.id.rl_parent_pay_layout);
        waitUntil("the QR code", () -> shown(ParentPayEwmDialog.class) != null);
        JsonObject order = newestOrder();
        pollTwice();
        // Unpaid, the plan still shows that section after polling.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.lin).getVisibility());

        server.markPaid(order.get("no").getAsString());
        // Once paid, the answer-card upload section appears.
        waitUntil("the upload part", () -> plan.findViewById(R.id.input_information).getVisibility() == View.VISIBLE);

        for (String name : new String[]{"card1.jpg", "card2.jpg"}) {
            // Each tap starts an ACTION_PICK for a result; answering it with a file URI hands the
            // picture to the screen.
            click(plan, R.id.tv_verified_image);
            Intent pick = shadowOf(plan).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // A real 4×4 image is written so the picked file can be read and uploaded.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
            shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            aSecondLater();
        }
        // Counting first lets the wait check that exactly two files arrived.
        int before = server.files.size();
        // Resetting toasts keeps an earlier toast from satisfying the success check.
        ShadowToast.reset();
        click(plan, R.id.tv_submit_answer_card);
        waitUntil("the answer cards kept", () -> server.files.size() == before + 2);
        waitUntil("the upload answered", () -> toasted("成功"));
        // The loading dialog is told by its avi view; the test ends only once no such dialog is
        // showing.
        waitUntil("the loading dialog closed", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && d.findViewById(R.id.avi) != null));
    }
}
