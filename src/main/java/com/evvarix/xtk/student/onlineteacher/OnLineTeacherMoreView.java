/*
 * Screen listing online teachers, with pull-to-refresh and paging. Pulling down or reaching the
 * end schedules a presenter request after 500 ms, of type 0 or 1. The presenter answers through
 * setOnLineTeaList, which feeds the adapter, switches the empty view on first pages and tells the
 * list whether more pages may follow. Tapping a row opens either a reservation-course or a
 * live-course details screen, depending on the type the adapter reports.
 */
package com.evvarix.xtk.student.onlineteacher;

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
import com.evvarix.xtk.student.adapter.OnLineTeacherMoreAdapter;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 在线教师更多
 */
public class OnLineTeacherMoreView extends PresenterActivity<OnLineTeacherMorePresenter> implements IOnLineTeacherMoreView {
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.listview)
    SwipeMenuRecyclerView listview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_view)
    View noDataView;
    @BindView(R.id.paddingView)
    View paddingView;
    /**
     * Built once in initListview; setOnLineTeaList skips the adapter update while it is still
     * null.
     */
    private OnLineTeacherMoreAdapter adapter;

    private List<OnLineTeacherBean> onlineTeacherList;

    @Override
    public OnLineTeacherMorePresenter createPresenter() {
        return new OnLineTeacherMorePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.online_teacher_more_list_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initListview();
    }

    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listview.setLayoutManager(linearLayoutManager);
        listview.setHasFixedSize(true);
        listview.setNestedScrollingEnabled(false);
        adapter = new OnLineTeacherMoreAdapter(new OnLineTeacherMoreAdapter.OnItemListener() {
            @Override
            public void onItemClick(int type, OnLineTeacherBean bean, int position) {
                // Type 1 opens reservation details keyed by the teacher's uid. Any other type
                // opens live-course details keyed by the teacher's course id, so bean.getCourse()
                // must be set for those rows. Both screens get their extras inside a Bundle stored
                // under "data".
                if(type == 1){
                    Intent intent = new Intent(getContext(), ReservationCourseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", bean.getUid());
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", bean.getCourse().getId());
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }

            }
        });
        // Marks the list as not empty and with more to load before any data arrives, so scrolling
        // to the end can start the first load-more.
        listview.loadMoreFinish(false, true);
        listview.useDefaultLoadMore();
        listview.setLoadMoreListener(mLoadMoreListener);
        listview.setAdapter(adapter);
    }

    @OnClick(R.id.tv_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // 下啦刷新需要重新设置数据,这里是从网络获取数据
            listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendOnlineTeacherMessage(0);
                }
            }, 500);
        }
    };

    /**
     * 加载更多的监听器
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Uses the same 500 ms delay as refresh; type 1 makes the presenter advance pagenum.
            listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendOnlineTeacherMessage(1);
                }
            }, 500);
        }
    };


    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setOnLineTeaList(List<OnLineTeacherBean> onleneTeaList, int type) {
        if (adapter != null) {
            // The type goes along with the list, so the adapter can tell a first page from a
            // further one.
            adapter.update(onleneTeaList, type);
        }
        // Only a first page or refresh stops the spinner and chooses between the list and the
        // no-data view.
        if (type == 0) {
            mRefreshLayout.setRefreshing(false);
            if (onleneTeaList != null && onleneTeaList.size() > 0) {
                noDataView.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            } else {
                listview.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
        // loadMoreFinish takes whether the result is empty and whether more may follow. A null or
        // empty page gives (true, false) on a refresh and (false, false) on load-more. With limit
        // 10, a page of 7 gives (false, false) and a page of 10 gives (false, true).
        if (onleneTeaList == null || onleneTeaList.size() == 0) {
            listview.loadMoreFinish(type == 0, false);
        } else {
            if (onleneTeaList.size() < mPresenter.limit) {
                listview.loadMoreFinish(false, false);
            } else {
                listview.loadMoreFinish(false, true);
            }
        }
    }

}
