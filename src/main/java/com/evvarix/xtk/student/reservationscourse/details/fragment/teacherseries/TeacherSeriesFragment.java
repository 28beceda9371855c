/*
 * Shows a teacher's series as a paged list with pull-to-refresh and load-more, and opens a series
 * detail screen on tap. On view creation it binds the views, sets up the list and asks the
 * presenter for page one. Refresh and load-more each call the presenter after a 500 ms delay,
 * passing type 0 or 1. The presenter answers through setTeaClassData, which feeds the adapter and
 * sets the empty view, the refresh spinner and the load-more footer. The uid read from the
 * arguments is sent with every request.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.teacherseries;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.adapter.TeaSeriesAdapter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

@SuppressLint("ValidFragment")
public class TeacherSeriesFragment extends PresenterFragment<TeacherSeriesPresenter> implements ITeacherSeriesFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_no_data)
    View tvNoData;
    @BindView(R.id.listview_reservations_course)
    SwipeMenuRecyclerView listviewReservationsCourse;

    /**
     * Built in initListview, so it is null until the view is created; setTeaClassData checks for
     * that.
     */
    private TeaSeriesAdapter mTeaClassAdapter;
    Unbinder unbinder;

    /**
     * Teacher id read from the "uid" argument in onCreateView and sent with every page request.
     */
    private int uid;
    /**
     * 监听加载某一页的数据。
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener =
            new SwipeMenuRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Type 1 asks the presenter for the next page; View.postDelayed runs the
                    // request on the UI thread half a second later.
                    listviewReservationsCourse.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.sendTeaClassMessage(uid,1);
                        }
                    }, 500);
                }
            };


    /**
     * 监听刷新数据。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Type 0 resets the presenter to page one, with the same delay as load-more.
            listviewReservationsCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendTeaClassMessage(uid,0);
                }
            }, 500);
        }
    };

    /**
     * Attaches an empty arguments bundle, so getArguments() is non-null when onCreateView reads
     * "uid" from it.
     */
    public static TeacherSeriesFragment newInstance() {

        Bundle args = new Bundle();

        TeacherSeriesFragment fragment = new TeacherSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TeacherSeriesPresenter createPresenter() {
        return new TeacherSeriesPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.tea_class_fragment;
    }

    /**
     * Status 0 marks a page loaded by refresh and 1 a further page; the adapter receives the list
     * and the status unchanged.
     */
    @Override
    public void setTeaClassData(List<SeriesBean> teaClasslist, int status) {
        if(mTeaClassAdapter != null){
            mTeaClassAdapter.update(teaClasslist, status);
        }
        // Only a page loaded by refresh sets the empty view and stops the refresh spinner; a
        // further page leaves both as they are.
        if(status == 0){
            if(teaClasslist != null && teaClasslist.size() > 0){
                tvNoData.setVisibility(View.GONE);
            }else{
                tvNoData.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.setRefreshing(false);
        }

        // Footer arguments by case, with limit 10: an empty or null refresh page gives (true,
        // false); an empty further page gives (false, false); 7 items give (false, false), because
        // fewer than limit means the last page; 10 items give (false, true), so load-more stays
        // on.
        if(teaClasslist == null || teaClasslist.size() == 0){
            listviewReservationsCourse.loadMoreFinish(status == 0, false);
        }else{
            if(teaClasslist.size() < mPresenter.limit)
                listviewReservationsCourse.loadMoreFinish(false, false);
            else
                listviewReservationsCourse.loadMoreFinish(false, true);
        }
}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initListview and setTeaClassData use them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        uid = getArguments().getInt("uid");
        initListview();
        // The first load uses type 0, so the presenter starts from page one.
        mPresenter.sendTeaClassMessage(uid, 0);
        return rootView;
    }

    public void initListview(){
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listviewReservationsCourse.setLayoutManager(linearLayoutManager);
        listviewReservationsCourse.setHasFixedSize(true);
        listviewReservationsCourse.setNestedScrollingEnabled(false);
        mTeaClassAdapter = new TeaSeriesAdapter(new TeaSeriesAdapter.OnClickListener() {
            @Override
            public void onClick(int position, SeriesBean bean) {
                Log.i(TAG," position="+position);
                // Opens SeriesDetailsView with the series id put under "series_id" in a bundle,
                // which is passed as the "data" extra.
                Intent intent = new Intent(getContext(), SeriesDetailsView.class);
                Bundle bundle  = new Bundle();
                bundle.putInt("series_id",bean.getId());
                intent.putExtra("data",bundle);
                getContext().startActivity(intent);
            }
        });
        // Puts the footer in the has-more state before any page arrives.
        listviewReservationsCourse.loadMoreFinish(false, true);
        listviewReservationsCourse.useDefaultLoadMore();
        listviewReservationsCourse.setLoadMoreListener(mLoadMoreListener);
        listviewReservationsCourse.setAdapter(mTeaClassAdapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife clears the bound view fields here.
        unbinder.unbind();
    }
}
