/*
 * Activity that shows two order lists, course orders and series orders, in a ViewPager, with a
 * two-button RadioGroup serving as the tab strip. Once the layout is inflated, onViewInit binds
 * the views, pads for the status bar and builds the pager. Page swipes and radio checks each drive
 * the other, and setLineSel restyles both buttons so the selected one looks dark. The back image
 * hands off to the presenter's exit.
 */
package com.evvarix.xtk.teacher.order;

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
import com.evvarix.xtk.teacher.order.fragment.TeaOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class TeaOrderView extends PresenterActivity<TeaOrderPresenter> implements ITeaOrderView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.pay_state)
    RadioGroup rgPayState;
    /**
     * Bound to rb_course_order, the tab for page 0.
     */
    @BindView(R.id.rb_course_order)
    RadioButton rbAllOrder;
    /**
     * Bound to rb_series_order, the tab for page 1.
     */
    @BindView(R.id.rb_series_order)
    RadioButton rbNonPayment;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context, as the view contract requires.
        return this;
    }

    @Override
    public TeaOrderPresenter createPresenter() {
        return new TeaOrderPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.tea_order_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come first, because every later step here dereferences the bound fields.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        // The cast assumes pay_state sits inside a RelativeLayout, and its top margin is pushed
        // down by the status bar height so the tabs are not drawn under the status bar.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) rgPayState.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        initView();

    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }

    /**
     * Page order matters: index 0 is the course list (isSeries false) and index 1 the series list,
     * matching the radio cases below and setLineSel.
     */
    public void initView() {
        List<Fragment> fragments = new ArrayList<>();
        TeaOrderFragment leftFragment = TeaOrderFragment.newInstance(false);
        TeaOrderFragment rightFragment = TeaOrderFragment.newInstance(true);
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        FragmentViewPagerAdapter<Fragment> pagerAdapter =
                new FragmentViewPagerAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // tear down a list that has already loaded.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the tabs and checks the matching button. That fires
                // onCheckedChanged, whose setCurrentItem targets the page already shown, so the
                // two listeners do not loop.
                setLineSel(position);
                switch (position) {
                    case 0:
                        rbAllOrder.setChecked(true);
                        break;
                    case 1:
                        rbNonPayment.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rgPayState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Tapping a tab moves the pager, and the resulting onPageSelected re-checks an
                // already checked button, which raises no further change event.
                switch (checkedId) {
                    case R.id.rb_course_order:
                        viewPager.setCurrentItem(0);
                        setLineSel(0);
                        break;
                    case R.id.rb_series_order:
                        viewPager.setCurrentItem(1);
                        setLineSel(1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts on the course-order page.
        viewPager.setCurrentItem(0);
    }

    /**
     * Gives the button for position the selected style (black shape, white text) and the other
     * button the unselected style. Any position other than 0 or 1 leaves both unchanged.
     */
    public void setLineSel(int position) {
        switch (position) {
            case 0: // 课程订单
                rbAllOrder.setBackgroundResource(R.drawable.arrangement_bg_shape_black_left);
                rbAllOrder.setTextColor(getContext().getResources().getColor(R.color.colorwhile));
                rbNonPayment.setBackgroundResource(R.drawable.arrangement_bg_shape_white_right);
                rbNonPayment.setTextColor(getContext().getResources().getColor(R.color.colorblack));
                break;
            case 1: // 系列订单
                rbAllOrder.setBackgroundResource(R.drawable.arrangement_bg_shape_white_left);
                rbAllOrder.setTextColor(getContext().getResources().getColor(R.color.colorblack));
                rbNonPayment.setBackgroundResource(R.drawable.arrangement_bg_shape_black_right);
                rbNonPayment.setTextColor(getContext().getResources().getColor(R.color.colorwhile));
                break;
            default:
                break;
        }
    }
}
