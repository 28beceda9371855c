/*
 * Activity that shows the paged list of recommended courses. onViewInit binds the views with
 * ButterKnife and sets up a SwipeMenuRecyclerView with an adapter and listeners for
 * pull-to-refresh and load-more. Each listener waits 500 ms and then asks the presenter for a
 * page, with loadType 0 for a refresh and 1 for a load-more. setCourseData receives each page. It
 * updates the adapter, shows the empty view after an empty refresh, and tells the list whether
 * more pages remain. Tapping an item opens the live or the recorded course detail screen with the
 * course id in a bundle.
 */
package com.evvarix.xtk.student.courseIntroduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.CourseIntroductionMoreAdapter;
import com.evvarix.xtk.student.bean.CourseRecBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class CourseIntroductionMoreView extends PresenterActivity<CourseIntroductionMorePresenter> implements ICourseIntroductionMoreView {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.class_listview)
    SwipeMenuRecyclerView classListview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_view)
    View noDataView;
    /**
     * Created in initListview; until then setCourseData skips the adapter update.
     */
    private CourseIntroductionMoreAdapter mClassIntroduceAdapter;

    /**
     * Not read or written anywhere in this class.
     */
    private List<CourseRecBean> courseRecList;

    @Override
    public Context getContext() {
        return CourseIntroductionMoreView.this;
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }


    @Override
    public void setCourseData(List<CourseRecBean> courseRecBeanList, int loadType) {
        // The adapter receives the load type too, so it can tell a replacing refresh page from an
        // appended one.
        if (mClassIntroduceAdapter != null) {
            mClassIntroduceAdapter.update(courseRecBeanList, loadType);
        }

        // The empty view is toggled only on a refresh; a load-more that returns nothing leaves the
        // current rows visible.
        if (loadType == 0) {
            mRefreshLayout.setRefreshing(false);
            if (courseRecBeanList != null && courseRecBeanList.size() > 0) {
                noDataView.setVisibility(View.GONE);
                classListview.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                classListview.setVisibility(View.GONE);
            }
        }
        /**
         * 集合为空，表示全部加载完成
         */
        if (null == courseRecBeanList || 0 == courseRecBeanList.size()) {
            // loadMoreFinish takes whether the data is empty and whether more pages exist; an
            // empty or null page ends loading, and counts as empty data only when it came from a
            // refresh.
            classListview.loadMoreFinish(loadType == 0, false);
        }/**
         * 集合小于10，表示没有更多了
         */
        else if (courseRecBeanList.size() < mPresenter.limit) {

            classListview.loadMoreFinish(false, false);
        } else {
            classListview.loadMoreFinish(false, true);
        }
    }

    @Override
    public CourseIntroductionMorePresenter createPresenter() {
        return new CourseIntroductionMorePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.course_introduction_more_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before setStatusBarHeight and initListview, because both use the bound
        // fields.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initListview();
    }

    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        classListview.setLayoutManager(linearLayoutManager);
        classListview.setHasFixedSize(true);
        classListview.setNestedScrollingEnabled(false);
        mClassIntroduceAdapter = new CourseIntroductionMoreAdapter(new CourseIntroductionMoreAdapter.OnItemListener() {
            @Override
            public void onItemClick(CourseRecBean bean, int adapterPosition) {
                // Type 1 opens the live course screen, and any other type opens the recorded
                // course screen with an extra type of 2 in the bundle.
                if (bean.getType() == 1) {
                    Intent it = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", bean.getId());
                    it.putExtra("data", bundle);
                    getContext().startActivity(it);
                } else {
                    Intent it = new Intent(getContext(), RecCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", bean.getId());
                    bundle.putInt("type", 2);
                    it.putExtra("data", bundle);
                    getContext().startActivity(it);
                }
            }

        });
        // Marking the list as non-empty with more to load lets the first scroll to the bottom
        // trigger onLoadMore.
        classListview.loadMoreFinish(false, true);
        classListview.useDefaultLoadMore();
        classListview.setLoadMoreListener(mLoadMoreListener);
        classListview.setAdapter(mClassIntroduceAdapter);
    }

    //下拉刷新
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The refresh spinner keeps turning until setCourseData receives a page with loadType
            // 0 and turns it off.
            classListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendCourseRecommendMessage(0);
                }
            }, 500);
        }
    };

    //上拉加载更多
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            classListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // loadType 1 makes the presenter move to the next page number.
                    mPresenter.sendCourseRecommendMessage(1);
                }
            }, 500);
        }
    };

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }
}
