/*
 * Drives a student through booking one of a teacher's timetable slots and starting to pay for it,
 * on Robolectric, against the test server that `StudentTest` supplies. `calendar` signs in, opens
 * the teacher's page with the teacher's uid and taps its booking button to reach the month
 * calendar. `tapDay` then taps a day cell by its coordinates, and `filledIn` adds the slot, phone
 * and remark. The tests read the server's `schedules` to find what to tap and its `orders` to
 * check what the app sent. They cover the full QR-code payment path, the check order of the three
 * required inputs, row backgrounds surviving row reuse, and a day change dropping the picked slot.
 */
package com.evvarix.xtk.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.curriculum.StudentCalendarActivity;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.evvarix.xtk.util.custom.ParentPayEwmDialog;
import com.evvarix.xtk.util.custom.PaywWayDialog;
import com.google.gson.JsonObject;
import com.prinolia.calendar.view.MonthView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Booking a teacher's slot on the month calendar and paying for it (payment never pays here). */
public class BookingTest extends StudentTest {

    /** Opens the teacher's page as the lists do and taps the booking button. */
    StudentCalendarActivity calendar() {
        signInStudent();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReservationCourseDetailsView.class);
        // The teacher page expects a bundle under "data" holding the teacher's uid, which
        // `PaymentTest.data` builds in the same shape the lists pass.
        i.putExtra("data", PaymentTest.data("uid", teacher.get("uid").getAsInt()));
        ReservationCourseDetailsView page = launch(ReservationCourseDetailsView.class, i);
        settle(300);
        click(page, R.id.tv_immediately_registere);
        // `next` picks up the calendar activity that the booking tap started.
        StudentCalendarActivity screen = next(StudentCalendarActivity.class);
        View root = root(screen);
        // Robolectric gives views no real size on its own. An exact 1080 by 3000 measure and
        // layout gives the month pages a width and height, so the cell arithmetic in `tapDay` has
        // nonzero steps. At zero size its loops would not run and it would always throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 3000);
        return screen;
    }

    /** Taps the day on the month page showing now, as a finger does. */
    static void tapDay(StudentCalendarActivity screen, String day) {
        // The month calendar is a pager whose children include the month pages.
        ViewGroup pager = screen.findViewById(R.id.monthcalendar);
        LocalDate date = new LocalDate(day);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Only the page whose left edge equals the pager's scroll offset is the one on screen.
            // Pages laid out beside it for swiping are skipped.
            if (!(page instanceof MonthView) || page.getLeft() != pager.getScrollX()) {
                continue;
            }
            MonthView month = (MonthView) page;
            // Probes the centre of each cell of a 6-row by 7-column grid: y starts half a row down
            // (height/12) and steps a row (height/6). For a height of 600 that gives y = 50, 150,
            // …, 550. Likewise x for a width of 1080 gives 77.1, 231.4, …, 1002.9.
            for (float y = month.getHeight() / 12f; y < month.getHeight(); y += month.getHeight() / 6f) {
                for (float x = month.getWidth() / 14f; x < month.getWidth(); x += month.getWidth() / 7f) {
                    // `getDate` maps the point to its cell's date; `LocalDate` equality compares
                    // the day alone.
                    if (month.getDate(x, y).equals(date)) {
                        long t = SystemClock.uptimeMillis();
                        // A down and an up 50 ms apart at the same point make the shape of a tap
                        // rather than a drag.
                        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                        // Runs the main looper's pending work, so the day's slot request and list
                        // update are queued or done before the caller looks at the time list.
                        shadowOf(Looper.getMainLooper()).idle();
                        return;
                    }
                }
            }
        }
        // Reached when the month on screen has no cell for that day, such as a date in another
        // month.
        throw new AssertionError("no cell for " + day);
    }

    /** The slot's row as the calendar shows it: its start over its end. */
    String slotText(int slot) {
        // A code of the form "A-B" becomes "A\nB", matching the two-line text of the slot's row.
        return server.schedules.get(slot).get("code").getAsString().replace("-", "\n");
    }

    /** The booking screen with the slot picked on its day and the phone and remark typed in. */
    StudentCalendarActivity filledIn(int slot) {
        StudentCalendarActivity screen = calendar();
        // The day must be tapped first, because the time list only holds the tapped day's slots.
        tapDay(screen, server.schedules.get(slot).get("date").getAsString());
        RecyclerView times = screen.findViewById(R.id.recycler_time);
        // `waitFor` returns once the list shows the label, so the tap is not made on a list still
        // loading.
        clickText(waitFor(times, slotText(slot)), slotText(slot));
        type(screen, R.id.et_regiser_account, PHONE);
        type(screen, R.id.iv_class_describe, "讲讲函数");
        return screen;
    }

    @Test
    public void aSlotBookedAndPaidByQrCode() throws Exception {
        int slot = slot(24 * 60);
        StudentCalendarActivity screen = filledIn(slot);
        // The booking button shares its id with the teacher page's button tapped moments before.
        // Letting a second pass makes this tap count.
        aSecondLater();
        click(screen, R.id.tv_immediately_registere);
        // Chooses the parent-pay row in the payment-way dialog.
        PaymentTest.payBy(R.id.rl_parent_pay_layout);
        waitUntil("the QR code", () -> shown(ParentPayEwmDialog.class) != null);
        // No order existed before this test, so the first one on the server is the one this
        // booking made.
        JsonObject order = server.orders.get(0);
        assertEquals("arrange", order.get("kind").getAsString());
        assertEquals(slot, order.get("obj_id").getAsInt());
        assertEquals("讲讲函数", order.get("remark").getAsString());

        // While the order stays unpaid, polling leaves its status at 0 and the booking screen
        // open.
        PaymentTest.pollTwice();
        assertEquals(0, status(order));
        assertFalse(screen.isFinishing());

        // Marking the order paid on the server is what lets the next poll move the app to the home
        // screen with its toast.
        server.markPaid(order.get("no").getAsString());
        next(HomeView.class);
        assertTrue(toasted("我已支付-查询支付状态"));
    }

    @Test
    public void bookingNeedsPhoneSlotAndRemark() throws Exception {
        // The three refusals come in a fixed order: phone first, then the time, then the remark.
        // Each input is supplied only after its refusal is seen.
        int slot = slot(24 * 60);
        StudentCalendarActivity screen = calendar();
        aSecondLater();
        click(screen, R.id.tv_immediately_registere);
        assertTrue(toasted("请输入您的手机号码"));
        type(screen, R.id.et_regiser_account, PHONE);
        aSecondLater();
        click(screen, R.id.tv_immediately_registere);
        assertTrue(toasted("请选择课程时间"));
        tapDay(screen, server.schedules.get(slot).get("date").getAsString());
        RecyclerView times = screen.findViewById(R.id.recycler_time);
        clickText(waitFor(times, slotText(slot)), slotText(slot));
        aSecondLater();
        click(screen, R.id.tv_immediately_registere);
        assertTrue(toasted("请填写您的备注信息"));
        // Every refusal happens in the app, so the server never receives an order.
        assertEquals(0, server.orders.size());
    }

    @Test
    public void freeSlotsStayUngreyedAfterATapOnADayWithABookedSlot() throws Exception {
        // Tomorrow as yyyyMMdd (now plus 86,400,000 ms), so all six slots lie in the future.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L));
        // Six slots, one more than a redraw keeps for reuse, so the rows change places on a tap.
        StringBuilder six = new StringBuilder();
        // For h = 10…15 this appends ",<day>1000-1100" up to ",<day>1500-1600". `substring(1)`
        // below drops the leading comma.
        for (int h = 10; h < 16; h++) {
            six.append(',').append(day).append(h).append("00-").append(h + 1).append("00");
        }
        api(teacher, "/api/schedule/set", json("date", six.substring(1)));
        Integer[] slots = server.schedules.keySet().toArray(new Integer[0]);
        // Books the second slot, so the day shown mixes free rows with a booked one.
        bookedLesson(slots[1]);
        StudentCalendarActivity screen = calendar();
        tapDay(screen, server.schedules.get(slots[0]).get("date").getAsString());
        RecyclerView times = screen.findViewById(R.id.recycler_time);
        // Keeps the free row's background drawable before any tap, to compare against after the
        // rows are redrawn.
        Drawable free = row(waitFor(times, slotText(slots[0]))).getBackground();
        clickText(times, slotText(slots[3]));
        // `assertSame` compares the drawable instance. The first slot's row, wherever it sits
        // after the tap, must still hold the free background, not the one used for taken or picked
        // rows.
        assertSame("a free slot drawn grey", free, row(find(laidOut(times), slotText(slots[0]))).getBackground());
    }

    @Test
    public void anotherDayDropsTheSlotPicked() throws Exception {
        int slot = slot(24 * 60);
        StudentCalendarActivity screen = filledIn(slot);
        RecyclerView times = screen.findViewById(R.id.recycler_time);
        // `LocalDate`'s `toString` gives the yyyy-MM-dd form that `tapDay` parses back.
        tapDay(screen, new LocalDate().toString());
        // Today's list is loaded once the picked slot's label is gone from the laid-out rows.
        waitUntil("today's slots", () -> find(laidOut(times), slotText(slot)) == null);
        aSecondLater();
        click(screen, R.id.tv_immediately_registere);
        // The button must refuse outright, with no payment-way dialog shown, because no slot is
        // shown picked.
        assertNull("payment offered for a slot not shown selected", shown(PaywWayDialog.class));
        assertTrue(toasted("请选择课程时间"));
    }
}
