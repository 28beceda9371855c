/*
 * Two Robolectric tests that open two calendar screens by class name and check the same month
 * header and paging on each. The shared helper launches the screen and reads its header against
 * today's date from Joda LocalDate. It then pages forward and back one month.
 */
package com.evvarix.xtk.teacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.order.StudentOrderView;
import com.evvarix.xtk.teacher.indent.TeacherIndentActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The two calendar screens that only the push route opens, by class name: the month calendar and its paging. */
public class CalendarScreensTest extends TeacherTest {

    static <T extends Activity> void monthPaging(Class<T> type) {
        // The activity is named by its class-name string, as the push route names it.
        Intent byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), type.getName());
        T screen = launch(type, byName);
        settle(200);
        LocalDate today = new LocalDate();
        TextView month = screen.findViewById(R.id.tv_date);
        // The header shows the year, "年", the two-digit month and "月".
        assertEquals(today.toString("yyyy年MM月"), month.getText().toString());
        // The next-month button shows only the following month's number, without zero padding;
        // plusMonths(1) turns December into 1.
        assertEquals(today.plusMonths(1).getMonthOfYear() + "月", ((TextView) screen.findViewById(R.id.next_month)).getText().toString());
        click(screen, R.id.next_month);
        // After the tap the header shows the following month, also across the year's end.
        waitUntil("the next month", () -> today.plusMonths(1).toString("yyyy年MM月").equals(month.getText().toString()));
        click(screen, R.id.prev_month);
        // Paging back returns the header to the current month.
        waitUntil("back to this month", () -> today.toString("yyyy年MM月").equals(month.getText().toString()));
    }

    @Test
    public void teacherIndentShowsTheMonth() {
        monthPaging(TeacherIndentActivity.class);
    }

    @Test
    public void studentOrderShowsTheMonth() {
        monthPaging(StudentOrderView.class);
    }
}
