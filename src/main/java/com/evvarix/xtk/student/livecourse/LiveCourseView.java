/*
 * Activity showing the live course list with pull-to-refresh and load-more paging. onViewInit
 * binds the views and wires the list, its adapter and both listeners. A pull asks the presenter
 * for type 0 and reaching the list end asks for type 1, each after 500 ms. The presenter answers
 * through setLiveCourseData, which passes the page to the adapter and ends the spinner on a
 * refresh. It also tells the list whether more pages may follow, judged against a page size of 10.
 * Tapping a row opens the detail screen with the course id.
 */
package com.evvarix.xtk.student.livecourse;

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
import com.evvarix.xtk.student.adapter.LiveCourseAdapter;
import com.evvarix.xtk.student.bean.LiveCourseBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播课列表
 */
public class LiveCourseView extends PresenterActivity<LiveCoursePresenter> implements ILiveCourseView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.listview_live_course)
    SwipeMenuRecyclerView listviewLiveCourse;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;//刷新控件

    /**
     * 适配器
     */
    private LiveCourseAdapter mLiveCourseAdapter;
    private List<LiveCourseBean> mLiveCourseList;


    @Override
    public void setTitle(String titleValue) {
        tvTitleView.setText(titleValue);
    }


    /**
     * Receives a page from the presenter, or null when the request failed, returned a non-200 code
     * or was not JSON. Type 0 means a refresh; any other value means a next-page load.
     */
    @Override
    public void setLiveCourseData(List<LiveCourseBean> liveCourseBeanList, int type) {
        // The adapter is created in initListview, so this guard only matters for calls made before
        // view setup.
        if (mLiveCourseAdapter != null) {
            mLiveCourseAdapter.update(liveCourseBeanList, type);
        }
        // Only a refresh touches the spinner and the list visibility. An empty refresh hides the
        // list entirely.
        if (type == 0) {
            mRefreshLayout.setRefreshing(false);
            if (liveCourseBeanList != null && liveCourseBeanList.size() > 0) {
                listviewLiveCourse.setVisibility(View.VISIBLE);
            } else {
                listviewLiveCourse.setVisibility(View.GONE);
            }
        }
        // Empty or null page: the first flag is true only for a refresh, and more loading is
        // switched off in both cases.
        if (liveCourseBeanList == null || liveCourseBeanList.size() == 0) {
            if (type == 0) {
                listviewLiveCourse.loadMoreFinish(true, false);
            } else {
                listviewLiveCourse.loadMoreFinish(false, false);
            }
            return;
        }
        // A page shorter than PAGE_SUM is taken as the last one. Example: 7 items turn load-more
        // off, while exactly 10 keep it on. A total of exactly 10 courses therefore leads to one
        // further request, which comes back empty.
        if (liveCourseBeanList.size() < PAGE_SUM) {
            listviewLiveCourse.loadMoreFinish(false, false);
        } else {
            listviewLiveCourse.loadMoreFinish(false, true);
        }
    }

    /**
     * 个数
     */
    private final int PAGE_SUM = 10;
    /**
     * 刷新
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Waits 500 ms on the list's message queue before asking the presenter for page 1.
            listviewLiveCourse.postDelayed(new Runnable() {
                public void run() {
                    mPresenter.sendLiveCourseListMessage(0);
                }
            }, 500);
        }
    };
    /**
     * 监听加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            listviewLiveCourse.postDelayed(new Runnable() {
                public void run() {
                    // Type 1 makes the presenter advance livePage and request the next page.
                    mPresenter.sendLiveCourseListMessage(1);
                }
            }, 500);
        }
    };

    @Override
    public Context getContext() {
        // The activity itself is the context for the presenter's dialog and for the detail intent.
        return this;
    }

    @Override
    public LiveCoursePresenter createPresenter() {
        return new LiveCoursePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.live_course_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before setTitle or setLiveCourseData, since both use the bound views.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        mLiveCourseList = new ArrayList<>();
        initListview();

    }


    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listviewLiveCourse.setLayoutManager(linearLayoutManager);
        listviewLiveCourse.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        listviewLiveCourse.setNestedScrollingEnabled(false);// 关闭嵌套滑动。
        // A row click opens LiveCoureseDetailsView. The course id goes into a Bundle stored under
        // the extra key data, so the detail screen must read it from there.
        mLiveCourseAdapter = new LiveCourseAdapter(new LiveCourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, LiveCourseBean liveCourseBean) {
                Log.i(TAG, " position=" + position);
                Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                Bundle bundle = new Bundle();
                bundle.putInt("course_id",liveCourseBean.getId());
                intent.putExtra("data",bundle);
                getContext().startActivity(intent);
            }
        });

        // Starts with data not empty and more pages allowed, until the first reply sets the real
        // state.
        listviewLiveCourse.loadMoreFinish(false, true);// 初始化加载更多状态。
        listviewLiveCourse.useDefaultLoadMore();// 使用默认的加载更多的View。
        listviewLiveCourse.setLoadMoreListener(mLoadMoreListener);// 加载更多的监听。
        listviewLiveCourse.setAdapter(mLiveCourseAdapter);
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        // The back arrow leaves closing the screen to the presenter.
        mPresenter.exit();
    }
}
