/*
 * Activity that lists recommended series with pull-to-refresh and load-more, and opens a series'
 * details when an item is tapped. ButterKnife binds the views in onViewInit before initListview
 * configures the list. Both gestures wait 500 ms and then ask the presenter for type 0 (first
 * page) or type 1 (next page). The presenter answers through setSeriesData, which updates the
 * adapter, shows the empty view when the first page has no items, and tells the list whether
 * another page may exist.
 */
package com.evvarix.xtk.student.series;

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
import com.evvarix.xtk.student.adapter.SeriesIntroductionMoreAdapter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * @fileName com.evvarix.xtk.student.series.SeriesIntroductionMoreView.java
 */

public class SeriesIntroductionMoreView extends PresenterActivity<SeriesIntroductionMorePresenter> implements ISeriesIntroductionMoreView {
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

    private SeriesIntroductionMoreAdapter mClassIntroduceAdapter;

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The request is posted 500 ms later on the list view; type 0 makes the presenter
            // restart from page 1.
            classListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendCourseRecommendMessage(0);
                }
            }, 500);
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setSeriesData(List<SeriesBean> seriesRecList, int type) {
        // The adapter exists only after initListview, so a reply that arrives before then updates
        // the indicators but no rows.
        if (mClassIntroduceAdapter != null) {
            mClassIntroduceAdapter.update(seriesRecList, type);
        }

        // Only a first-page reply stops the refresh spinner and chooses between the list and the
        // empty view; a load-more reply leaves both as they are.
        if (type == 0) {
            mRefreshLayout.setRefreshing(false);
            if (seriesRecList != null && seriesRecList.size() > 0) {
                noDataView.setVisibility(View.GONE);
                classListview.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                classListview.setVisibility(View.GONE);
            }
        }

        // The two arguments are dataEmpty and hasMore. With limit 10, an empty first page gives
        // (true, false), an empty later page gives (false, false), 7 items give (false, false) and
        // 10 items give (false, true), so load-more is offered again only after a full page.
        if (seriesRecList == null || seriesRecList.size() == 0) {
            classListview.loadMoreFinish(type == 0, false);
        } else if (seriesRecList.size() < mPresenter.limit) {
            classListview.loadMoreFinish(false, false);
        } else {
            classListview.loadMoreFinish(false, true);
        }
    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            classListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Type 1 makes the presenter move on to the next page.
                    mPresenter.sendCourseRecommendMessage(1);
                }
            }, 500);
        }
    };

    @Override
    public SeriesIntroductionMorePresenter createPresenter() {
        return new SeriesIntroductionMorePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.course_introduction_more_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        // paddingView is sized to the status bar height.
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initListview();
    }

    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        classListview.setLayoutManager(linearLayoutManager3);
        classListview.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        classListview.setNestedScrollingEnabled(false);
        // A tap opens SeriesDetailsView, passing the item's id as series_id inside a Bundle stored
        // under the extra named data.
        mClassIntroduceAdapter = new SeriesIntroductionMoreAdapter(new SeriesIntroductionMoreAdapter.OnItemListener() {
            @Override
            public void onItemClick(SeriesBean bean, int position) {
                Intent intent = new Intent(getContext(), SeriesDetailsView.class);
                Bundle bundle = new Bundle();
                bundle.putInt("series_id", bean.getId());
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
            }
        });
        // Before any data arrives, the list is marked as not empty and as having more, so
        // load-more is enabled from the start.
        classListview.loadMoreFinish(false, true);
        classListview.useDefaultLoadMore(); // 使用默认的加载更多的View。
        classListview.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        classListview.setAdapter(mClassIntroduceAdapter);
    }

    /**
     * 返回
     */
    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        // Leaving the screen goes through the presenter's exit.
        mPresenter.exit();
    }
}
