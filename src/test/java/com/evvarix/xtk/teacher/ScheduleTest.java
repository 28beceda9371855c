/*
 * Drives the teacher's schedule screen against the test server. Each test signs a teacher in,
 * opens the day's seven time slots through schedule(), and checks both the server's slot records
 * and the slot views. The first test opens the first slot, cancels it, then pages the calendar to
 * the next month. The second adds a live class at 10:30 today, opens a slot, and checks that
 * exactly the rows marked 直播 keep a background.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.curriculum.TeacherCalendarActivity;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;

import java.util.Calendar;

/** The teacher's schedule (课程安排): opening and cancelling a day's time slots, the month calendar. */
public class ScheduleTest extends TeacherTest {

    @Test
    public void openASlotThenCancelIt() {
        TeacherCalendarActivity calendar = schedule();
        RecyclerView slots = calendar.findViewById(R.id.recycler_time);

        slots.getChildAt(0).performClick();
        click(calendar, R.id.tv_set_reservation);
        // Opening is checked on the server's schedule map; the first slot must be stored with code
        // 08:00-09:00.
        waitUntil("the slot opened", () -> server.schedules.size() == 1);
        assertEquals("08:00-09:00", server.schedules.values().iterator().next().get("code").getAsString());

        // The day reloads after the change, so the list is measured and laid out again to bind
        // fresh rows before the next click.
        settle(300);
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 1000);
        slots.getChildAt(0).performClick();
        click(calendar, R.id.tv_set_no_reservation);
        waitUntil("the slot cancelled", () -> server.schedules.isEmpty());

        TextView month = calendar.findViewById(R.id.tv_date);
        String shown = month.getText().toString();
        click(calendar, R.id.next_month);
        // Waits for any change from the text captured before the click, not for a particular month
        // name.
        waitUntil("the next month", () -> !shown.equals(month.getText().toString()));
        assertTrue(month.getText().toString().endsWith("月"));
    }

    @Test
    public void openingASlotLeavesNoFreeSlotGreyOnADayWithALiveClass() throws Exception {
        // 10:30 today puts the live class on the day the screen opens, outside the first
        // 08:00-09:00 slot.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        liveCourse("直播课", at.getTimeInMillis() / 1000);
        TeacherCalendarActivity calendar = schedule();
        RecyclerView slots = calendar.findViewById(R.id.recycler_time);
        slots.getChildAt(0).performClick();
        click(calendar, R.id.tv_set_reservation);
        // A selected first row is the sign that the slot shows open; each poll lays the list out
        // again because the reload rebinds its rows.
        waitUntil("the day reloaded, the slot shown open", () -> {
            slots.measure(0, 0);
            slots.layout(0, 0, 1000, 1000);
            return slots.getChildAt(0).isSelected();
        });
        for (int i = 0; i < slots.getChildCount(); i++) {
            View slot = slots.getChildAt(i);
            boolean live = ((TextView) slot.findViewById(R.id.state)).getText().toString().equals("直播");
            // A background means a grey row, so it must appear exactly when the state reads 直播;
            // the adapter position names the failing row.
            assertEquals("slot " + slots.getChildAdapterPosition(slot) + " grey", live, slot.getBackground() != null);
        }
    }

    /** Signs the teacher in and opens 课程安排 from the second tab: today's seven slots, laid out. */
    private TeacherCalendarActivity schedule() {
        TeacherHomeView home = signInTeacher();
        openTab(home, 1);
        tap(root(home), "课程安排");
        TeacherCalendarActivity calendar = launch(TeacherCalendarActivity.class, started(TeacherCalendarActivity.class));
        RecyclerView slots = calendar.findViewById(R.id.recycler_time);
        // Passes only once an adapter is set and it holds exactly seven slots.
        waitUntil("the day's slots", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() == 7);
        // Robolectric does not lay views out on its own, so without this the list has no child
        // rows to click.
        slots.measure(0, 0);
        slots.layout(0, 0, 1000, 1000);
        return calendar;
    }
}
