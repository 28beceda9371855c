/*
 * Activity for the multiple-course search screen, holding a title bar, a tab layout and a view
 * pager. On view init it binds its views and sizes a padding view to the status bar height. It
 * also offers dp and pixel conversions based on screen density.
 */
package com.evvarix.xtk.student.searchcourse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.ui.CustomViewPager;
import com.evvarix.xtk.util.widget.ModifyCourseTabLayout;

public class SearchMultipleCourseView extends PresenterActivity<SearchMultipleCoursePresenter> implements ISearchMultipleCourseView {


    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.modiftTabLayout)
    ModifyCourseTabLayout tabLayout;
    @BindView(R.id.vp)
    CustomViewPager vp;

    @Override
    public Context getContext() {
        // Returns the activity itself as the view's context.
        return this;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public SearchMultipleCoursePresenter createPresenter() {
        return new SearchMultipleCoursePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.search_multip_course_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Views are bound before setStatusBarHeight reads paddingView.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 10.3 dp gives
     * 20.6 + 0.5 = 21.1, so 21 px.
     */
    public int dp2px(float dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding: 31 px at density 3.0 gives 10.33 + 0.5 = 10.83, so
     * 10 dp.
     */
    public int px2dp(float pxValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
    }
}
