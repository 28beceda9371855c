/*
 * Shows a paged, pull-to-refresh list of course series and opens a series' details screen when an
 * item is tapped. Pull-to-refresh and each resume after the first pause ask
 * SeriesFragmentPresenter for page 1, while reaching the end of the list asks for the next page.
 * The presenter drops outdated replies and calls setData with status 0 for the first page and 1
 * for later ones. setData then stops the spinner, shows or hides the list and sets whether the
 * load-more footer may ask again.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evvarix.xtk.student.adapter.SeriesAdapter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.util.RecyclerViewSpacingItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

/**
 * 系列课一栏
 *
 */
public class SeriesFragment extends PresenterFragment<SeriesFragmentPresenter> implements ISeriesFragmentView {
    Unbinder unbinder;
    @BindView(R.id.rec_programme)
    SwipeMenuRecyclerView recProgramme;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Built in onViewCreated; the click handler looks up tapped items in its list.
     */
    private SeriesAdapter adapter3;


    /**
     * False from the first onPause on, so only returns to the screen reload; the presenter's
     * onCreate already requests the first page.
     */
    private boolean first_init = true;

    public static SeriesFragment newInstance() {
        Bundle args = new Bundle();
        SeriesFragment fragment = new SeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_programme, container, false);
        // Kept so onDestroyView can unbind the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.fragment_programme;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1; the spinner is stopped in setData when the status 0 reply
                // arrives.
                mPresenter.sendOrderMessage();
            }
        });
        recProgramme.addItemDecoration(new RecyclerViewSpacingItemDecoration(1, 30, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recProgramme.setLayoutManager(linearLayoutManager);
        recProgramme.setHasFixedSize(true);// 设置固定大小
        // Marks the list as non-empty with more to load, so the footer works before the first
        // reply.
        recProgramme.loadMoreFinish(false, true);
        recProgramme.useDefaultLoadMore();
        recProgramme.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The presenter increments its page before sending, so each call fetches the next
                // page.
                mPresenter.sendOrderLoadMore();
                Log.e("自定义标签", "类名==AppointmentFragment方法名==onLoadMore=====:");
            }
        });
        adapter3 = new SeriesAdapter(SeriesAdapter.COURSE_SERIES, new SeriesAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position, SeriesBean baseCourseBean) {
                // The item is taken from the adapter's list by position, not from the bean passed
                // in.
                SeriesBean courseBean = adapter3.getList().get(position);

                Intent intent = new Intent(getContext(), SeriesDetailsView.class);
                Bundle bundle = new Bundle();
                // The details screen receives the series id and a type of 2 in a Bundle under the
                // data extra.
                bundle.putInt("series_id", courseBean.getId());
                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);

            }
        });
        recProgramme.setAdapter(adapter3);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!first_init) {
            // Refreshes the list on each return after the fragment has been paused once.
            mPresenter.sendOrderMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        first_init = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, ButterKnife leaves the view fields null, so a late setData call is
        // skipped by its null check.
        unbinder.unbind();
    }

    @Override
    public SeriesFragmentPresenter createPresenter() {
        return new SeriesFragmentPresenter(this);
    }

    /**
     * With limit 10: an empty first page hides the list and calls loadMoreFinish(true, false); a
     * later page of 3 items calls loadMoreFinish(false, false) and stops paging; 10 items keep
     * load-more on with loadMoreFinish(false, true).
     */
    @Override
    public void setData(ArrayList<SeriesBean> courseBeanList, int status) {
        if (recProgramme != null) {
            if (status == 0) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (courseBeanList != null && courseBeanList.size() > 0) {
                    recProgramme.setVisibility(View.VISIBLE);
                } else {
                    recProgramme.setVisibility(View.GONE);
                }
            }
            if (courseBeanList == null || courseBeanList.size() == 0) {
                // An empty or failed reply is marked as empty data only for the first page.
                recProgramme.loadMoreFinish(status == 0, false);
            } else {
                if (courseBeanList.size() < mPresenter.limit) {
                    recProgramme.loadMoreFinish(false, false);
                } else {
                    recProgramme.loadMoreFinish(false, true);
                }
            }
            // Null or empty replies skip the adapter, so earlier items stay in it even when the
            // list is hidden.
            if (courseBeanList != null && courseBeanList.size() > 0) {

                adapter3.update(courseBeanList, status);
            }

        }
    }
}
