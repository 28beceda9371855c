/*
 * Order-list screen that shows two OrderFragment pages in a ViewPager, switched by a two-button
 * RadioGroup above it. After ButterKnife binds the views, initView builds both fragments and wires
 * two listeners. A swipe updates the checked button, and a button tap moves the pager. Both paths
 * call setLineSel so the selected button looks inverted. The StudentIndentPresenter is created
 * through createPresenter and sends the title through IStudentIndentView.
 */
package com.evvarix.xtk.student.indent;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.FragmentViewPagerAdapter;
import com.evvarix.xtk.student.fragment.ordermanager.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class StudentIndentActivity extends PresenterActivity<StudentIndentPresenter> implements IStudentIndentView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.pay_state)
    RadioGroup rgPayState;
    @BindView(R.id.rb_course_order)
    RadioButton rbAllOrder;
    @BindView(R.id.rb_series_order)
    RadioButton rbNonPayment;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Both pages are kept in fields for the life of the activity. Index 0 is leftFragment and
     * index 1 is rightFragment, matching rbAllOrder and rbNonPayment.
     */
    OrderFragment leftFragment;
    OrderFragment rightFragment;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public StudentIndentPresenter createPresenter() {
        return new StudentIndentPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.laytou_student_indent;
    }

    @Override
    public void setTitle(String s) {

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding has to happen here, before any of the @BindView fields are read below, because
        // they are null until bind returns.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        // Pushes the radio group down by the status-bar height so it clears the bar. The cast
        // assumes the group sits inside a RelativeLayout; any other parent type would throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rgPayState.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        initView();
    }

    public void initView(){
        List<Fragment> fragments = new ArrayList<>();
        // The two pages differ only by the boolean passed to newInstance: false for the left page
        // and true for the right.
        leftFragment = OrderFragment.newInstance(false);
        rightFragment = OrderFragment.newInstance(true);
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        FragmentViewPagerAdapter<Fragment> fragmentFragmentViewPagerAdapter = new FragmentViewPagerAdapter<>(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentFragmentViewPagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Page positions map one-to-one to buttons: position 0 goes to rbAllOrder and
                // position 1 to rbNonPayment. Any other position changes nothing.
                setLineSel(position);
                switch (position) {
                    case 0:
                        // Checking the button also fires the group listener below, which asks the
                        // pager for the page that is already selected.
                        rbAllOrder.setChecked(true);
                        break;
                    case 1:
                        rbNonPayment.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        rgPayState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Taps are routed by button id. The pager is moved and the styling is applied
                // straight away instead of waiting for onPageSelected.
                switch (checkedId) {
                    case R.id.rb_course_order:
                        viewPager.setCurrentItem(0);
                        setLineSel(0);
                        break;
                    case R.id.rb_series_order:
                        viewPager.setCurrentItem(1);
                        setLineSel(1);
                        break;
                }
            }
        });

        // Selects the first page after both listeners are attached.
        viewPager.setCurrentItem(0);
    }

    /**
     * Swaps background and text colour so the selected button is dark with light text. Index 0
     * gives the left button the black-left shape with colorwhile text and the right button the
     * white-right shape with colorblack text; index 1 is the mirror image. Any other index leaves
     * both buttons as they were.
     */
    public void setLineSel(int currIndex) {
        switch (currIndex) {
            case 0:
                rbAllOrder.setBackgroundResource(R.drawable.arrangement_bg_shape_black_left);
                rbAllOrder.setTextColor(getContext().getResources().getColor(R.color.colorwhile));
                rbNonPayment.setBackgroundResource(R.drawable.arrangement_bg_shape_white_right);
                rbNonPayment.setTextColor(getContext().getResources().getColor(R.color.colorblack));
                break;
            case 1:
                rbAllOrder.setBackgroundResource(R.drawable.arrangement_bg_shape_white_left);
                rbAllOrder.setTextColor(getContext().getResources().getColor(R.color.colorblack));
                rbNonPayment.setBackgroundResource(R.drawable.arrangement_bg_shape_black_right);
                rbNonPayment.setTextColor(getContext().getResources().getColor(R.color.colorwhile));
                break;
        }
    }

    @OnClick(R.id.image_back_view)
    public void exit(){
        finish();
    }

}
