package com.prinolia.calendar.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.prinolia.calendar.listener.OnClickMonthViewListener;
import com.prinolia.calendar.listener.OnMonthCalendarChangedListener;
import com.prinolia.calendar.view.MonthView;

import org.joda.time.LocalDate;
import org.joda.time.Months;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Month calendar: one page per month from January 1901 to December 2099, turned by swiping or by
 * toLastPager/toNextPager. It keeps one selected date and reports it to the listener whenever it
 * changes, with isClick true when a tap chose it. Turning a page moves the selection to the same
 * day of that month (the last day when the month is shorter). It starts on today, which it reports
 * once the caller has set its listener.
 */
public class MonthCalendar extends ViewPager implements OnClickMonthViewListener {
    private static final LocalDate START = new LocalDate(1901, 1, 1);
    private static final int MONTH_COUNT = (2099 - 1901 + 1) * 12;

    private final SparseArray<MonthView> monthViews = new SparseArray<>();
    private final Set<LocalDate> pointList = new HashSet<>();
    private OnMonthCalendarChangedListener onMonthCalendarChangedListener;
    /**
     * Whether a page turn shows its moved selection; a tap or a set date always shows it.
     */
    private boolean isDefaultSelect = true;
    private LocalDate selectDate = new LocalDate();
    private boolean showSelect = true;
    private int lastPosition;
    /**
     * Set before a page turn that a tap or a set date starts: the date the new page selects.
     */
    private LocalDate jumpDate;
    private boolean jumpIsClick;

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MONTH_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MonthView monthView = new MonthView(getContext(), START.plusMonths(position), MonthCalendar.this);
                monthView.setSelectDate(showSelect ? selectDate : null);
                monthView.setPointList(pointList);
                container.addView(monthView);
                monthViews.put(position, monthView);
                return monthView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                monthViews.remove(position);
            }
        });
        lastPosition = positionOf(selectDate);
        setCurrentItem(lastPosition, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boolean jumped = jumpDate != null;
                LocalDate date = jumped ? jumpDate : selectDate.plusMonths(position - lastPosition);
                jumpDate = null;
                lastPosition = position;
                select(date, jumped || isDefaultSelect, jumped && jumpIsClick);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                select(selectDate, showSelect, false);
            }
        });
    }

    /**
     * Without a height from the layout, six rows of 48dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int height = (int) (6 * 48 * getResources().getDisplayMetrics().density);
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnMonthCalendarChangedListener(OnMonthCalendarChangedListener listener) {
        onMonthCalendarChangedListener = listener;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        isDefaultSelect = defaultSelect;
    }

    public void toLastPager() {
        setCurrentItem(getCurrentItem() - 1);
    }

    public void toNextPager() {
        setCurrentItem(getCurrentItem() + 1);
    }

    public void toToday() {
        jumpTo(new LocalDate(), false);
    }

    /**
     * date as yyyy-MM-dd.
     */
    public void setDate(String date) {
        jumpTo(new LocalDate(date), false);
    }

    /**
     * Days (yyyy-MM-dd) marked with a dot; what is not a date is left out.
     */
    public void setPointList(List<String> list) {
        pointList.clear();
        for (String date : list) {
            try {
                pointList.add(new LocalDate(date));
            } catch (IllegalArgumentException e) {
                // not a date: no dot
            }
        }
        for (int i = 0; i < monthViews.size(); i++) {
            monthViews.valueAt(i).invalidate();
        }
    }

    @Override
    public void onClickCurrentMonth(LocalDate localDate) {
        select(localDate, true, true);
    }

    @Override
    public void onClickLastMonth(LocalDate localDate) {
        jumpTo(localDate, true);
    }

    @Override
    public void onClickNextMonth(LocalDate localDate) {
        jumpTo(localDate, true);
    }

    private int positionOf(LocalDate date) {
        return Months.monthsBetween(START, date.withDayOfMonth(1)).getMonths();
    }

    private void jumpTo(LocalDate date, boolean isClick) {
        int position = positionOf(date);
        if (position == getCurrentItem()) {
            select(date, true, isClick);
        } else {
            jumpDate = date;
            jumpIsClick = isClick;
            setCurrentItem(position, Math.abs(position - getCurrentItem()) == 1);
        }
    }

    private void select(LocalDate date, boolean show, boolean isClick) {
        selectDate = date;
        showSelect = show;
        for (int i = 0; i < monthViews.size(); i++) {
            monthViews.valueAt(i).setSelectDate(show ? date : null);
        }
        if (onMonthCalendarChangedListener != null) {
            onMonthCalendarChangedListener.onMonthCalendarChanged(isClick, date);
        }
    }
}
