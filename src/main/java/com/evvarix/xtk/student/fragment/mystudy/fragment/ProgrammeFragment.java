/*
 * Shows a paged, pull-to-refresh list of courses and opens a course's details screen when an item
 * is tapped. Pull-to-refresh and each resume after the first pause ask
 * ProgrammentFragmentPresenter for page 1, and reaching the end of the list asks it for the next
 * page. The presenter answers through setData with status 0 for a first page and 1 for a later
 * one. setData then stops the spinner, shows or hides the list and tells the load-more footer
 * whether another page may follow.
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
import com.evvarix.xtk.student.adapter.StudyAdapter;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.teacher.Bean.CourseBean;
import com.evvarix.xtk.util.RecyclerViewSpacingItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class ProgrammeFragment extends PresenterFragment<ProgrammentFragmentPresenter> implements IProgrammentFragmentView {
    Unbinder unbinder;
    @BindView(R.id.rec_programme)
    SwipeMenuRecyclerView recProgramme;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Created in onViewCreated; the click handler reads the tapped item back out of its list.
     */
    private StudyAdapter adapter3;


    /**
     * Stays true until the first onPause, so the first onResume does not fetch again; the first
     * load is left to the presenter's onCreate, which requests page 1.
     */
    private boolean first_init = true;

    public static ProgrammeFragment newInstance() {
        Bundle args = new Bundle();
        ProgrammeFragment fragment = new ProgrammeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_programme, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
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
                // Resets the presenter to page 1; setData stops the spinner when that reply
                // arrives with status 0.
                mPresenter.sendOrderMessage();
            }
        });
        recProgramme.addItemDecoration(new RecyclerViewSpacingItemDecoration(1, 30, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recProgramme.setLayoutManager(linearLayoutManager);
        recProgramme.setHasFixedSize(true);// 设置固定大小
        // With the library's (dataEmpty, hasMore) arguments this marks the list as not empty with
        // more to load, so the footer can ask for page 2 before any reply has come.
        recProgramme.loadMoreFinish(false, true);
        recProgramme.useDefaultLoadMore();
        recProgramme.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The presenter raises its page number before sending, so each scroll to the end
                // fetches the following page.
                mPresenter.sendOrderLoadMore();
                Log.e("自定义标签", "类名==AppointmentFragment方法名==onLoadMore=====:");
            }
        });
        adapter3 = new StudyAdapter(StudyAdapter.COURSE_PROGRSMME, new StudyAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position, BaseCourseBean baseCourseBean) {
                // The item is cast to CourseBean because the presenter parses every list it sends
                // as CourseBean objects.
                CourseBean courseBean = (CourseBean) adapter3.getList().get(position);
                if (courseBean != null) {
                    Intent intent = new Intent(getContext(), RecCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    // The details screen gets the course id and a type of 2 inside a Bundle stored
                    // under the data extra.
                    bundle.putInt("course_id", courseBean.getCourse_id());
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }
            }
        });
        recProgramme.setAdapter(adapter3);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (!first_init) {
            // Reloads from page 1 on each return to the screen after it has been paused once.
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
        // ButterKnife clears the bound fields here, so a reply arriving later finds recProgramme
        // null and setData does nothing.
        unbinder.unbind();
    }

    @Override
    public ProgrammentFragmentPresenter createPresenter() {
        return new ProgrammentFragmentPresenter(this);
    }

    /**
     * Example with limit 10: an empty first page hides the list and calls loadMoreFinish(true,
     * false); a later page of 4 items calls loadMoreFinish(false, false), so no more pages are
     * requested; a page of exactly 10 calls loadMoreFinish(false, true) and keeps load-more on.
     */
    @Override
    public void setData(ArrayList<BaseCourseBean> courseBeanList, int status) {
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
            // An empty or failed reply counts as empty data only on the first page; on later pages
            // it just ends loading more.
            if (courseBeanList == null || courseBeanList.size() == 0) {
                recProgramme.loadMoreFinish(status == 0, false);
            } else {
                if (courseBeanList.size() < mPresenter.limit) {
                    recProgramme.loadMoreFinish(false, false);
                } else {
                    recProgramme.loadMoreFinish(false, true);
                }
            }
            // Empty or null replies leave the adapter unchanged, so an empty refresh keeps the old
            // items even though the list is hidden.
            if (courseBeanList != null && courseBeanList.size() > 0) {

                adapter3.update(courseBeanList, status);
            }

        }
    }
}
