/*
 * Screen that shows the course list with pull-to-refresh and load-more, backed by
 * RecordSeriesPresenter. The refresh gesture asks the presenter for type 0 and the load-more
 * footer for type 1, each after a 500 ms delay. The presenter answers through setRecCourseData,
 * which passes the page to the adapter and then tells the list whether more pages may follow.
 * Tapping a course opens the details screen with that course's id.
 */
package com.evvarix.xtk.student.recordeseries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.RecCourseAdapter;
import com.evvarix.xtk.student.bean.RecordeCourseBean;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecordSeriesView extends PresenterActivity<RecordSeriesPresenter> implements IRecordSeriesView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.listview_recorde_course)
    SwipeMenuRecyclerView listviewRecordeCourse;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private List<RecordeCourseBean> recCourseList;
    private RecCourseAdapter mRecCourseAdapter;
    /**
     * Page size the list treats as full: a page with at least this many items means more may
     * follow.
     */
    private final int PAGE_SUM = 10;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String Title) {
        tvTitleView.setText(Title);
    }

    @Override
    public void setRecCourseData(List<RecordeCourseBean> mRecCourseList, int type) {
        // The adapter is given the type along with the page, including the null page sent after a
        // failure.
        if (mRecCourseAdapter != null) {
            mRecCourseAdapter.update(mRecCourseList, type);
        }
        // Only a refresh stops the spinner and decides visibility: an empty first page hides the
        // list, while an empty load-more page leaves it shown.
        if (0 == type) {//刷新
            mRefreshLayout.setRefreshing(false);
            if (mRecCourseList != null && mRecCourseList.size() > 0) {
                listviewRecordeCourse.setVisibility(View.VISIBLE);
            } else {
                listviewRecordeCourse.setVisibility(View.GONE);
            }
        }
        // Example: a page of 10 items leaves load-more enabled, a page of 7 ends it, and a page of
        // 0 items or null ends it and, on refresh, also marks the list as empty.
        if (mRecCourseList == null || mRecCourseList.size() == 0) {
            listviewRecordeCourse.loadMoreFinish(0 == type, false);//第一个参数代表数据是否为空，第二个参数代表是否还可以加载数据
        } else if (mRecCourseList.size() < PAGE_SUM) {//一次加载的数据数量比PAGE_SUM小，说明所有数据都加载完了
            listviewRecordeCourse.loadMoreFinish(false, false);
        } else {
            listviewRecordeCourse.loadMoreFinish(false, true);
        }
    }

    @Override
    public RecordSeriesPresenter createPresenter() {
        return new RecordSeriesPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.recorde_course_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Fields must be bound before setStatusBarHeight and initListview use them.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        recCourseList = new ArrayList<>();
        initListview();

    }

    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);//刷新
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        listviewRecordeCourse.setLayoutManager(linearLayoutManager3);
        listviewRecordeCourse.setHasFixedSize(true);
        listviewRecordeCourse.setNestedScrollingEnabled(false);
        mRecCourseAdapter = new RecCourseAdapter(new RecCourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, RecordeCourseBean mRecordeCourseBean) {
                Log.i(TAG, " position=" + position);
                Intent mIntent = new Intent(getContext(), RecCoureseDetailsView.class);
                Bundle mBundle = new Bundle();
                // The course id and a type of 2 go into a Bundle that is stored under the extra
                // key data.
                mBundle.putInt("course_id", mRecordeCourseBean.getId());
                mBundle.putInt("type",2);
                mIntent.putExtra("data", mBundle);
                getContext().startActivity(mIntent);
            }
        });
        // Marking the list as non-empty with more to load before any data arrives lets the
        // load-more footer work from the start.
        listviewRecordeCourse.loadMoreFinish(false, true);
        listviewRecordeCourse.useDefaultLoadMore();// 使用默认的加载更多的View。
        listviewRecordeCourse.setLoadMoreListener(mLoadMoreListener);// 加载更多的监听。
        listviewRecordeCourse.setAdapter(mRecCourseAdapter);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The request starts 500 ms after the gesture, posted on the list's UI message queue.
            listviewRecordeCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendRecordeCourseMessage(0);
                }
            }, 500);
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            listviewRecordeCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Type 1 makes the presenter advance to the next page before requesting it.
                    mPresenter.sendRecordeCourseMessage(1);
                }
            }, 500);
        }
    };

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }
}
