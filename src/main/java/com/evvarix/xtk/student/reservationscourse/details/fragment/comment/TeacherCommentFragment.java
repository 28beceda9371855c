/*
 * Shows a teacher's comment list with a star row, per-category count tabs and a paged list fed by
 * TeacherCommentPresenter. The view asks for data through sendStuAssessMessage, passing the uid
 * read from its arguments, a request type (0 for a first page, 1 for the next page) and the
 * current commentType filter. The presenter answers by calling setTeaCommentData with the parsed
 * result and that same type. Opening the view, pulling to refresh and picking a tab all send type
 * 0, while scrolling to the end sends type 1. commentType is state shared by every request path,
 * so refresh and paging stay inside the chosen tab.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.comment;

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
import com.evvarix.xtk.student.bean.StuAssAllBean;
import com.evvarix.xtk.teacher.Bean.StudentAssessBean;
import com.evvarix.xtk.teacher.adapter.StudentAssessAdapter;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.widget.StarBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

@SuppressLint("ValidFragment")
public class TeacherCommentFragment extends PresenterFragment<TeacherCommentPresenter> implements ITeacherCommentFragment {

    /**
     * Builds the fragment with an empty arguments Bundle. onCreateView calls
     * getArguments().getInt("uid"), so the Bundle must exist. A caller wanting a specific uid has
     * to store it under "uid" before the view is created, since getInt yields 0 for a missing key.
     */
    public static TeacherCommentFragment newInstance() {
        Bundle args = new Bundle();

        TeacherCommentFragment fragment = new TeacherCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The presenter gets this fragment as its view, so its results come back through
     * setTeaCommentData below.
     */
    @Override
    public TeacherCommentPresenter createPresenter() {
        return new TeacherCommentPresenter(this);
    }

    /**
     * Layout whose ids the bound fields below refer to.
     */
    @Override
    public int getContentViewResource() {
        return R.layout.tea_comment_fragment;
    }

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_textbook)
    TextView tvTextbook;
    @BindView(R.id.lin_all_star)
    LinearLayout linAllStar;
    @BindView(R.id.tv_all_assess)
    TextView tvAllAssess;
    @BindView(R.id.tv_good_assess)
    TextView tvGoodAssess;
    @BindView(R.id.tv_middle_assess)
    TextView tvMiddleAssess;
    @BindView(R.id.tv_not_good_assess)
    TextView tvNotGoodAssess;
    @BindView(R.id.student_assess)
    SwipeMenuRecyclerView studentAssess;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.starBar)
    StarBar starBar;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.ed_evaluate)
    EditText edEvaluate;
    @BindView(R.id.lin_reply)
    LinearLayout linReply;
    /**
     * Held from the bind in onCreateView until onDestroyView releases it.
     */
    Unbinder unbinder;
    private int commentType = 0;//0全部,1：好评，2：中评，3：差评
    /**
     * A single adapter is reused for every tab and page; setTeaCommentData passes it the request
     * type along with each list.
     */
    private StudentAssessAdapter adapter1;
    /**
     * Read once in onCreateView and sent with every request, so all tabs and pages refer to the
     * same uid.
     */
    private int uid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initRec and the tab styling below, since all of them touch
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        uid = getArguments().getInt("uid");
        initRec();
        // Starts on the all tab (filter 0) with the same styling onViewClicked applies: the chosen
        // tab selected with white text, the others colorblack1. The request uses type 0, so the
        // presenter starts at page 1.
        commentType = 0;
        tvAllAssess.setSelected(true);
        tvAllAssess.setTextColor(getResources().getColor(R.color.white));
        tvGoodAssess.setSelected(false);
        tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
        tvMiddleAssess.setSelected(false);
        tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
        tvNotGoodAssess.setSelected(false);
        tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
        mPresenter.sendStuAssessMessage(uid, 0, commentType);
        return rootView;
    }

    /**
     * Wires pull-to-refresh and the paged list; it runs after binding because every field it
     * touches is a bound view.
     */
    private void initRec() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        studentAssess.setLayoutManager(linearLayoutManager3);
        studentAssess.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not take part in nested scrolling with a
        // scrolling parent.
        studentAssess.setNestedScrollingEnabled(false);
        // Item clicks only log the position.
        adapter1  = new StudentAssessAdapter(new StudentAssessAdapter.OnClickListener() {
            @Override
            public void onClick(int position, StudentAssessBean bean) {
                Log.i(TAG, " position="+position );
            }
        });
        // Sets the same flag pair that a page of 10 or more items produces in setTeaCommentData,
        // before any data has arrived.
        studentAssess.loadMoreFinish(false, true);
        studentAssess.useDefaultLoadMore();
        studentAssess.setLoadMoreListener(mLoadMoreListener);
        studentAssess.setAdapter(adapter1);

    }

    /**
     * 刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After a 500 ms delay, reloads page 1 of the current tab. commentType is read when
            // the Runnable runs, so a tab picked during the delay is the one requested.
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendStuAssessMessage(uid, 0, commentType);
                }
            }, 500);
        }
    };

    /**
     * 加载更多监听
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // After 500 ms, asks for the next page (type 1), which makes the presenter advance its
            // page counter, keeping the current filter.
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendStuAssessMessage(uid, 1, commentType);

                }
            }, 500);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so a presenter response arriving later is dropped by
        // the null checks in showStarSum and setTeaCommentData.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_all_assess, R.id.tv_good_assess, R.id.tv_middle_assess, R.id.tv_not_good_assess})
    public void onViewClicked(View view) {
        // Ignores the click when ButtonUtils.isFastDoubleClick returns true for this view's id.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // Each case sets commentType and marks only the chosen tab selected with white text,
        // setting the other three to colorblack1. It then reloads with type 0, so the presenter
        // resets to page 1 for the new filter.
        switch (view.getId()) {
            case R.id.tv_all_assess:
                commentType = 0;
                tvAllAssess.setSelected(true);
                tvAllAssess.setTextColor(getResources().getColor(R.color.white));
                tvGoodAssess.setSelected(false);
                tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvMiddleAssess.setSelected(false);
                tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvNotGoodAssess.setSelected(false);
                tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                mPresenter.sendStuAssessMessage(uid, 0, commentType);
                break;
            case R.id.tv_good_assess:
                commentType = 1;
                tvAllAssess.setSelected(false);
                tvAllAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvGoodAssess.setSelected(true);
                tvGoodAssess.setTextColor(getResources().getColor(R.color.white));
                tvMiddleAssess.setSelected(false);
                tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvNotGoodAssess.setSelected(false);
                tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                mPresenter.sendStuAssessMessage(uid, 0, commentType);
                break;
            case R.id.tv_middle_assess:
                commentType = 2;
                tvAllAssess.setSelected(false);
                tvAllAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvGoodAssess.setSelected(false);
                tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvMiddleAssess.setSelected(true);
                tvMiddleAssess.setTextColor(getResources().getColor(R.color.white));
                tvNotGoodAssess.setSelected(false);
                tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                mPresenter.sendStuAssessMessage(uid, 0, commentType);
                break;
            case R.id.tv_not_good_assess:
                commentType = 3;
                tvAllAssess.setSelected(false);
                tvAllAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvGoodAssess.setSelected(false);
                tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvMiddleAssess.setSelected(false);
                tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                tvNotGoodAssess.setSelected(true);
                tvNotGoodAssess.setTextColor(getResources().getColor(R.color.white));
                mPresenter.sendStuAssessMessage(uid, 0, commentType);
                break;
        }
    }


    /**
     * Rebuilds the star row as five images, the first LightenUpSum of them lit. For LightenUpSum
     * 3, i = 0..2 pass (i + 1) <= 3 and get star_icon, while i = 3 and 4 get un_star_icon. A value
     * of 5 or more lights all five, and 0 or less lights none.
     */
    public void showStarSum(int LightenUpSum) {
        if (linAllStar != null) {
            // Cleared first because this runs on every response; without it each response would
            // append five more stars.
            linAllStar.removeAllViews();
            for (int i = 0; i < 5; i++) {
                ImageView image = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                image.setLayoutParams(params);
                if ((i + 1) <= LightenUpSum) {
                    image.setImageDrawable(getResources().getDrawable(R.mipmap.star_icon));
                } else {
                    image.setImageDrawable(getResources().getDrawable(R.mipmap.un_star_icon));
                }
                linAllStar.addView(image);
            }
        }

    }

    /**
     * Applies one presenter result, where status is the request type: 0 for a first page and 1 for
     * a later one. A null bean changes nothing, not even the refresh indicator.
     */
    @Override
    public void setTeaCommentData(StuAssAllBean stuAssBean, int status) {
        if (stuAssBean != null) {
            // The lit star count comes from getPositive_ratio.
            showStarSum(stuAssBean.getPositive_ratio());
            // These four are nulled together with the other bound views on unbind, so this check
            // also guards tvEmpty, mRefreshLayout and studentAssess below.
            if (tvAllAssess != null && tvGoodAssess != null && tvMiddleAssess != null && tvNotGoodAssess != null) {
                // Tab labels show counts, e.g. a total of 12 gives 全部(12). They are rewritten on
                // every response, whatever tab was asked for.
                tvAllAssess.setText("全部(" + stuAssBean.getTotal_comments() + ")");
                tvGoodAssess.setText("好评(" + stuAssBean.getTotal_comments1() + ")");
                tvMiddleAssess.setText("中评(" + stuAssBean.getTotal_comments2() + ")");
                tvNotGoodAssess.setText("差评(" + stuAssBean.getTotal_comments3() + ")");
                if (stuAssBean.getList() != null) {
                    List<StudentAssessBean> stuAssList = stuAssBean.getList();
                    // A non-empty list hides the empty text, shows the list and goes to the
                    // adapter with the status.
                    if (stuAssList != null && stuAssList.size() != 0) {
                        tvEmpty.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        adapter1.update(stuAssList, status);
                    } else {
                        // An empty first page shows the empty text instead of the list; an empty
                        // later page leaves the shown list as it is.
                        if (status == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Stops the refresh indicator for every non-null result, including one whose list
                // is null.
                mRefreshLayout.setRefreshing(false);
                if (stuAssBean.getList() != null && stuAssBean.getList().size() != 0) {

                    // Worked cases: 7 items give (false, false) and 20 items give (false, true),
                    // so any page under 10 is treated as the last.
                    if (stuAssBean.getList().size() < 10) {
                        studentAssess.loadMoreFinish(false, false);
                    } else {
                        studentAssess.loadMoreFinish(false, true);
                    }
                } else {
                    // With no items, the first flag is true only for a first page: status 0 gives
                    // (true, false) and status 1 gives (false, false).
                    studentAssess.loadMoreFinish(status == 0, false);
                }

            }
        }
    }

}
