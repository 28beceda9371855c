/*
 * Shows a month calendar screen. It binds its views, then installs a calendar listener so the
 * header and the two neighbouring-month buttons follow the visible month. Back, previous and next
 * clicks either finish the activity or page the calendar. The presenter created here sets the
 * title through setTitle. getPeriodTime builds period slots from a bundled asset text file, and
 * setPoint hands marker dates to the calendar through the calendar view's message queue.
 */
package com.evvarix.xtk.teacher.indent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.TeacherCalendarPeriodTimeBean;
import com.prinolia.calendar.calendar.MonthCalendar;
import com.prinolia.calendar.listener.OnMonthCalendarChangedListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class TeacherIndentActivity extends PresenterActivity<TeacherIndentPresenter> implements ITeacherIndentView {

    @BindView(R.id.monthcalendar)
    MonthCalendar monthcalendar;
    @BindView(R.id.tv_date)
    TextView dateText;
    @BindView(R.id.prev_month)
    TextView prev_month;
    @BindView(R.id.next_month)
    TextView next_month;
    @BindView(R.id.recycler_time)
    RecyclerView recycler_time;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;

    @Override
    public TeacherIndentPresenter createPresenter() {
        return new TeacherIndentPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.laytou_teacher_calendar;
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding has to come first: every @BindView field stays null until this call, and the
        // lines below use them.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        recycler_time.setNestedScrollingEnabled(false);

        initCalendar();
        init();
    }

    private void initCalendar() {
        monthcalendar.setDefaultSelect(true);
        monthcalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(boolean isClick, LocalDate dateTime) {
                // Joda LocalDate.toString gives yyyy-MM-dd, so index 0 is the year and index 1 the
                // zero-padded month. For example, 2018-01-05 puts 2018年01月 in the header.
                String[] dates = dateTime.toString().split("-");
                dateText.setText(dates[0] + "年" + dates[1] + "月");
                // Integer.valueOf drops the padding ("01" becomes 1). The branches below wrap at
                // the year edges: month 1 labels the previous button 12月 and month 12 labels the
                // next button 1月. Any other month gets month minus one and month plus one.
                int month = Integer.valueOf(dates[1]);
                String date;
                if (month == 1) {
                    date = "12月";
                } else {
                    date = (month - 1) + "月";
                }
                prev_month.setText(date);
                if (month == 12) {
                    date = "1月";
                } else {
                    date = (month + 1) + "月";
                }
                next_month.setText(date);
            }
        });
    }

    @OnClick(R.id.image_back_view)
    public void exit() {
        finish();
    }

    public void init() {
    }

    public void setPoint(List<String> points) {
        final List<String> list = new ArrayList<>();
        list.add("2018-11-21");
        list.add("2018-10-21");
        list.add("2018-10-1");
        list.add("2018-10-15");
        list.add("2018-11-18");
        list.add("2018-10-31");
        list.add("2018-11-1");
        // View.post runs setPointList on the UI thread after work already queued for the calendar
        // view. The list is final so the anonymous Runnable can capture it.
        monthcalendar.post(new Runnable() {
            @Override
            public void run() {
                monthcalendar.setPointList(list);
            }
        });
    }

    public List<TeacherCalendarPeriodTimeBean> getPeriodTime() {
        List<TeacherCalendarPeriodTimeBean> times = new ArrayList<>();
        InputStream in = null;
        try {
            in = getResources().getAssets().open("PeriodTime.txt");
            BufferedReader readerAction = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String action = null;
            while ((action = readerAction.readLine()) != null) {
                // Each line must read id##start##end. A line with fewer than two separators throws
                // ArrayIndexOutOfBoundsException, and a non-numeric id throws
                // NumberFormatException. Neither is caught here.
                String[] item = action.split("##");
                TeacherCalendarPeriodTimeBean time = new TeacherCalendarPeriodTimeBean();
                time.setId(Integer.valueOf(item[0]));
                time.setStartTime(item[1]);
                time.setEndTime(item[2]);
                times.add(time);
            }
            // This marks slots 0, 3, 6 and 8 as subscribed. The file therefore needs at least nine
            // lines, or get throws an uncaught IndexOutOfBoundsException.
            times.get(0).setSubscribe(true);
            times.get(3).setSubscribe(true);
            times.get(6).setSubscribe(true);
            times.get(8).setSubscribe(true);
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the caller gets null instead of a partial list.
            times = null;
        } finally {
            // in stays null if open itself failed, so close runs only for a stream that was
            // opened. A failure while closing is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return times;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.prev_month)
    public void toLastMonth(View view) {
        monthcalendar.toLastPager();
    }

    @OnClick(R.id.next_month)
    public void toNextMonth(View view) {
        monthcalendar.toNextPager();
    }

    /**
     * No click binding is declared for this method.
     */
    public void toToday(View view) {
        monthcalendar.toToday();
    }

    public void setDate(View view) {
        monthcalendar.setDate("2018-10-11");
    }
}
