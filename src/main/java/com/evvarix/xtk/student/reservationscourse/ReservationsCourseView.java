/*
 * Activity listing arrangements with pull-to-refresh and load-more. onViewInit binds the views,
 * pads the status bar, sets the back icon and builds the list. The presenter's onCreate triggers
 * the first load and answers through setResCourseData, which feeds the adapter, swaps the list and
 * the empty view on a first page and sets the load-more state. Refresh and load-more ask the
 * presenter for type 0 or type 1 after 500 ms. A row tap opens the arrangement details, and the
 * back image calls the presenter's exit.
 */
package com.evvarix.xtk.student.reservationscourse;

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
import com.evvarix.xtk.student.adapter.ReservationsCourseAdapter;
import com.evvarix.xtk.student.bean.ArrangeBean;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class ReservationsCourseView extends PresenterActivity<ReservationsCoursePresenter> implements IReservationsCourseView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.listview_reservations_course)
    SwipeMenuRecyclerView listviewReservationsCourse;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.no_data_view)
    View noDataView;

    private ReservationsCourseAdapter mReservationsCourseAdapter;
    private List<ArrangeBean> reserList;

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setResCourseData(List<ArrangeBean> liveCourseBeanList, int type) {
        if (mReservationsCourseAdapter != null) {
            mReservationsCourseAdapter.update(liveCourseBeanList, type);
        }
        // On a first page the list and the empty view swap so that exactly one shows; a null list,
        // which the presenter sends on errors, counts as empty.
        if (type == 0) {
            mRefreshLayout.setRefreshing(false);
            if (liveCourseBeanList != null && liveCourseBeanList.size() > 0) {
                noDataView.setVisibility(View.GONE);
                listviewReservationsCourse.setVisibility(View.VISIBLE);
            } else {
                listviewReservationsCourse.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
        }
        // loadMoreFinish takes (dataEmpty, hasMore), and a page counts as full at 5 rows. For
        // example, 3 rows give (false, false), 5 or more give (false, true) and an empty or null
        // refresh gives (true, false).
        if (liveCourseBeanList == null || liveCourseBeanList.size() == 0) {
            listviewReservationsCourse.loadMoreFinish(type == 0, false);
        } else {
            if (liveCourseBeanList.size() < 5) {
                listviewReservationsCourse.loadMoreFinish(false, false);
            } else {
                listviewReservationsCourse.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ReservationsCoursePresenter createPresenter() {
        return new ReservationsCoursePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.reservations_course_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before setStatusBarHeight and initListview, which both use bound
        // views.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initListview();
    }

    /**
     * Sets the same state as before any data arrives: loadMoreFinish(false, true) lets the default
     * load-more footer fire, and the adapter is attached last.
     */
    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        listviewReservationsCourse.setLayoutManager(linearLayoutManager3);
        listviewReservationsCourse.setHasFixedSize(true);
        listviewReservationsCourse.setNestedScrollingEnabled(false);
        mReservationsCourseAdapter = new ReservationsCourseAdapter(new ReservationsCourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, ArrangeBean bean) {
                Log.i(TAG, " position=" + position);
                Intent intent1 = new Intent(getContext(), ReservationCourseDetailsView.class);
                Bundle bundle = new Bundle();
                // The details screen receives the arrangement's uid inside the bundle stored under
                // "data".
                bundle.putInt("uid", bean.getUid());
                intent1.putExtra("data", bundle);
                getContext().startActivity(intent1);
            }
        });
        listviewReservationsCourse.loadMoreFinish(false, true);
        listviewReservationsCourse.useDefaultLoadMore();
        listviewReservationsCourse.setLoadMoreListener(mLoadMoreListener);
        listviewReservationsCourse.setAdapter(mReservationsCourseAdapter);
    }


    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            listviewReservationsCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Delays the reset request by 500 ms by posting to the list; setResCourseData
                    // stops the spinner when the answer arrives.
                    mPresenter.sendStuArrangeMessage(0);
                }
            }, 500);
        }
    };

    /**
     * 加载更多。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            listviewReservationsCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Type 1 makes the presenter request the next page.
                    mPresenter.sendStuArrangeMessage(1);
                }
            }, 500);
        }
    };

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        // Bound to the back image through the binding class; the presenter decides how to leave
        // the screen.
        mPresenter.exit();
    }
}
