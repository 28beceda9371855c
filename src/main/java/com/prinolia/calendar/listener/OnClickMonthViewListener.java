/*
 * Callbacks for taps on the previous, next and current month, each given a date.
 */
package com.prinolia.calendar.listener;

import org.joda.time.LocalDate;

public interface OnClickMonthViewListener {
    void onClickLastMonth(LocalDate localDate);

    void onClickNextMonth(LocalDate localDate);

    void onClickCurrentMonth(LocalDate localDate);
}
