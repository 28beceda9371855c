/*
 * Callback for a date change, flagged with whether the month view is showing.
 */
package com.prinolia.calendar.listener;

import org.joda.time.LocalDate;

public interface OnMonthCalendarChangedListener {
    void onMonthCalendarChanged(boolean isMonthView, LocalDate date);
}
