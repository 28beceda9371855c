/*
 * Shows the student's signed-up live courses in a paged list with pull-to-refresh and load-more,
 * and lets the student open a course, request a refund, open the evaluation screen or confirm an
 * order. Every user action is forwarded to SignUpFragmentPresenter, and the presenter answers
 * through setData with status 0 for a first-page reply and 1 for a later page. Pull-to-refresh, a
 * resume after a pause, and a successful refund or confirmation all restart paging at page 1.
 * Scrolling to the end of the list asks for the next page.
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
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.myteacherevaluation.MyEvaluationActivityView;
import com.evvarix.xtk.teacher.Bean.BaseCourseBean;
import com.evvarix.xtk.teacher.Bean.CourseBean;
import com.evvarix.xtk.util.RecyclerViewSpacingItemDecoration;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class SignUpFragment extends PresenterFragment<SignUpFragmentPresenter> implements ISignUpFragmentView{
    @BindView(R.id.rec_sign_up)
    SwipeMenuRecyclerView reSignUp;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it so the bound
     * views are not kept past the view's life.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private StudyAdapter adapter2;
    private CustomPromptDialog customPromptDialog;
    /**
     * Stays true until the first onPause, so the first onResume does not send a second page-1
     * request next to the one sent from the presenter's onCreate.
     */
    private boolean first_init=true;

    public static SignUpFragment newInstance() {

        // The arguments bundle is left empty, because the presenter loads the list without any
        // input.
        Bundle args = new Bundle();

        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Binding happens here, so the @BindView fields are set before onViewCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getContentViewResource() {
        return R.layout.fragment_sign_up;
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
        reSignUp.addItemDecoration(new RecyclerViewSpacingItemDecoration(1, 30, false));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        reSignUp.setLayoutManager(linearLayoutManager2);
        reSignUp.setHasFixedSize(true);
        // loadMoreFinish takes (dataEmpty, hasMore); starting with hasMore true lets the load-more
        // footer trigger before any reply arrives, and setData adjusts both flags later.
        reSignUp.loadMoreFinish(false,true);
        reSignUp.useDefaultLoadMore();
        reSignUp.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks the presenter for the next page; the reply comes back through setData with
                // status 1.
                mPresenter.sendOrderLoadMore();
                Log.e("自定义标签", "类名==AppointmentFragment方法名==onLoadMore=====:");
            }
        });
        adapter2 = new StudyAdapter(StudyAdapter.COURSE_SIGN_UP, new StudyAdapter.OnClickListener() {
            @Override
            public void onClick(int course, int position, BaseCourseBean baseCourseBean) {
                // The row is looked up by position in the adapter's list and cast to CourseBean,
                // so the list must hold CourseBean items, which the presenter's Gson parsing
                // provides.
                CourseBean courseBeanItems = (CourseBean) adapter2.getList().get(position);
                // A status of 4 opens nothing; any other status opens the live course details.
                if (courseBeanItems.getStatus() != 4) {
                    // 直播课
                    Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", courseBeanItems.getCourse_id());
                    // The course id travels inside a Bundle stored under the "data" extra, not as
                    // a top-level extra, so the details screen must read it from that bundle.
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }

            }
        });

        adapter2.setOnItemCancelListener(new StudyAdapter.OnItemCancelListener() {
            @Override
            public void onCancelClick(int i, int status) {
                // Status 1 takes the refund path behind a confirmation dialog; any other status
                // opens the evaluation screen instead.
                if (status == 1) {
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
                            // The row is read from index i only when the submit button is tapped,
                            // and its order number and id go to cancleClass, which reloads page 1
                            // on success.
                            CourseBean bean = (CourseBean) adapter2.getList().get(i);
                            mPresenter.cancleClass(bean.getNo(), bean.getId());
                        }
                    });
                    customPromptDialog.show();
                } else {
                        CourseBean bean = (CourseBean) adapter2.getList().get(i);
                        // The evaluation screen gets the course id, its from value, and the
                        // teacher avatar and nickname as separate extras.
                        Intent intent = new Intent(getActivity(), MyEvaluationActivityView.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("from", bean.getFrom());
                        intent.putExtra("teacher_img_url",  bean.getAvatar());
                        intent.putExtra("teacher_name", bean.getNickname());
                        startActivity(intent);
                }
            }
        });

        adapter2.setOnItemConfirmListener(new StudyAdapter.OnItemConfirmListener() {
            @Override
            public void onConfirmClick(int i, int status) {
                CourseBean bean = (CourseBean) adapter2.getList().get(i);
                // The id is sent as a string with a fixed type of "1"; on success the presenter
                // reloads page 1.
                mPresenter.confirmOrder(String.valueOf(bean.getId()), "1");
            }
        });
        reSignUp.setAdapter(adapter2);

    }

    @Override
    public void onResume() {
        Log.e(TAG, "onResume: 报名" );
        super.onResume();
        // Reloads page 1 when returning after a pause, so changes made elsewhere show up; the very
        // first resume is skipped.
        if(!first_init){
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
        unbinder.unbind();
    }

    @Override
    public SignUpFragmentPresenter createPresenter() {
        return new SignUpFragmentPresenter(this);
    }

    @Override
    public void setData(ArrayList<BaseCourseBean> courseBeanList, int status) {
        // Replies can arrive after onDestroyView, when ButterKnife has cleared reSignUp, so
        // nothing is touched then.
        if (reSignUp != null) {
            // Status 0 marks a first-page reply: the refresh spinner stops and the list is hidden
            // when there are no rows.
            if (status == 0) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
                if (courseBeanList != null && courseBeanList.size() > 0) {
                    reSignUp.setVisibility(View.VISIBLE);
                } else {
                    reSignUp.setVisibility(View.GONE);
                }
            }
            // With no rows, a first page is marked empty and a later page just ends paging. A full
            // page of limit rows, e.g. 10 of 10, keeps paging on. A short page, e.g. 7 of 10, ends
            // it.
            if (courseBeanList == null || courseBeanList.size() == 0) {
                reSignUp.loadMoreFinish(status == 0, false);
            } else {
                if (courseBeanList.size() < mPresenter.limit) {
                    reSignUp.loadMoreFinish(false, false);
                } else {
                    reSignUp.loadMoreFinish(false, true);
                }
            }
            // The adapter is updated only when there are rows, so an empty first page leaves the
            // old rows in the adapter while the list is hidden.
            if (courseBeanList != null && courseBeanList.size() > 0)
                adapter2.update(courseBeanList, status);
        }
    }


}
