/*
 * Callback for a tap in the current week, given the tapped date.
 */
package com.prinolia.calendar.listener;

import org.joda.time.LocalDate;

public interface OnClickWeekViewListener {
    void onClickCurrentWeek(LocalDate localDate);
}
