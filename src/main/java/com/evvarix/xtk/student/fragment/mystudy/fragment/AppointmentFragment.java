/*
 * Shows the student's appointment courses in a swipe-menu list with pull-to-refresh and load-more,
 * backed by AppointFragmentPresenter. Scrolling to the end asks the presenter for the next page.
 * Replies come back through setData, which merges pages into courseBeanList and sets the load-more
 * state. Item taps open a details screen. The cancel button either asks for confirmation and calls
 * cancleClass or opens the evaluation screen, and the confirm button calls confirmOrder. All three
 * look the item up in courseBeanList by adapter position. Each resume after a pause reloads page
 * 1.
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
import com.evvarix.xtk.student.bean.AppointmentBean;
import com.evvarix.xtk.student.fragment.mystudy.fragment.details.MyStudyLiveCoureseDetailsView;
import com.evvarix.xtk.student.myteacherevaluation.MyEvaluationActivityView;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.util.RecyclerViewSpacingItemDecoration;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class AppointmentFragment extends PresenterFragment<AppointFragmentPresenter> implements IAppointFragmentView {

    @BindView(R.id.rec_appointment)
    SwipeMenuRecyclerView recAppointment;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;

    private StudyAdapter adapter1;
    /**
     * Every page merged so far, copied from the presenter's lists; the click handlers index into
     * it with adapter positions.
     */
    private ArrayList<BaseCourseBean> courseBeanList;
    private CustomPromptDialog customPromptDialog;

    /**
     * Stays true until the first onPause, so the first resume does not add a reload of its own.
     */
    boolean first_init = true;

    public static AppointmentFragment newInstance() {
        Bundle args = new Bundle();
        AppointmentFragment fragment = new AppointmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        // Binds the @BindView fields to this view; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.fragment_appointment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.sendOrderMessage();
            }
        });
        recAppointment.addItemDecoration(new RecyclerViewSpacingItemDecoration(1, 30, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recAppointment.setLayoutManager(linearLayoutManager);
        recAppointment.setHasFixedSize(true);
        // The arguments are dataEmpty and hasMore. The list starts as not empty with more to load,
        // so load-more is ready before the first page arrives.
        recAppointment.loadMoreFinish(false, true);
        recAppointment.useDefaultLoadMore();
        recAppointment.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter tracks the page number; this call only asks for the next page.
                mPresenter.sendOrderLoadMore();
                Log.e("自定义标签", "类名==" + "AppointmentFragment" + "方法名==" + "onLoadMore=====:" );
            }
        });

        adapter1 = new StudyAdapter(StudyAdapter.COURSE_APPOINTMENT, new StudyAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position,BaseCourseBean baseCourseBean) {
                // `position` indexes courseBeanList, which holds the last non-empty page 1 plus
                // any later pages passed to setData. Items whose status is 4 open no details screen.
                AppointmentBean courseBean=(AppointmentBean) courseBeanList.get(position);
                if(courseBean.getStatus()!=4){
                    Intent intent=new Intent(getActivity(), MyStudyLiveCoureseDetailsView.class);
                    intent.putExtra("appointmentBean",courseBean);
                    intent.putExtra("classStatus",course);
                    startActivity(intent);
                }

            }
        });
        adapter1.setOnItemCancelListener(new StudyAdapter.OnItemCancelListener() {
            @Override
            public void onCancelClick(final int i, int status) {
                //“status”:1 取消、退款；2 去评价
                if (status == 1) {
                    // The dialog is kept in a field so both button listeners can dismiss it; each
                    // tap builds a new one.
                    customPromptDialog = new CustomPromptDialog(getActivity(), 1);
                    customPromptDialog.setTitle("温馨提示");
                    customPromptDialog.setMessage("您确定要申请退款吗?");
                    customPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                        @Override
                        public void onClickLister() {
                            customPromptDialog.dismiss();
                        }
                    });
                    customPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {
                        @Override
                        public void onClickLister() {
                            customPromptDialog.dismiss();
                            // Sends the order's trade number to the presenter, which reloads page
                            // 1 on success.
                            AppointmentBean bean = (AppointmentBean) courseBeanList.get(i);
                            mPresenter.cancleClass(bean.getNo(), bean.getId());
                        }
                    });
                    customPromptDialog.show();
                } else {
                    // Any status other than 1 opens the evaluation screen with the item's id,
                    // source and teacher details.
                    AppointmentBean bean = (AppointmentBean) courseBeanList.get(i);
                    Intent intent = new Intent(getActivity(), MyEvaluationActivityView.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("from", bean.getFrom());
                    intent.putExtra("teacher_img_url", bean.getAvatar());
                    intent.putExtra("teacher_name", bean.getNickname());
                    startActivity(intent);
                }
            }
        });

        adapter1.setOnItemConfirmListener(new StudyAdapter.OnItemConfirmListener() {
            @Override
            public void onConfirmClick(int i, int status) {
                AppointmentBean bean = (AppointmentBean) courseBeanList.get(i);
                // The id is sent as a string, and "2" is passed as the type argument.
                mPresenter.confirmOrder(String.valueOf(bean.getId()), "2");
            }
        });
        recAppointment.setAdapter(adapter1);
    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume: ");
        super.onResume();
        // Reloads page 1 on every resume except the first.
        if (!first_init) {
            mPresenter.sendOrderMessage();
        }
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause: ");
        super.onPause();
        first_init = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which is why setData checks recAppointment for null
        // before touching the list.
        unbinder.unbind();
    }

    @Override
    public AppointFragmentPresenter createPresenter() {
        return new AppointFragmentPresenter(this);
    }

    @Override
    public void setData(ArrayList<BaseCourseBean> courseBeanList ,int status) {
        // A reply can arrive after the view is gone; nothing is updated in that case.
        if(null!=recAppointment){
            // Only a non-empty page changes the stored list. Page 1 replaces it with a copy and a
            // later page appends. The first page ever stored is copied even if it came with status
            // 1.
            if (courseBeanList != null&&courseBeanList.size()>0) {
                if (status == 0 || this.courseBeanList == null) {
                    this.courseBeanList = new ArrayList<>(courseBeanList);
                } else {
                    this.courseBeanList.addAll(courseBeanList);
                }
            }
            if (adapter1 != null) {
                // The adapter receives only this page and the status, including a null page after
                // a failure.
                adapter1.update(courseBeanList, status);
            }
           // For page 1 the refresh spinner stops, and an empty or failed first page hides the
           // list.
           if (status == 0) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if(courseBeanList != null&&courseBeanList.size()>0){
                    recAppointment.setVisibility(View.VISIBLE);
                }else {
                    recAppointment.setVisibility(View.GONE);
                }


            }
           
            // With limit 10, an empty or failed page 1 gives (true, false) and an empty later page
            // gives (false, false). A page of 7 ends loading with (false, false), and a full page
            // of 10 keeps load-more on with (false, true).
            if (courseBeanList == null || courseBeanList.size() == 0){
                recAppointment.loadMoreFinish(status == 0, false);
            }else if (courseBeanList.size() < mPresenter.limit) {
                recAppointment.loadMoreFinish(false, false);
            } else {
                recAppointment.loadMoreFinish(false, true);
            }
        }

    }

}
