/*
 * Screen that shows the teacher's students in a list and, when opened with extras, lets them tick
 * students and submit. It reads the mode and course id from the launching intent and receives
 * lists from the presenter. It builds a fresh adapter for each list and flips a student's check
 * flag when that student's tick icon is tapped. The list it holds is the presenter's own list, so
 * these flags are what the presenter reads when the complete button is pressed. Back and complete
 * clicks are forwarded to the presenter.
 */
package com.evvarix.xtk.teacher.mystuent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.StudentBean;
import com.evvarix.xtk.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学生列表
 */

public class MyStudentView extends PresenterActivity<MystudentPresenter> implements IMyStudentView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.mystudent_listview)
    ListView mystudentListview;
    @BindView(R.id.tv_complete_step)
    TextView tvCompleteStep;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    private MyStudentAdapter mMyStudentAdapter;
    private List<StudentBean> stuList;
    /**
     * 该页面的显示的类型：
     * 默认0，我的学生
     * 1，班级管理----》学生列表
     */
    private int type = 0;

    /**
     * 班级管理----》传过来的班级id
     */
    private int course_id;

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public MystudentPresenter createPresenter() {
        return new MystudentPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.my_student_list_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        Bundle bundle = getIntent().getExtras();
        // Extras mean the class-management entry. Bundle.getInt yields 0 for a missing key, so a
        // bundle without type still gives the plain mode.
        if (bundle != null) {
            type = bundle.getInt("type");
            course_id = bundle.getInt("course_id");
            tvCompleteStep.setVisibility(View.VISIBLE);

        } else {
            // Without extras the complete button is hidden, and the list's bottom margin is zeroed
            // so the list reaches the bottom. The cast requires the list's parent to be a
            // LinearLayout.
            ViewGroup.LayoutParams layoutParams = mystudentListview.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = 0;
            mystudentListview.setLayoutParams(layoutParams);
            tvCompleteStep.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String str) {
        tvTitleView.setText(str);
    }

    @Override
    public void setStudentList(List<StudentBean> list, ArrayList<GradleBean> gradleBeenList) {
        // A null or empty list only swaps in the no-data text; the previous adapter and title
        // stay.
        if (list != null && list.size() != 0) {
            // The title carries the count; for example, three students give 我的学生(3).
            setTitle(String.format("我的学生(%s)", list.size()));
            stuList = list;
            mystudentListview.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            // A new adapter is built on every call, so the tick listener must be attached again,
            // which checkItem does.
            mMyStudentAdapter = new MyStudentAdapter(list, gradleBeenList,this, type);
            mystudentListview.setAdapter(mMyStudentAdapter);
            // 执行传过来部分数据的勾选框的状态
            checkItem();

        } else {
            mystudentListview.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getStudentShowType() {
        return type;
    }

    @Override
    public int getClassId() {
        return course_id;
    }

    /**
     * isChecked is the state before the tap, so the bean is set to the opposite. The position
     * indexes stuList, the same list the adapter draws.
     */
    private void checkItem() {
        // 监听选择状态按钮点击事件
        mMyStudentAdapter.setOnClickCheckListener(new MyStudentAdapter.OnClickCheckListener() {
            @Override
            public void onClick(int position, boolean isChecked) {
                if (isChecked) {
                    stuList.get(position).setCheck(false);
                } else {
                    stuList.get(position).setCheck(true);

                }

            }
        });
    }


    @OnClick({R.id.image_back_view, R.id.tv_complete_step})
    public void onViewClicked(View view) {
        // Clicks that ButtonUtils does not filter for this view id go to the presenter, which acts
        // on the id.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            mPresenter.onViewClicked(view);
        }
    }

}
