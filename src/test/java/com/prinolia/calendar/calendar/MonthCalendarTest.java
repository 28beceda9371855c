package com.prinolia.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// the view alone: no need to boot the app's XtlApplication
@Config(application = Application.class)
public class MonthCalendarTest {

    @Test
    public void setAndTappedDaysReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MonthCalendar calendar = new MonthCalendar(activity);
        List<String> changes = new ArrayList<>();
        calendar.setOnMonthCalendarChangedListener((isClick, date) -> changes.add(isClick + " " + date));
        // 7 x 6 cells of 100 px
        activity.setContentView(calendar, new ViewGroup.LayoutParams(700, 600));
        shadowOf(Looper.getMainLooper()).idle();
        // October 2018 starts on a Monday, so its grid runs from 30 September to 10 November.
        calendar.setDate("2018-10-11");
        shadowOf(Looper.getMainLooper()).idle();

        tap(calendar, 650, 250);   // Saturday of the third row
        tap(calendar, 650, 550);   // last cell, a day of November
        calendar.toNextPager();

        assertEquals(Arrays.asList("false " + new LocalDate(), "false 2018-10-11", "true 2018-10-20", "true 2018-11-10", "false 2018-12-10"), changes);
    }

    /** Taps the page now on screen, the one laid out at the pager's scroll position. */
    private static void tap(MonthCalendar calendar, float x, float y) {
        View page = null;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i).getLeft() == calendar.getScrollX()) {
                page = calendar.getChildAt(i);
            }
        }
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
