/*
 * Callback that receives the date when the week calendar changes.
 */
package com.prinolia.calendar.listener;

import org.joda.time.LocalDate;

public interface OnWeekCalendarChangedListener {
    void onWeekCalendarChanged(LocalDate date);
}
