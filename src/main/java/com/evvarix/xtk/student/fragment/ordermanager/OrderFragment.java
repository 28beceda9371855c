/*
 * Hosts the order tabs: a ViewPager of order list pages kept in step with a RadioGroup and an
 * indicator image, in both directions. The isSeries argument is read in onViewInit and decides the
 * pages. When false there are five OrderPayFragment pages with status codes 5, 0, 1, 2 and 4. When
 * true there are three OrderSeriesPayFragment pages with -1, 0 and 1, and the last two radio
 * buttons are hidden. Views are bound before initView runs because it uses every bound field, and
 * onDestroyView releases the bindings.
 */
package com.evvarix.xtk.student.fragment.ordermanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.adapter.FragmentViewPagerAdapter;
import com.evvarix.xtk.student.fragment.ordermanager.orderseriesmanager.OrderSeriesPayFragment;
import com.evvarix.xtk.student.fragment.ordermanager.orderstudentmanager.OrderPayFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends PresenterFragment<OrderFragmentPresenter> implements IOrderFragmentView {

    @BindView(R.id.pay_state)
    RadioGroup rgPayState;
    @BindView(R.id.rb_all_order)
    RadioButton rbAllOrder;
    @BindView(R.id.rb_non_payment)
    RadioButton rbNonPayment;
    @BindView(R.id.rb_payment)
    RadioButton rbPayment;
    @BindView(R.id.rb_finish)
    RadioButton rbFinish;
    @BindView(R.id.rb_refund)
    RadioButton rbRefund;
    @BindView(R.id.iv_arrow_line)
    ImageView ivArrowLine;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;

    /**
     * Stays false when the fragment has no arguments bundle, which gives the five-tab layout.
     */
    boolean isSeries = false;

    /**
     * Stores the flag under "isSeries", the same key onViewInit reads back, so both strings must
     * stay identical.
     */
    public static final OrderFragment newInstance(boolean isSeries){
        OrderFragment fragment=new OrderFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isSeries",isSeries);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OrderFragmentPresenter createPresenter() {
        return new OrderFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.fragment_order;
    }

    @Override
    protected void onViewInit(View contentView) {
        // Binding happens first because initView, called at the end of this method, dereferences
        // every bound field.
        unbinder=ButterKnife.bind(this,view);
        super.onViewInit(contentView);
        Bundle bundle=getArguments();
        if(bundle != null){
            isSeries=bundle.getBoolean("isSeries");
        }
        initView();
    }

    public void initView(){
        List<Fragment> fragments=new ArrayList<>();
        FragmentViewPagerAdapter<Fragment> pagerAdapter=new FragmentViewPagerAdapter<>(getChildFragmentManager());
        // Page index order must match the radio button order, because both listeners map the same
        // index to the same page.
        if(!isSeries){
            // The all-orders page passes status 5 and is the only page here asked to show a
            // loading dialog on its first load.
            OrderPayFragment allOrderFragment = OrderPayFragment.newInstance(5,true);
            OrderPayFragment unPaidFragment = OrderPayFragment.newInstance(0, false);
            OrderPayFragment hasPaidFragment = OrderPayFragment.newInstance(1, false);
            OrderPayFragment hasFinishFragment = OrderPayFragment.newInstance(2, false);
            OrderPayFragment refoundFragment = OrderPayFragment.newInstance(4, false);
            fragments.add(allOrderFragment);
            fragments.add(unPaidFragment);
            fragments.add(hasPaidFragment);
            fragments.add(hasFinishFragment);
            fragments.add(refoundFragment);
            // Both branches set the visibility of these buttons explicitly, so the result does not
            // depend on the layout's default.
            rbFinish.setVisibility(View.VISIBLE);
            rbRefund.setVisibility(View.VISIBLE);
        }else{
            // The series pages pass -1 for the all-orders page, which the series presenter treats
            // as "send no status filter". None of these pages shows a dialog on first load.
            OrderSeriesPayFragment allOrderFragment = OrderSeriesPayFragment.newInstance(-1,false,isSeries);
            OrderSeriesPayFragment unPaidFragment = OrderSeriesPayFragment.newInstance(0, false,isSeries);
            OrderSeriesPayFragment hasPaidFragment = OrderSeriesPayFragment.newInstance(1, false,isSeries);
            fragments.add(allOrderFragment);
            fragments.add(unPaidFragment);
            fragments.add(hasPaidFragment);
            // Series mode has only three pages, so hiding the finish and refund buttons keeps the
            // visible radios aligned with pages 0 to 2.
            rbFinish.setVisibility(View.GONE);
            rbRefund.setVisibility(View.GONE);
        }

        pagerAdapter.setListFragment(fragments);
        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count (5 or 3), which keeps every page alive instead
        // of destroying and rebuilding it while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());//缓存将所有的Fragment
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping moves the indicator and checks the matching radio. That setChecked fires
                // the RadioGroup listener below, which then asks for the page that is already
                // shown.
                setLineSel(position);
                switch (position){
                    case 0:
                        rbAllOrder.setChecked(true);
                        break;
                    case 1:
                        rbNonPayment.setChecked(true);
                        break;
                    case 2:
                        rbPayment.setChecked(true);
                        break;
                    // Cases 3 and 4 are reached only in the five-page mode. The series pager never
                    // reports those positions.
                    case 3:
                        rbFinish.setChecked(true);
                        break;
                    case 4:
                        rbRefund.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Maps the checked radio id to a page index and moves both the pager and the indicator.
        // For example, tapping rb_payment selects page 2 and order_line_2.
        rgPayState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_all_order:
                        viewPager.setCurrentItem(0);
                        setLineSel(0);
                        break;
                    case R.id.rb_non_payment:
                        viewPager.setCurrentItem(1);
                        setLineSel(1);
                        break;
                    case R.id.rb_payment:
                        viewPager.setCurrentItem(2);
                        setLineSel(2);
                        break;
                    case R.id.rb_finish:
                        viewPager.setCurrentItem(3);
                        setLineSel(3);
                        break;
                    case R.id.rb_refund:
                        viewPager.setCurrentItem(4);
                        setLineSel(4);
                        break;
                }
            }
        });
        // The initial state is page 0 with indicator 0. Which radio starts checked is left to the
        // layout.
        viewPager.setCurrentItem(0);
        setLineSel(0);
    }

    /**
     * Shows one indicator image for each position from 0 to 4. Any other position leaves the
     * current image unchanged.
     */
    public void setLineSel(int position){
        switch (position){
            case 0:
                ivArrowLine.setBackgroundResource(R.mipmap.order_line_0);
                break;
            case 1:
                ivArrowLine.setBackgroundResource(R.mipmap.order_line_1);
                break;
            case 2:
                ivArrowLine.setBackgroundResource(R.mipmap.order_line_2);
                break;
            case 3:
                ivArrowLine.setBackgroundResource(R.mipmap.order_line_3);
                break;
            case 4:
                ivArrowLine.setBackgroundResource(R.mipmap.order_line_4);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through ButterKnife. Unbinding a second time would throw.
        unbinder.unbind();
    }
}
