/*
 * Shows a series' classes as a paged list with pull-to-refresh and load-more. onCreateView binds
 * the views, reads seriesId from the arguments, sets up the list and asks the presenter for the
 * first page. After a 500 ms delay, the refresh listener asks for a reset (type 0) and the
 * load-more listener for the next page (type 1). The presenter answers through setTeaClassData,
 * which feeds the adapter and toggles the empty view. It also tells the list whether more pages
 * remain by comparing the page length with the presenter's limit. Tapping a row opens the course
 * details screen.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.teacherclass;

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
import com.evvarix.xtk.student.adapter.TeaSeriesClassAdapter;
import com.evvarix.xtk.student.bean.TeaSeriesClassBean;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.util.PreferencesUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

@SuppressLint("ValidFragment")
public class TeacherClassFragment extends PresenterFragment<TeacherClassPresenter> implements ITeacherClassFragment {
    Unbinder unbinder;
    @BindView(R.id.listview_reservations_course)
    SwipeMenuRecyclerView listviewReservationsCourse;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_no_data)
    View tvNoData;

    /**
     * Series id read from the "seriesId" argument and sent with every page request; Bundle.getInt
     * yields 0 when the key is absent.
     */
    private int uid;

    private TeaSeriesClassAdapter mTeaClassAdapter;

    /**
     * Creates the fragment with an empty arguments bundle, so callers must put "seriesId" into
     * getArguments() before the view is created, because onCreateView reads it there.
     */
    public static TeacherClassFragment newInstance() {
        Bundle args = new Bundle();
        TeacherClassFragment fragment = new TeacherClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TeacherClassPresenter createPresenter() {
        return new TeacherClassPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.tea_class_fragment;
    }

    @Override
    public void setTeaClassData(List<TeaSeriesClassBean> teaClasslist, int type) {
        if (mTeaClassAdapter != null) {
            mTeaClassAdapter.update(teaClasslist, type);
        }
        // Only a first page decides whether the empty view shows and stops the refresh spinner; a
        // further page that comes back empty leaves the rows already shown untouched.
        if (type == 0) {
            if (teaClasslist != null && teaClasslist.size() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.setRefreshing(false);
        }
        // loadMoreFinish takes (dataEmpty, hasMore). With limit 10, an empty or null refresh gives
        // (true, false), an empty further page (false, false), 7 rows (false, false) and 10 rows
        // (false, true). Only a full page keeps load-more enabled.
        if (teaClasslist == null || teaClasslist.size() == 0) {
            listviewReservationsCourse.loadMoreFinish(type == 0, false);
        } else {
            if (teaClasslist.size() < mPresenter.limit) {
                listviewReservationsCourse.loadMoreFinish(false, false);
            } else {
                listviewReservationsCourse.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The id must be read before the first request below, which sends it.
        uid = getArguments().getInt("seriesId");
        initListview();
        mPresenter.sendTeaClassMessage(uid, 0);
        return rootView;
    }

    /**
     * Sets up the list before any data arrives. loadMoreFinish(false, true) marks the list as
     * non-empty with more to load, so the default load-more footer can fire once the listener and
     * adapter are attached.
     */
    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        listviewReservationsCourse.setLayoutManager(linearLayoutManager3);
        listviewReservationsCourse.setHasFixedSize(true);
        listviewReservationsCourse.setNestedScrollingEnabled(false);
        mTeaClassAdapter = new TeaSeriesClassAdapter(new TeaSeriesClassAdapter.OnClickListener() {
            @Override
            public void onClick(int position, TeaSeriesClassBean bean) {
                Log.i(TAG, " position=" + position);
                Intent intent1 = new Intent(getContext(), RecCoureseDetailsView.class);
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", bean.getCourseId());
                // A stored identify of 2 sends type 1 to the details screen and any other value
                // sends type 2. The course id and type travel inside a bundle under "data".
                int identify = PreferencesUtils.getInt(getContext(), "identify");
                boolean isTeacher = identify == 2;
                bundle.putInt("type", isTeacher ? 1 : 2);
                intent1.putExtra("data", bundle);
                getContext().startActivity(intent1);
            }
        });
        listviewReservationsCourse.loadMoreFinish(false, true);
        listviewReservationsCourse.useDefaultLoadMore();
        listviewReservationsCourse.setLoadMoreListener(mLoadMoreListener);
        listviewReservationsCourse.setAdapter(mTeaClassAdapter);
    }


    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            listviewReservationsCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Restarts from page 1 after the 500 ms post; the presenter's answer reaches
                    // setTeaClassData, which turns the spinner off.
                    mPresenter.sendTeaClassMessage(uid, 0);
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
                    // Type 1 makes the presenter advance its page number before requesting.
                    mPresenter.sendTeaClassMessage(uid, 1);
                }
            }, 500);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the unbinder is only set there, so this relies
        // on onCreateView having run.
        unbinder.unbind();
    }
}
