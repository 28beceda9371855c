/*
 * Teacher detail screen. It reads a teacher id from the launching intent, asks the presenter to
 * load that teacher, and fills the header, class tags, price and follow label when the data
 * arrives. Once the data is in, it builds four tab pages in a ViewPager that is kept in step with
 * a radio group. Clicks on the back button, the follow label and the register button are handled
 * in one method. Register opens the calendar screen with the teacher id and price, and follow
 * sends the current follow state to the presenter, which reports the new state back through
 * setFollowStatus.
 */
package com.evvarix.xtk.student.reservationscourse.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.AttentionBean;
import com.evvarix.xtk.student.adapter.FragmentViewPagerAdapter;
import com.evvarix.xtk.student.curriculum.StudentCalendarActivity;
import com.evvarix.xtk.student.reservationscourse.details.fragment.comment.TeacherCommentFragment;
import com.evvarix.xtk.student.reservationscourse.details.fragment.introduce.TeacherIntroduceFragment;
import com.evvarix.xtk.student.reservationscourse.details.fragment.teacherclass.TeacherClassFragment;
import com.evvarix.xtk.student.reservationscourse.details.fragment.teacherseries.TeacherSeriesFragment;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReservationCourseDetailsView extends PresenterActivity<ReservationCourseDetailsPresenter> implements IReservationCourseDetailsView {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.iv_image_class)
    ImageView ivImageClass;
    @BindView(R.id.course_teacher_name)
    TextView courseTeacherName;
    @BindView(R.id.course_teacher_level)
    TextView courseTeacherLevel;
    @BindView(R.id.tv_class_follow)
    TextView tvClassFollow;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.class_layout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_tea_introduce)
    RadioButton btnTeaIntroduce;
    @BindView(R.id.btn_tea_class)
    RadioButton btnTeaClass;
    @BindView(R.id.btn_tea_series)
    RadioButton btnTeaSerice;
    @BindView(R.id.btn_stu_comment)
    RadioButton btnStuComment;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.line_view)
    ImageView lineView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;
    @BindView(R.id.tv_immediately_registere)
    TextView tvImmediatelyRegistere;
    /**
     * Teacher id from the launching intent's "data" bundle; it stays 0 if that bundle is missing.
     * It is reused for the tab fragments, the calendar screen and follow requests.
     */
    private int uid;
    /**
     * Last known follow state. It is set from is_attention on load and from setFollowStatus after
     * a toggle, and passed to the presenter to choose between follow and cancel.
     */
    private boolean isAttention = false;
    /**
     * Price string forwarded to the calendar screen. It is null until teacher data has loaded and
     * never empty after that.
     */
    private String money;

    @Override
    public Context getContext() {
        // The activity itself is the context for the TextViews it creates, for image loads and for
        // the calendar Intent.
        return ReservationCourseDetailsView.this;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setTeaIntroduceData(AttentionBean mAttentionBean) {
        // The positive rate is shown as a percentage; for example, 98 becomes "98%".
        tvSatisfaction.setText(mAttentionBean.getPositive_rate() + "%");
        List<String> classNameList = mAttentionBean.getClass_name();
        // Builds one tag label per class name. A null or empty list hides the whole row instead.
        if (classNameList != null && classNameList.size() > 0) {
            // Cleared first so that a second load does not append duplicate tags.
            linearLayout.removeAllViews();
            for (int i = 0; i < classNameList.size(); i++) {
                String className = classNameList.get(i);
                TextView textView = new TextView(getContext());
                textView.setText(className);
                textView.setTextColor(getContext().getResources().getColor(R.color.c666666));
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.cF0F0F0));
                textView.setTextSize(10);
                textView.setPadding(4, 3, 4, 3);
                // The margin is set after addView because LinearLayout gives the child its
                // LayoutParams when adding it; before that, getLayoutParams would return null.
                linearLayout.addView(textView);
                ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMarginStart(10);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        GlideUtil.LoadCircleImg(getContext(), ivImageClass, mAttentionBean.getAvatar(), R.mipmap.normal);
        courseTeacherName.setText(mAttentionBean.getNickname());

        // The honor text fills the level field. When it is empty, the field is hidden rather than
        // left blank.
        if (!TextUtils.isEmpty(mAttentionBean.getHonor())) {
            courseTeacherLevel.setText(mAttentionBean.getHonor());
        } else {
            courseTeacherLevel.setVisibility(View.GONE);
        }

        money = mAttentionBean.getClass_price();
        // A missing price falls back to "0.00". An empty class_price therefore shows as "￥0.00",
        // and that string is what the calendar screen receives.
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }
        tvMoney.setText("￥" + money);

        // Only an is_attention of 0 counts as not followed; any other value shows the followed
        // label.
        if (mAttentionBean.getIs_attention() == 0) {
            tvClassFollow.setText("关注");
            isAttention = false;
        } else {
            tvClassFollow.setText("已关注");
            isAttention = true;
        }

        // Tab pages are created here, after the data arrives, because the first page needs the
        // bean. The list order must match indices 0 to 3 used in initTabs.
        List<Fragment> fragments = new ArrayList<>();
        TeacherIntroduceFragment teacherIntroduceFragment = TeacherIntroduceFragment.newInstance();
        Bundle bundle = new Bundle();
        // The introduce tab gets the whole bean as a Parcelable, while the other three tabs share
        // one bundle that holds only uid.
        bundle.putParcelable("mAttentionBean", mAttentionBean);
        teacherIntroduceFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("uid", uid);
        TeacherClassFragment mTeacherClassFragment = TeacherClassFragment.newInstance();
        mTeacherClassFragment.setArguments(bundle1);

        TeacherSeriesFragment mTeacherSeriesFragment = TeacherSeriesFragment.newInstance();
        mTeacherSeriesFragment.setArguments(bundle1);

        TeacherCommentFragment mTeacherCommentFragment = TeacherCommentFragment.newInstance();
        mTeacherCommentFragment.setArguments(bundle1);

        fragments.add(teacherIntroduceFragment);
        fragments.add(mTeacherClassFragment);
        fragments.add(mTeacherSeriesFragment);
        fragments.add(mTeacherCommentFragment);

        // A fresh adapter is set on each load, replacing any pages from an earlier call.
        FragmentViewPagerAdapter<Fragment> fragmentFragmentViewPagerAdapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentFragmentViewPagerAdapter);
    }

    @Override
    public void setFollowStatus(boolean b) {
        // Stored so that the next follow click sends the opposite request.
        isAttention = b;
        if (!isAttention) {
            tvClassFollow.setText("关注");
        } else {
            tvClassFollow.setText("已关注");
        }
    }

    @Override
    public ReservationCourseDetailsPresenter createPresenter() {
        return new ReservationCourseDetailsPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.reservation_course_details_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before any bound field is used below; setStatusBarHeight and initTabs
        // both rely on it.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        tvTitleView.setText("老师详情");
        // The listeners are attached before the request is sent, so the pager is already linked to
        // the tabs when setTeaIntroduceData sets its adapter.
        initTabs();
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            uid = bundle.getInt("uid");
            // The reply reaches setTeaIntroduceData through the presenter's handler. Until then,
            // none of the teacher fields, tags or tab pages are filled.
            mPresenter.sendTeaIntroduceMessage(uid);
        }
    }

    /**
     * Keeps the radio tabs and the pager in step both ways. Checking a tab moves the pager, and
     * changing the page checks the matching tab and swaps the indicator image.
     */
    public void initTabs() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each tab id to its pager index; each index must match the order in which
                // fragments are added in setTeaIntroduceData.
                switch (checkedId) {
                    case R.id.btn_tea_introduce:
                        LogUtils.e(TAG, " checkedId btn_appointment");
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.btn_tea_class:
                        LogUtils.e(TAG, " checkedId btn_live");
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.btn_tea_series:
                        LogUtils.e(TAG, " checkedId btn_live");
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.btn_stu_comment:
                        LogUtils.e(TAG, " checkedId btn_live");
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        LogUtils.e(TAG, " checkedId btn_appointment 0 ");
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_2));
                        // setChecked fires onCheckedChanged, which calls setCurrentItem for the
                        // page that is already selected.
                        btnTeaIntroduce.setChecked(true);
                        break;
                    case 1:
                        LogUtils.e(TAG, " checkedId btn_live 11");
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_1));
                        btnTeaClass.setChecked(true);
                        break;
                    case 2:
                        LogUtils.e(TAG, " checkedId btn_live 11");
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_1));
                        btnTeaSerice.setChecked(true);
                        break;
                    case 3:
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.line_3));
                        btnStuComment.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.image_back_view, R.id.tv_immediately_registere, R.id.tv_class_follow})
    public void onViewClicked(View view) {
        // Quick repeated taps on the same view are dropped here, on top of the binding's own click
        // debouncing.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_immediately_registere:
                // Passes uid and the price in a "data" bundle, the same key this activity reads
                // its own extras from.
                Intent intent = new Intent(getContext(), StudentCalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("uid", uid);
                bundle.putString("money", money);
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
                break;
            case R.id.tv_class_follow:
                // Sends the pre-click state. The label changes only when the presenter reports
                // success through setFollowStatus.
                mPresenter.sendAttenTionMessage(uid, isAttention);
                break;
        }
    }
}
