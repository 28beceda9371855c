/*
 * Shows a course's evaluations in a list with pull-to-refresh and paged loading, a five-star
 * summary row, and a dialog for posting. The fragment asks its presenter for data through
 * sendEvluateMessage, passing 0 to reload or 1 for the next page. The presenter answers through
 * setEvaluateList, setAllStar and setReply. The constructor's type value decides which widgets
 * show. It also decides whether the dialog replies to a tapped item (type 1) or posts a new
 * evaluation with stars. Views are bound in onCreateView and released in onDestroyView, so the
 * view fields are only usable between those two calls.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.evaluate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.adapter.StuAssessAdapter;
import com.evvarix.xtk.student.bean.EvaluateBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.custom.CommentDialog;
import com.evvarix.xtk.util.widget.StarBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * The lint check is silenced because the fragment takes its course id and mode through a
 * constructor rather than an arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class EvaluateFragment extends PresenterFragment<EvaluateFragmentPresenter> implements IEvaluateFragment {
    Unbinder unbinder;
    @BindView(R.id.student_assess)
    SwipeMenuRecyclerView studentAssess;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.ed_evaluate)
    EditText edEvaluate;
    @BindView(R.id.lin_all_star)
    LinearLayout linAllStar;
    @BindView(R.id.iv_dialog_comment)
    ImageView ivDialogComment;
    @BindView(R.id.no_data_view)
    View noDataView;
    /**
     * Sent with every list request and with each new evaluation.
     */
    private int course_id;
    private StuAssessAdapter adapter1;
    /**
     * Display mode: 1 replies to tapped items, 2 shows the star bar and comment icon, 3 hides the
     * icon, and any other value hides both.
     */
    private int type;
    /**
     * Id of the evaluation last tapped in mode 1; it is the target of sendTeacherReply.
     */
    private int comment_id;
    /**
     * Set to 2 before each reply dialog and sent as the reply's type field.
     */
    private int replyType;


    public EvaluateFragment(int course_id,int type) {
        this.course_id=course_id;
        this.type=type;
    }

    @Override
    public EvaluateFragmentPresenter createPresenter() {
        return new EvaluateFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.evaluate_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        initRec();
        // Type 3 leaves the star bar as the layout declares it. The final branch uses INVISIBLE,
        // so the star bar keeps its space while hidden.
        if (type == 2) {
            ivDialogComment.setVisibility(View.VISIBLE);
            starBar.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            ivDialogComment.setVisibility(View.GONE);
        } else {
            starBar.setVisibility(View.INVISIBLE);
            ivDialogComment.setVisibility(View.GONE);
        }
        // The first load uses status 0, so the presenter resets to page 1.
        mPresenter.sendEvluateMessage(course_id, 0);
        toDealStar();
        return root;
    }

    private void toDealStar() {
        // Whole-star marks only; the listener just logs the value, and the posted star count comes
        // from the dialog's own callback.
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                LogUtils.e(TAG, " mark :: " + mark);
            }
        });
    }

    /**
     * Draws five star images, lighting the first lightenUpSum of them. For example, 3 lights
     * indexes 0 to 2, because i + 1 is at most 3, and leaves 3 and 4 unlit. Any value of 0 or
     * below shows all unlit, and 5 or more shows all lit.
     */
    public void showStarSum(int lightenUpSum, LinearLayout linAllStar) {
        if (linAllStar != null) {
            // Clearing first keeps repeated calls from piling up more than five stars.
            linAllStar.removeAllViews();
        }
        for (int i = 0; i < 5; i++) {
            ImageView image = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(params);
            if (i + 1 <= lightenUpSum) {
                image.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.star_icon));
            } else {
                image.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.un_star_icon));
            }
            linAllStar.addView(image);
        }
    }

    private void initRec() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        studentAssess.setLayoutManager(linearLayoutManager);
        studentAssess.setHasFixedSize(true);
        studentAssess.setNestedScrollingEnabled(false);
        // Clicks only act in mode 1. Tapping the same item again while the icon is visible hides
        // the icon. Any other tap records the item's id and opens a reply dialog.
        adapter1 = new StuAssessAdapter(new StuAssessAdapter.OnClickListener() {
            @Override
            public void onClick(int position, EvaluateBean bean) {
                Log.i(TAG,  " position=" + position);
                if (type == 1) {
                    if (ivDialogComment.getVisibility() == View.VISIBLE) {
                        if (comment_id == bean.getId()) {
                            ivDialogComment.setVisibility(View.GONE);
                        } else {
                            comment_id = bean.getId();
                            replyType = 2;
                            showDialog(true);
                        }
                    }else {
                        comment_id = bean.getId();
                        replyType = 2;
                        showDialog(true);
                    }
                }
            }
        });
        // Arms the load-more footer before the first page arrives: not empty, and more may follow.
        studentAssess.loadMoreFinish(false, true);
        studentAssess.useDefaultLoadMore();
        studentAssess.setLoadMoreListener(mLoadMoreListener);
        studentAssess.setAdapter(adapter1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException when the bindings are already cleared, so the call
        // is guarded.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEvaluateList(List<EvaluateBean> mEvalutaList, int status) {
        if (adapter1 != null) {
            adapter1.update(mEvalutaList, status,type);
        }
        // Only a reload stops the refresh spinner and switches to the empty view. An empty next
        // page leaves the items already shown in place.
        if (status == 0) {
            mRefreshLayout.setRefreshing(false);
            if (mEvalutaList == null || mEvalutaList.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
        // The first argument marks empty data and the second says whether more remains. An empty
        // reload reports empty data. A page of 7 items gives (false, false) and stops further
        // loading. A page of 10 or more keeps load-more active.
        if (mEvalutaList == null || mEvalutaList.size() == 0) {
            studentAssess.loadMoreFinish(status == 0, false);
        } else {
            if (mEvalutaList.size() < 10) {
                studentAssess.loadMoreFinish(false, false);
            } else {
                studentAssess.loadMoreFinish(false, true);
            }
        }
    }

    @Override
    public void setReply(String content) {
        // The presenter passes "" after a successful post, which clears the input box.
        edEvaluate.setText(content);
        if (type == 1) {
            ivDialogComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAllStar(int allStar) {
        showStarSum(allStar, linAllStar);
    }

    /**
     * load more monitor.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Waits 500 ms, then requests with status 1, which makes the presenter advance its
            // page counter by one.
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendEvluateMessage(course_id, 1);
                }
            }, 500);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // A refresh reloads from page 1 after the same 500 ms delay.
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendEvluateMessage(course_id, 0);
                }
            }, 500);
        }
    };

    @OnClick(R.id.iv_dialog_comment)
    public void onViewClicked() {
        // Repeated taps within the utility's window, keyed by this view's id, are ignored.
        if (ButtonUtils.isFastDoubleClick(ivDialogComment.getId())) return;
        // In mode 1 the icon opens a dialog without star input; every other mode includes stars.
        showDialog(type != 1);
    }

    public void showDialog(boolean isShowStar) {
        CommentDialog commentDialog = new CommentDialog(getActivity(), isShowStar);
        commentDialog.setListener(new CommentDialog.OnPulishListenter() {
            @Override
            public void onClick(float starNum, String content) {
                // Mode 1 sends a reply to comment_id using replyType. Every other mode posts a new
                // evaluation for the course with the chosen star count.
                if (type == 1) {
                    mPresenter.sendTeacherReply(comment_id, replyType, content);
                } else {
                    mPresenter.sendCommentAdd(course_id, starNum, content);
                }
            }
        });
        commentDialog.show();
    }
}
