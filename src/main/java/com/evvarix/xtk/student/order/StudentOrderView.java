/*
 * Activity showing a month calendar, with a header for the selected month and labels for the
 * months before and after it. onViewCreated binds views, pads for the status bar and turns off
 * nested scrolling on the time list. It then registers a calendar listener that rewrites all three
 * labels whenever the selected date changes. The previous and next labels page the calendar. Two
 * helpers serve the calendar's data: one posts a list of dates as markers, the other builds period
 * slots from a text asset.
 */
package com.evvarix.xtk.student.order;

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

public class StudentOrderView extends PresenterActivity<StudentOrderPresenter> implements IStudentOrderView {
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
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

    @Override
    public StudentOrderPresenter createPresenter() {
        return new StudentOrderPresenter(this);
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
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        // Without nested scrolling the list does not scroll on its own and moves with its parent
        // instead.
        recycler_time.setNestedScrollingEnabled(false);
        initCalendar();
        init();
    }

    private void initCalendar(){
        monthcalendar.setDefaultSelect(true);
        monthcalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(boolean selfChanged, LocalDate selectData) {
                // LocalDate's toString gives yyyy-MM-dd, so d[0] is the year and d[1] the
                // two-digit month; 2018-10-21 gives "2018年10月".
                String[] d = selectData.toString().split("-");
                dateText.setText(d[0] + "年" + d[1] + "月");

                // Integer.valueOf drops the leading zero, so "01" becomes 1. The previous label
                // wraps 1 to 12月 and the next label wraps 12 to 1月; month 10 gives 9月 and 11月.
                int m = Integer.valueOf(d[1]);
                String text = m == 1 ? "12月" : ((m - 1) + "月");
                prev_month.setText(text);
                text = m == 12 ? "1月" : ((m + 1) + "月");
                next_month.setText(text);
            }
        });
    }

    @OnClick(R.id.image_back_view)
    public void exit() {
        finish();
    }

    public void init() {
    }

    /**
     * 设置有日程的日期
     */
    public void setPoint(List<String> points){
        List<String> list = new ArrayList<>();
        list.add("2018-11-21");
        list.add("2018-10-21");
        list.add("2018-10-1");
        list.add("2018-10-15");
        list.add("2018-11-18");
        list.add("2018-10-31");
        list.add("2018-11-1");
        // Posting runs the update on the UI thread after the calendar's pending layout work.
        monthcalendar.post(new Runnable() {
            @Override
            public void run() {
                monthcalendar.setPointList(list);//添加有日程的日期集合
            }
        });
    }

    /**
     * 文本动态数据
     */
    public List<TeacherCalendarPeriodTimeBean> getPeriodTime() {
        List<TeacherCalendarPeriodTimeBean> list = new ArrayList<>();
        // Try-with-resources closes the reader and the stream even when reading fails.
        try (InputStream inputStream = getResources().getAssets().open("PeriodTime.txt");
             // 每行格式: id##开始时间##结束时间
             BufferedReader brAction = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"))) {
            String action;
            while ((action = brAction.readLine()) != null) {
                TeacherCalendarPeriodTimeBean bean = new TeacherCalendarPeriodTimeBean();
                // Each line must hold at least three "##" fields with a numeric id. Otherwise
                // ArrayIndexOutOfBoundsException or NumberFormatException escapes, because only
                // IOException is caught.
                String[] times = action.split("##");
                bean.setId(Integer.valueOf(times[0]));
                bean.setStartTime(times[1]);
                bean.setEndTime(times[2]);
                list.add(bean);
            }
            // Marks fixed indexes 0, 3, 6 and 8 as subscribed, so the file needs at least nine
            // lines or IndexOutOfBoundsException escapes.
            list.get(0).setSubscribe(true);
            list.get(3).setSubscribe(true);
            list.get(6).setSubscribe(true);
            list.get(8).setSubscribe(true);

        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the method returns null rather than an empty list, so callers must
            // check for null.
            list = null;
        }
        return list;
    }

    @OnClick(R.id.prev_month)
    public void toLastMonth(View v) {
        // Paging moves the calendar; the month labels change through the listener registered in
        // initCalendar.
        monthcalendar.toLastPager();
    }
    @OnClick(R.id.next_month)
    public void toNextMonth(View v) {
        monthcalendar.toNextPager();
    }

    public void toToday(View v) {
        monthcalendar.toToday();
    }

    public void setDate(View v) {
        monthcalendar.setDate("2018-10-11");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
