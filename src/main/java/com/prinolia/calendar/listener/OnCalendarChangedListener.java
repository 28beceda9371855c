/*
 * Callback that receives the date when a calendar's date changes.
 */
package com.prinolia.calendar.listener;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    void onCalendarChanged(LocalDate date);
}
