package com.prinolia.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prinolia.calendar.listener.OnClickMonthViewListener;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.Set;

/**
 * One month as six rows of seven days, Sunday first; the leading and trailing days of the
 * neighbouring months fill the grid in grey. A tap reports its day to the listener by the month it
 * lies in. The selected day is a filled circle, today is in the accent colour, and a day of the
 * point list has a dot under its number.
 */
public class MonthView extends View {
    private static final int ROWS = 6;
    private static final int ACCENT = Color.parseColor("#FFA722");

    private final LocalDate month;
    private final LocalDate gridStart;
    private final OnClickMonthViewListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private LocalDate selectDate;
    private Set<LocalDate> pointList = Collections.emptySet();
    private float downX, downY;

    public MonthView(Context context, LocalDate month, OnClickMonthViewListener listener) {
        super(context);
        this.month = month.withDayOfMonth(1);
        // Joda numbers Monday 1 to Sunday 7, so Sunday starts the grid with no day before it.
        this.gridStart = this.month.minusDays(this.month.getDayOfWeek() % 7);
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    /**
     * null shows no selection.
     */
    public void setSelectDate(LocalDate date) {
        selectDate = date;
        invalidate();
    }

    public void setPointList(Set<LocalDate> points) {
        pointList = points;
        invalidate();
    }

    /**
     * The day in the cell under x, y.
     */
    public LocalDate getDate(float x, float y) {
        int column = Math.min(6, Math.max(0, (int) (x * 7 / getWidth())));
        int row = Math.min(ROWS - 1, Math.max(0, (int) (y * ROWS / getHeight())));
        return gridStart.plusDays(row * 7 + column);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        float dotRadius = radius / 8;
        LocalDate today = new LocalDate();
        for (int i = 0; i < ROWS * 7; i++) {
            LocalDate date = gridStart.plusDays(i);
            float centerX = (i % 7 + 0.5f) * cellWidth;
            float centerY = (i / 7 + 0.5f) * cellHeight;
            boolean selected = date.equals(selectDate);
            int textColor;
            if (selected) {
                paint.setColor(ACCENT);
                canvas.drawCircle(centerX, centerY, radius, paint);
                textColor = Color.WHITE;
            } else if (date.getMonthOfYear() != month.getMonthOfYear()) {
                textColor = Color.parseColor("#BBBBBB");
            } else if (date.equals(today)) {
                textColor = ACCENT;
            } else {
                textColor = Color.parseColor("#333333");
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(date.getDayOfMonth()), centerX,
                    centerY - (paint.descent() + paint.ascent()) / 2, paint);
            if (pointList.contains(date)) {
                paint.setColor(selected ? Color.WHITE : ACCENT);
                canvas.drawCircle(centerX, centerY + radius * 0.6f, dotRadius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // A drag is left to the pager; only a tap picks a day.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    LocalDate date = getDate(event.getX(), event.getY());
                    if (date.isBefore(month)) {
                        listener.onClickLastMonth(date);
                    } else if (date.isAfter(month.dayOfMonth().withMaximumValue())) {
                        listener.onClickNextMonth(date);
                    } else {
                        listener.onClickCurrentMonth(date);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
