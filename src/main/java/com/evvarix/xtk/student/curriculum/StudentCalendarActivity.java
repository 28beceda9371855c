/*
 * Shows a month calendar of class arrangements for one uid, lets a student pick a time slot and
 * submits a booking for it. Each calendar date change updates the header and the
 * neighbouring-month labels, stores the date in currentTime and asks the presenter for that day's
 * arrangements. The presenter answers through setCalendarCodeData, which rebuilds the slot grid.
 * Tapping a slot sets schedule_id, and the register button sends that id with the entered phone
 * and description.
 */
package com.evvarix.xtk.student.curriculum;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.StudentCalendarAdapter;
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ui.MyRecyclerView;
import com.prinolia.calendar.calendar.MonthCalendar;
import com.prinolia.calendar.listener.OnMonthCalendarChangedListener;

import java.util.List;

import org.joda.time.LocalDate;

public class StudentCalendarActivity extends PresenterActivity<StudentCalendarPresenter> implements IStudentCalendarView {

    @BindView(R.id.monthcalendar)
    MonthCalendar monthcalendar;
    @BindView(R.id.tv_date)
    TextView dateText;
    @BindView(R.id.prev_month)
    TextView prev_month;
    @BindView(R.id.next_month)
    TextView next_month;
    @BindView(R.id.recycler_time)
    MyRecyclerView recycler_time;

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.et_regiser_account)
    EditText tvPhone;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iv_class_describe)
    EditText ivClassDescribe;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_immediately_registere)
    TextView tvImmediatelyRegistere;
    private int uid;
    /**
     * Id of the selected slot; -1 means nothing is selected, and -1 is what gets sent if the user
     * registers without picking a slot.
     */
    private int schedule_id = -1;
    StudentCalendarAdapter adapter;
    /**
     * Date as yyyy-MM-dd returned by getTodayTime; starts as today and follows each calendar
     * change.
     */
    private String currentTime;
    private List<ClassArrangeBean> listSlect;
    private int type;
    private String money;
    private int payFlag;

    @Override
    public StudentCalendarPresenter createPresenter() {
        return new StudentCalendarPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.laytou_student_calendar;
    }

    @Override
    public void setTitle(String title) {

        tvTitleView.setText(title);
    }

    @Override
    public void setCalendarCodeData(List<ClassArrangeBean> list) {
        // Each response replaces the adapter, so any earlier slot selection is dropped.
        init(list);

    }

    @Override
    public String getTodayTime() {
        return currentTime;
    }

    @Override
    public List<ClassArrangeBean> getSlectList() {
        return listSlect;
    }

    @Override
    public void setRefreshAdapte(List<ClassArrangeBean> list) {

        // The adapter exists only after the first setCalendarCodeData, so refreshes that arrive
        // earlier are dropped.
        if (adapter != null) {

            adapter.setRefreshData(list, true);
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this);

        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // Without the data bundle, uid stays 0 and the price label keeps its layout text.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {

            uid = bundle.getInt("uid");
            money = bundle.getString("money");
            tvMoney.setText("￥" + money);
        }
        recycler_time.setNestedScrollingEnabled(false);
        recycler_time.setHasFixedSize(true);

        // initCalendar runs last so the listener it registers sees uid already set.
        initCalendar();
    }

    private void initCalendar() {
        monthcalendar.setDefaultSelect(true);
        monthcalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(boolean isClick, LocalDate dateTime) {
                // LocalDate.toString gives yyyy-MM-dd, so the split yields year, month and day;
                // for example, 2018-01-05 gives the header 2018年01月.
                String time1 = dateTime.toString();
                String[] time = time1.split("-");
                dateText.setText(time[0] + "年" + time[1] + "月");
                currentTime = time[0] + "-" + time[1] + "-" + time[2];

                // The month keeps its leading zero in the string, so it is parsed before the
                // neighbouring months are worked out; January wraps back to 12月 and December
                // forward to 1月, so 01 gives 12月 and 2月.
                int value = Integer.valueOf(time[1]);
                String str1, str2;
                if (value == 1) {
                    str1 = "12月";
                } else {
                    str1 = value - 1 + "月";
                }

                if (value == 12) {
                    str2 = "1月";
                } else {
                    str2 = value + 1 + "月";
                }
                prev_month.setText(str1);
                next_month.setText(str2);
                // Every date change, clicked or paged, requests that day's arrangements for uid.
                mPresenter.sendOneDayClassArrange(uid);

            }


        });
        // Seeds currentTime with today's date so getTodayTime has a value before any calendar
        // change is reported.
        currentTime = new LocalDate().toString();

    }


    @OnClick(R.id.image_back_view)
    public void exit() {

        finish();
    }

    public void init(List<ClassArrangeBean> list) {

        // A new list invalidates the old selection, so the selection is cleared before the grid is
        // rebuilt.
        schedule_id = -1;
        // Five slots per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recycler_time.setLayoutManager(manager);
        recycler_time.setHasFixedSize(true);

        // The second flag is false only when type equals 1.
        adapter = new StudentCalendarAdapter(list, type == 1 ? false : true);
        recycler_time.setAdapter(adapter);
        adapter.setOnItemListener(new StudentCalendarAdapter.OnItemListener() {
            @Override
            public void onItemClick(ClassArrangeBean bean, int position, boolean isSelect) {
                // Redraws the grid from the same list before recording the tap; a deselect sets
                // schedule_id back to -1.
                adapter.setRefreshData(list, true);
                if (isSelect) {

                    schedule_id = bean.getId();
                } else {
                    schedule_id = -1;
                }

            }
        });
    }


    @OnClick(R.id.prev_month)
    public void toLastMonth(View v) {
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

    @OnClick({R.id.tv_immediately_registere})
    public void onViewClicked(View view) {
        // Repeated taps within the ButtonUtils window are ignored so one booking is not sent
        // twice.
        if (ButtonUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_immediately_registere:
                String phone = tvPhone.getText().toString();
                String content = ivClassDescribe.getText().toString();
                // schedule_id may still be -1 here; the third argument is always 0.
                mPresenter.sendArrangeOrder(uid, schedule_id, 0, phone, content);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are handled entirely by the presenter.
        mPresenter.requestPermissionResult(requestCode, permissions, grantResults);

    }


}
