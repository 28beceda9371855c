/*
 * Shows a course's comment list with pull-to-refresh and paging, a row of five total-rating stars,
 * and a dialog that either posts a rated comment or replies to a tapped comment, depending on the
 * mode given as type. The constructor stores the course id, mode and paid flag. onCreateView binds
 * the views, sets up the list, sets visibility by mode and asks the presenter for page 1. The
 * presenter then calls back setEvaluateList, setAllStar and setReply. Taps on list items and on
 * the comment icon both lead to showDialog, which routes the dialog's result to one of two
 * presenter posts.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.evaluate;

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
 * The lint check is silenced because the fragment takes its state through a constructor with
 * arguments instead of an arguments Bundle.
 */
@SuppressLint("ValidFragment")
public class EvaluateFragment extends PresenterFragment<EvaluateFragmentPresenter> implements IEvaluateFragment {

    @BindView(R.id.student_assess)
    SwipeMenuRecyclerView studentAssess;
    /**
     * Kept so onDestroyView can release the view bindings made in onCreateView.
     */
    Unbinder unbinder;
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
     * Sent with every list request and with every new comment.
     */
    private int course_id;
    /**
     * Selects the mode. In mode 1, item taps open a reply dialog. In mode 2, the star bar shows
     * and the comment icon shows only when isPay is true. Mode 3 hides the icon, and any other
     * value hides both.
     */
    private int type;
    private StuAssessAdapter adapter1;
    /**
     * Holds the id of the last tapped comment. It is only set in mode 1 and is read when a reply
     * is sent.
     */
    private int comment_id;
    /**
     * Only ever set to 2 here, and it is sent as the reply type with the comment id.
     */
    private int replyType;
    private boolean isPay;


    public EvaluateFragment(int course_id, int type, boolean isPay) {
        this.course_id = course_id;
        this.type = type;
        this.isPay = isPay;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initRec and the visibility changes, since both use the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initRec();
        if (type == 2){
          //如果购买了，显示评论，没有购买，不显示评论

            if (isPay){
                ivDialogComment.setVisibility(View.VISIBLE);
            }else {
                ivDialogComment.setVisibility(View.GONE);
            }
            starBar.setVisibility(View.VISIBLE);

        }else if (type == 3){
            ivDialogComment.setVisibility(View.GONE);
        }else {
            // INVISIBLE keeps the star bar's space in the layout, while GONE would collapse it.
            starBar.setVisibility(View.INVISIBLE);
            ivDialogComment.setVisibility(View.GONE);
        }
        // Status 0 makes the presenter reset to page 1.
        mPresenter.sendEvluateMessage(course_id, 0);
        toDealStar();
        return rootView;
    }

    private void toDealStar() {

        // Restricts the bar to whole stars. The listener only logs the mark; the star count that
        // gets posted comes from the dialog.
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                LogUtils.e(TAG," mark :: "+mark);
            }
        });

    }



    /**
     * Rebuilds the row as five ImageViews and lights the first lightenUpSum of them. For example,
     * with 3, i = 0, 1 and 2 pass i + 1 <= 3 and are lit, while i = 3 and 4 are unlit. Zero or
     * less leaves all five unlit, and 5 or more lights all five.
     */
    public void showStarSum(int lightenUpSum, LinearLayout linAllStar) {
        if (linAllStar != null) {
            // Clearing first stops repeated calls from stacking more than five stars.
            linAllStar.removeAllViews();
        }
        for (int i = 0; i < 5; i++) {
            ImageView image = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            image.setLayoutParams(params);
            if (i + 1 <= lightenUpSum) {
                image.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.star_icon));
            } else {
                image.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.un_star_icon));
            }
            linAllStar.addView(image);
        }

    }


    /**
     * Waits 500 ms on the list's message queue, then reloads page 1 with status 0.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendEvluateMessage(course_id, 0);
                }
            }, 500);
        }
    };

    /**
     * Status 1 makes the presenter step to the next page, and the adapter receives that status
     * with the results.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendEvluateMessage(course_id, 1);
                }
            }, 500);
        }
    };

    private void initRec() {

        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        studentAssess.setLayoutManager(linearLayoutManager);
        studentAssess.setHasFixedSize(true);
        studentAssess.setNestedScrollingEnabled(false);
        // Only mode 1 reacts to taps. If the comment icon is visible and the same comment is
        // tapped again, the icon is hidden. Otherwise the comment's id is stored, replyType is set
        // to 2, and a dialog without stars opens.
        adapter1 = new StuAssessAdapter(new StuAssessAdapter.OnClickListener() {
            @Override
            public void onClick(int position, EvaluateBean bean) {
                Log.i(TAG, " position=" + position);
                if (type == 1){
                    if (ivDialogComment.getVisibility() == View.VISIBLE){
                        if (comment_id == bean.getId()){
                            // 隐藏
                            ivDialogComment.setVisibility(View.GONE );
                        }else {
                            // 显示
                            comment_id = bean.getId();
                            replyType = 2;// 老师回复学生评论
                            showDialog(true);
                        }
                    }else {
                        comment_id = bean.getId();
                        replyType = 2;// 老师回复学生评论
                        showDialog(true);
                    }
                }



            }
        });
        // Arguments are dataEmpty false and hasMore true, so load-more is armed before the first
        // page arrives.
        studentAssess.loadMoreFinish(false, true);
        studentAssess.useDefaultLoadMore(); // 使用默认的加载更多的View
        studentAssess.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。
        studentAssess.setAdapter(adapter1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbind call is guarded because the binding's unbind throws IllegalStateException
        // when its bindings are already cleared.
        try {
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setEvaluateList(List<EvaluateBean> mEvalutaList, int status) {
        if (adapter1 != null) {
            // The mode is passed along so the adapter can render by mode.
            adapter1.update(mEvalutaList, status, type);
        }
        if (status == 0) {
            mRefreshLayout.setRefreshing(false);
            if (mEvalutaList == null || mEvalutaList.size() == 0 ){
                noDataView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }else {
                noDataView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
        if (mEvalutaList != null && mEvalutaList.size() != 0) {
            if (mEvalutaList.size() < 10) {
                // 如果没有更多数据了，已经显示了，这时，不显示任何View。
                studentAssess.loadMoreFinish(false, false);
            } else {
                studentAssess.loadMoreFinish(false, true);
            }
        } else {
            studentAssess.loadMoreFinish(status == 0, false);
        }


    }




    @Override
    public void setReply(String content) {
        edEvaluate.setText(content);
        if (type == 1){
            ivDialogComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAllStar(int allStar) {
        showStarSum(allStar,linAllStar);
    }


    /**
     * Skips the click when ButtonUtils reports a rapid repeat. Stars are shown in the dialog
     * except in mode 1, where the stored comment_id and replyType are reused.
     */
    @OnClick(R.id.iv_dialog_comment)
    public void onViewClicked() {
        if (ButtonUtils.isFastDoubleClick(ivDialogComment.getId())) {
            return;
        }
        showDialog(type != 1);
    }



    /**
     * Routes the dialog's result. Mode 1 sends a reply to comment_id, which ignores starNum. Every
     * other mode posts a new course comment with the chosen stars.
     */
    public void showDialog(boolean isShowStar) {

        CommentDialog commentDialog = new CommentDialog(getActivity(),isShowStar);
        commentDialog.setListener(new CommentDialog.OnPulishListenter() {
            @Override
            public void onClick(float starNum, String content) {
                if (type == 1){
                    mPresenter.sendTeacherReply(comment_id,replyType,content);
                }else{
                    mPresenter.sendCommentAdd(course_id, starNum, content);
                }
            }


        });
        commentDialog.show();

    }


}
