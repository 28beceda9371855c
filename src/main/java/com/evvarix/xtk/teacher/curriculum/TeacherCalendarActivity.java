/*
 * Shows a month calendar and a five-column grid of time slots for the chosen day, where a teacher
 * either picks one slot to return to the caller or marks several as bookable or not. Changing the
 * day stores it in currentTime and asks TeacherCalendarPresenter to fetch that day's slots. The
 * presenter reads the day back through getTodayTime and answers with setCalendarCodeData, which
 * rebuilds the grid, or with setRefreshAdapte after a change. The type from the launching Intent
 * picks the mode, and the two reservation buttons turn the recorded selection into id and date
 * strings the presenter sends.
 */
package com.evvarix.xtk.teacher.curriculum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;
import com.evvarix.xtk.teacher.Bean.TeacherCalendarPeriodTimeBean;
import com.evvarix.xtk.teacher.adapter.TeacherCalendarAdapter;
import com.evvarix.xtk.teacher.creatliveclass.CreatLiveClassView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.prinolia.calendar.calendar.MonthCalendar;
import com.prinolia.calendar.listener.OnMonthCalendarChangedListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class TeacherCalendarActivity extends PresenterActivity<TeacherCalendarPresenter> implements ITeacherCalendarView {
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
    @BindView(R.id.tv_set_no_reservation)
    TextView tvSetNoReservation;
    @BindView(R.id.tv_set_reservation)
    TextView tvSetReservation;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Replaced by a new instance on each setCalendarCodeData call; setRefreshAdapte does nothing
     * until the first one exists.
     */
    TeacherCalendarAdapter adapter ;

    /**
     * Selected day as yyyy-MM-dd, e.g. 2018-10-11; the presenter reads it through getTodayTime as
     * the date of each fetch, and toDealData prefixes it to each slot code.
     */
    private  String currentTime;

    private int type = -1;//type 1，创建课程,老师

    /**
     * Last selection reported by the adapter outside picking mode; stays null until the first slot
     * click, and toDealData treats null as nothing selected.
     */
    private List<ClassArrangeBean> listSlect;

    @Override
    public TeacherCalendarPresenter createPresenter() {
        return new TeacherCalendarPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.laytou_teacher_calendar;
    }

    @Override
    public void setTitle(String title) {

        tvTitleView.setText(title);

    }

    /**
     * Rebuilds the grid from freshly fetched slots; the reservation buttons appear only while type
     * is still -1, as it is when the launching Intent carried no data bundle.
     */
    @Override
    public void setCalendarCodeData(List<ClassArrangeBean> list) {
        init(list);

        if (type == -1) {
            ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTodayTime() {
        return currentTime;

    }

    @Override
    public List<ClassArrangeBean> getSlectList() {
        return listSlect;
    }

    /**
     * Used after a set or cancel request succeeds, to push the refetched slots into the existing
     * adapter instead of building a new one.
     */
    @Override
    public void setRefreshAdapte(List<ClassArrangeBean> list) {
        if (null != adapter) {
            adapter.setRefreshData(list,true);

        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this);

        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        // A data bundle means the screen was opened to pick a slot; getInt yields 0 when the key
        // is absent, so only an explicit 1 enables picking. The button bar is hidden in both
        // branches and shown later by setCalendarCodeData.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            type = bundle.getInt("type");
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.GONE);
        }
        recycler_time.setNestedScrollingEnabled(false);//禁止滑动
        recycler_time.setHasFixedSize(true);
        initCalendar();
    }

    private void initCalendar() {

        monthcalendar.setDefaultSelect(true);
        monthcalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(boolean isClick, LocalDate dateTime) {

                // Joda LocalDate prints as yyyy-MM-dd, so the parts are year, month and day; for
                // 2019-01-15 the header reads 2019年01月 and currentTime becomes 2019-01-15.
                String[] date = dateTime.toString().split("-");

                dateText.setText(date[0] + "年" + date[1] + "月");
                currentTime=date[0]+"-"+date[1]+"-"+date[2];

                // Month labels wrap around the year: month 01 gives 12月 before and 2月 after, month
                // 12 gives 11月 and 1月; Integer.valueOf drops the leading zero.
                int temp = Integer.valueOf(date[1]);
                String time ="";
                if(temp == 1){
                    time = "12月";
                }else {
                    time = temp - 1 + "月";
                }

                prev_month.setText(time);
                if(temp == 12){
                    time = "1月";
                }else {
                    time = temp + 1 + "月";
                }
                next_month.setText(time);//设置下个月

                // Passing -1 makes the presenter rebuild the grid with a new adapter rather than
                // refresh the current one.
                mPresenter.sendOneDayClassArrange(-1);//刷新数据

            }
        });

        // Gives getTodayTime today's date before any day-change callback has stored one.
        currentTime = new LocalDate().toString();

    }

    @OnClick(R.id.image_back_view)
    public void exit() {
        finish();
    }

    public void init(List<ClassArrangeBean> list) {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);

        recycler_time.setLayoutManager(gridLayoutManager);
        recycler_time.setHasFixedSize(true);

        // The second argument is false only in picking mode, when type is 1.
        adapter = new TeacherCalendarAdapter(list, type != 1);
        recycler_time.setAdapter(adapter);

        adapter.setOnItemListener(new TeacherCalendarAdapter.OnItemListener() {
            @Override
            public void onItemClick(ClassArrangeBean bean, int position, List<ClassArrangeBean> listSet) {

                // In picking mode, slot states 0 and 3 can be picked and are returned to the
                // caller under result code 12 before the presenter closes the screen; states 1 and
                // 2 only show a toast.
                if (type == 1) {
                    LogUtils.e(TAG, " getCode : " + bean.getCode());

                    int typeStatu = bean.getType();
                    if (typeStatu == 0 || typeStatu == 3) {
                        // The code must contain '-': 08:00-09:00 yields startTime 08:00 and
                        // endTime 09:00, sent along with the selected day.
                        String[] s = bean.getCode().split("-");

                        Intent i = new Intent(getContext(), CreatLiveClassView.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("currentTime", currentTime);
                        bundle.putString("startTime", s[0]);
                        bundle.putString("endTime", s[1]);
                        i.putExtra("data", bundle);
                        setResult(12, i);
                        mPresenter.exit();
                    } else if (typeStatu == 1) {
                        ToastMsgUtil.ToastMsg(getContext(), "当前时间段已被预约");

                    } else if (typeStatu == 2) {
                        ToastMsgUtil.ToastMsg(getContext(), "当前时间段已被占用");
                    }

                } else {
                    // Outside picking mode a click only records the adapter's current selection
                    // for the reservation buttons.
                    listSlect = listSet;
                }
            }
        });

    }

    public void setPoint(List<String> points) {
        List<String> list = new ArrayList<>();
        list.add("2018-11-21");
        list.add("2018-10-21");
        list.add("2018-10-1");
        list.add("2018-10-15");
        list.add("2018-11-18");
        list.add("2018-10-31");
        list.add("2018-11-1");

        // post defers setPointList to the calendar view's message queue, after pending layout
        // work.
        monthcalendar.post(new Runnable() {
            @Override
            public void run() {
                monthcalendar.setPointList(list);
            }
        });
    }

    /**
     * Reads PeriodTime.txt from assets into beans, one per line, and marks entries 0, 3, 6 and 8
     * as subscribed.
     */
    public List<TeacherCalendarPeriodTimeBean> getPeriodTime() {
        List<TeacherCalendarPeriodTimeBean> time = new ArrayList<>();
        BufferedReader br = null;
        try {
            InputStream is = getResources().getAssets().open("PeriodTime.txt");
            br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            while ((line = br.readLine()) != null) {
                // Each line must be id##start##end with an integer id; a non-integer id throws
                // NumberFormatException, which is not caught here.
                String[] item = line.split("##");
                TeacherCalendarPeriodTimeBean bean = new TeacherCalendarPeriodTimeBean();

                bean.setId(Integer.valueOf(item[0]));
                bean.setStartTime(item[1]);
                bean.setEndTime(item[2]);

                time.add(bean);
            }
            // Needs at least nine lines; fewer throws IndexOutOfBoundsException.
            time.get(0).setSubscribe(true);
            time.get(3).setSubscribe(true);
            time.get(6).setSubscribe(true);
            time.get(8).setSubscribe(true);
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the caller gets null rather than a partial list.
            time = null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return time;

    }

    @OnClick(R.id.prev_month)
    public void toLastMonth(View view) {

        monthcalendar.toLastPager();
    }

    @OnClick(R.id.next_month)
    public void toNextMonth(View view) {
        monthcalendar.toNextPager();
    }

    public void toToday(View view) {
        monthcalendar.toToday();
    }

    public void setDate(View view) {
        monthcalendar.setDate("2018-10-11");
    }

    @Override
    public Context getContext() {

        return this;
    }


    @OnClick({R.id.tv_set_no_reservation, R.id.tv_set_reservation})
    public void onViewClicked(View view) {
        // Clicks are ignored when ButtonUtils.isFastDoubleClick reports a repeat for this view id.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                // Cancelling needs at least one state-3 slot; without one the toast depends on
                // whether any state-0 slot was picked, telling an empty selection apart from one
                // holding only slots that can't be cancelled.
                case R.id.tv_set_no_reservation:
                    toDealData();
                    if (TextUtils.isEmpty(id)) {
                        if (TextUtils.isEmpty(date)) {
                            ToastMsgUtil.ToastMsg(getContext(), "请选择时间段");
                        } else {
                            ToastMsgUtil.ToastMsg(getContext(), "该时间段不能设置为不可预约");
                        }


                    } else {

                        mPresenter.sendOneDayClassCancelMessage(String.valueOf(id));

                        // Cleared once sent so a later click made while listSlect is null, where
                        // toDealData keeps the old values, finds them empty.
                        id = "";
                        date = "";

                    }
                    break;
                // Setting needs at least one state-0 slot; otherwise the toast tells an empty
                // selection apart from one holding only state-3 slots.
                case R.id.tv_set_reservation:

                    toDealData();
                    if (!TextUtils.isEmpty(date)) {

                        mPresenter.sendOneDayClassSetMessage(date);
                        id = "";
                        date = "";
                    } else {

                        if (TextUtils.isEmpty(id)) {
                            ToastMsgUtil.ToastMsg(getContext(), "请选择时间段");
                        } else {
                            ToastMsgUtil.ToastMsg(getContext(), "该时间段不能设置为可预约");
                        }

                    }
                    break;
            }
        }
    }

    /**
     * id and date are rebuilt from the selection on each click, and cleared after a request has
     * been sent.
     */
    String id = "";
    String date = "";

    /**
     * Builds date from each state-0 slot as the day without dashes plus the code without colons,
     * and id from the ids of each state-3 slot, both comma-joined. For 2018-10-11 with codes
     * 08:00-09:00 and 09:00-10:00, date becomes 201810110800-0900,201810110900-1000.
     */
    private void toDealData() {

        if (null == listSlect) {
            ToastMsgUtil.ToastMsg(getContext(), "请选择时间段");
        } else {
            id = "";
            date = "";
            int sum = 0;
            for (int i = 0; i < listSlect.size(); i++) {
                if (listSlect.get(i).getType() == 0) {
                    // sum counts entries already appended, so the first one goes in without a
                    // leading comma.
                    if (sum == 0) {
                        date = currentTime.replace("-", "") + listSlect.get(i).getCode().replace(":", "");
                    } else {
                        date = date + "," + currentTime.replace("-", "") + listSlect.get(i).getCode().replace(":", "");
                    }
                    sum++;
                }
            }


            int sum1 = 0;
            for (int i = 0; i < listSlect.size(); i++) {
                if (listSlect.get(i).getType() == 3) {
                    if (sum1 == 0) {
                        id = "" + listSlect.get(i).getId();
                    } else {
                        id = id + "," + listSlect.get(i).getId();
                    }
                    sum1++;
                }
            }


        }


    }
}
