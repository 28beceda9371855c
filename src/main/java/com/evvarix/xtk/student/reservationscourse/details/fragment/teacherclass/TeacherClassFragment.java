/*
 * Lists a teacher's courses in a paged list with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. onCreateView binds the views, reads "uid" from the arguments,
 * sets up the list and asks the presenter for the first page. Refresh and load-more ask again
 * after 500 ms, with type 0 and type 1. The presenter answers through setTeaClassData, which
 * updates the adapter, the empty placeholder, the refresh spinner and the load-more footer.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.teacherclass;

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
import com.evvarix.xtk.student.adapter.TeaClassAdapter;
import com.evvarix.xtk.student.bean.TeaClassBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

@SuppressLint("ValidFragment")
public class TeacherClassFragment extends PresenterFragment<TeacherClassPresenter> implements ITeacherClassFragment {

    @BindView(R.id.listview_reservations_course)
    SwipeMenuRecyclerView listviewReservationsCourse;


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private TeaClassAdapter mTeaClassAdapter;


    @BindView(R.id.tv_no_data)
    View tvNoData;


    Unbinder unbinder;
    /**
     * Teacher id read from the arguments and sent with every request.
     */
    private int uid;

    /**
     * The caller must add an int under "uid". Bundle.getInt returns 0 when the key is absent.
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

    /**
     * The status is passed to the adapter together with the list, so the adapter can tell a reload
     * from an appended page.
     */
    @Override
    public void setTeaClassData(List<TeaClassBean> teaClasslist, int status) {
        if(mTeaClassAdapter != null) {
            mTeaClassAdapter.update(teaClasslist, status);
        }
        // Only a first page or reload decides the empty placeholder and stops the refresh spinner;
        // a load-more result leaves both alone.
        if (status == 0) {

          if (teaClasslist != null && teaClasslist.size() >0){
              tvNoData.setVisibility(View.GONE);
          }else{
              //是否显示空布局

              tvNoData.setVisibility(View.VISIBLE);
          }

            mRefreshLayout.setRefreshing(false);
        }
        // A page shorter than the limit means no more pages remain. With limit 10, a page of 7
        // gives loadMoreFinish(false, false) and a page of 10 gives loadMoreFinish(false, true),
        // which allows another load.
        if(teaClasslist != null && teaClasslist.size() != 0) {
            if(teaClasslist.size() < mPresenter.limit) {
                listviewReservationsCourse.loadMoreFinish(false, false);
            } else {
                listviewReservationsCourse.loadMoreFinish(false, true);
            }
        } else {
            // An empty or failed reload reports empty data. An empty or failed load-more reports
            // only that no more pages remain.
            listviewReservationsCourse.loadMoreFinish(status == 0, false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);


        uid = getArguments().getInt("uid");

        // Runs before the first request so the adapter and listeners are in place when the answer
        // arrives.
        initListview();

        mPresenter.sendTeaClassMessage(uid,0);


        return rootView;
    }

    /**
     * Sets up the list's layout, tap handling, load-more footer and refresh listener, then
     * attaches the adapter.
     */
    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        listviewReservationsCourse.setLayoutManager(linearLayoutManager3);
        listviewReservationsCourse.setHasFixedSize(true);
        listviewReservationsCourse.setNestedScrollingEnabled(false);
        mTeaClassAdapter = new TeaClassAdapter(new TeaClassAdapter.OnClickListener() {
            @Override
            public void onClick(int position, TeaClassBean bean) {

                Log.i(TAG, " position=" + position);

                // Type 1 opens the live course screen with "course_id". Type 2 opens the recorded
                // course screen with "course_id" and "type" 2. Any other type opens the series
                // screen with "series_id". Each screen gets its extras in a Bundle stored under
                // "data".
                if (bean.getType() == 1){
                    //直播课程
                    Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id",bean.getId());
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }else if (bean.getType() == 2){
                    //点播 type值为常量 为2 类型为点播课
                    Intent intent = new Intent(getContext(), RecCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id",bean.getId());
                    bundle.putInt("type",2);//2 点播课 类型
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), SeriesDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("series_id",bean.getId());
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }

            }
        });
        // Puts the list in the "more pages remain" state before any answer, and the first
        // setTeaClassData call replaces that state.
        listviewReservationsCourse.loadMoreFinish(false, true);
        listviewReservationsCourse.useDefaultLoadMore();
        listviewReservationsCourse.setLoadMoreListener(mLoadMoreListener);
        listviewReservationsCourse.setAdapter(mTeaClassAdapter);
    }

    /**
     * Type 0 makes the presenter reset its page number to 1, so a refresh always reloads from the
     * start.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            listviewReservationsCourse.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mPresenter.sendTeaClassMessage(uid,0);


                }
            },500);
        }
    };
    /**
     * Type 1 makes the presenter move to the next page before sending the request.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            listviewReservationsCourse.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mPresenter.sendTeaClassMessage(uid,1);

                }
            },500);


        }
    };



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment no longer holds the destroyed views.
        unbinder.unbind();
    }
}
