/*
 * Activity that shows a teacher's student assessments: the satisfaction percentage, counts per
 * category, a paged list with pull-to-refresh and load-more, and a reply dialog. Refresh and
 * load-more ask the presenter for page 1 or for the next page after a 500 ms delay. Each response
 * comes back through setStuAssData, which clears stuAssList or appends to it and shows either the
 * whole list or the subset matching the selected category. The category tabs filter stuAssList
 * locally without a network call and keep currSelectType, so later pages stay filtered. Tapping a
 * comment records its id and opens a CommentDialog, whose publish action sends the reply through
 * the presenter.
 */
package com.evvarix.xtk.teacher.studentassess;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.StuAssAllBean;
import com.evvarix.xtk.teacher.Bean.StuGenComBean;
import com.evvarix.xtk.teacher.Bean.StudentAssessBean;
import com.evvarix.xtk.teacher.adapter.StudentAssessAdapter;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.custom.CommentDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件描述：学生评价界面View
 */

public class StudentAssessView extends PresenterActivity<StudentAssessPresenter> implements IStudentAssessView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.tv_all_assess)
    TextView tvAllAssess;
    @BindView(R.id.tv_good_assess)
    TextView tvGoodAssess;
    @BindView(R.id.tv_middle_assess)
    TextView tvMiddleAssess;
    @BindView(R.id.tv_not_good_assess)
    TextView tvNotGoodAssess;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.student_assess)
    SwipeMenuRecyclerView studentAssess;
    @BindView(R.id.lin_all_star)
    LinearLayout linAllStar;
    @BindView(R.id.ed_evaluate)
    EditText edEvaluate;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.lin_reply)
    LinearLayout linReply;

    /**
     * Created in initRec and fed either the full stuAssList or the filtered stuAssList1.
     */
    private StudentAssessAdapter adapter1;
    /**
     * Holds every comment loaded so far across pages. It is created in onViewInit before any
     * response can arrive, cleared by a type-0 response and appended to by the others.
     */
    private List<StudentAssessBean> stuAssList;

    /**
     * Pull-to-refresh asks for page 1 again, posted 500 ms later on the list view. The spinner is
     * stopped in setStuAssData once the response arrives.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendStuAssessMessage(0);
                }
            }, 500);
        }
    };

    /**
     * Load-more asks for the next page after the same 500 ms delay. setStuAssData decides through
     * loadMoreFinish whether further pages may be requested.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            studentAssess.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendStuAssessMessage(1);
                }
            }, 500);
        }
    };

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    /**
     * lightenUpSum is the user's positive ratio, shown as a percentage. pageType 0 replaces
     * stuAssList and 1 appends to it. Category counts come from type_count, where entries of type
     * 0 to 3 label the all, good, middle and bad tabs; entries of any other type are ignored.
     */
    @Override
    public void setStuAssData(StuAssAllBean stuAssBean, int lightenUpSum, int pageType) {
        showStarSum(lightenUpSum);
        // A null type_count leaves the tab labels as they were.
        if (stuAssBean.getType_count() != null) {
            for (int i = 0, size = stuAssBean.getType_count().size(); i < size; i++) {
                StuGenComBean stuGenComBean = stuAssBean.getType_count().get(i);
                switch (stuGenComBean.getType()) {
                    case 0:
                        tvAllAssess.setText("全部(" + stuGenComBean.getNum() + ")");
                        break;
                    case 1:
                        tvGoodAssess.setText("好评(" + stuGenComBean.getNum() + ")");
                        break;
                    case 2:
                        tvMiddleAssess.setText("中评(" + stuGenComBean.getNum() + ")");
                        break;
                    case 3:
                        tvNotGoodAssess.setText("差评(" + stuGenComBean.getNum() + ")");
                        break;
                }
            }

        }
        // Only a non-empty page changes the data: an empty or missing list leaves stuAssList and
        // the adapter untouched.
        if (stuAssBean.getList() != null && stuAssBean.getList().size() > 0) {
            if (pageType == 0) {
                stuAssList.clear();
            }
            stuAssList.addAll(stuAssBean.getList());
            if (stuAssList == null || stuAssList.size() == 0) {
                if (pageType == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    studentAssess.setVisibility(View.GONE);
                }
            } else {
                // With a category tab active, new data goes through the same filter, which
                // rebuilds the subset from every loaded comment. E.g. loading page 2 while the
                // good tab is selected gives the adapter all good comments from pages 1 and 2.
                if (currSelectType != 0) {
                    List<StudentAssessBean> list = selectAssessDataByType(currSelectType);
                    if (list == null || list.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        studentAssess.setVisibility(View.GONE);
                    }else {
                        tvEmpty.setVisibility(View.GONE);
                        studentAssess.setVisibility(View.VISIBLE);
                    }
                    adapter1.update(list, pageType);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    studentAssess.setVisibility(View.VISIBLE);
                    adapter1.update(stuAssList, pageType);
                }
            }
        }
        // The refresh indicator is stopped for every response, including empty ones.
        mRefreshLayout.setRefreshing(false);
        // Load-more state depends on the raw page size, not the filtered one. The first argument
        // flags empty data and the second says whether more pages exist. An empty page marks the
        // data empty only on a first load and stops paging; fewer than 10 items, e.g. 7, counts as
        // the last page; 10 or more keeps load-more enabled.
        if (stuAssBean.getList() == null || stuAssBean.getList().size() == 0) {
            studentAssess.loadMoreFinish(pageType == 0, false);
        } else if (stuAssBean.getList().size() < 10) {
            studentAssess.loadMoreFinish(false, false);
        } else {
            studentAssess.loadMoreFinish(false, true);
        }
    }

    /**
     * Called with an empty string after a successful reply: it clears the input and hides the
     * reply bar.
     */
    @Override
    public void setReplyContent(String content) {
        edEvaluate.setText(content);
        linReply.setVisibility(View.GONE);
    }

    @Override
    public StudentAssessPresenter createPresenter() {
        return new StudentAssessPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.student_assess_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // ButterKnife must bind before any bound view is used. stuAssList is created before
        // initRec, and the all tab starts selected, matching the initial currSelectType of 0.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        stuAssList = new ArrayList<>();
        initRec();
        tvAllAssess.setSelected(true);
        tvAllAssess.setTextColor(getResources().getColor(R.color.white));
        tvGoodAssess.setSelected(false);
        tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
        tvMiddleAssess.setSelected(false);
        tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
        tvNotGoodAssess.setSelected(false);
        tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
        linReply.setVisibility(View.GONE);
    }

    /**
     * Shows the value as given followed by a percent sign; e.g. 96 is displayed as "96%".
     */
    public void showStarSum(int lightenUpSum) {
        tvSatisfaction.setText(lightenUpSum + "%");
    }

    /**
     * Wires up refresh, a vertical list, load-more and the item-click handler. Calling
     * loadMoreFinish(false, true) before useDefaultLoadMore keeps load-more enabled until the
     * first page reports otherwise.
     */
    private void initRec() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        studentAssess.setLayoutManager(linearLayoutManager3);
        studentAssess.setHasFixedSize(true);
        studentAssess.setNestedScrollingEnabled(false);
        adapter1 = new StudentAssessAdapter(new StudentAssessAdapter.OnClickListener() {
            @Override
            public void onClick(int position, StudentAssessBean bean) {
                Log.i(TAG," position="+position);
                // When the reply bar is visible, tapping the comment already targeted dismisses
                // the open dialog, and tapping another comment only retargets the reply. Otherwise
                // the tapped comment becomes the target and a new dialog opens with stars shown.
                if (linReply.getVisibility() == View.VISIBLE) {
                    if (comment_id == bean.getId()) {
                        if (commentDialog != null) {
                            commentDialog.dismiss();
                        }
                    } else {
                        comment_id = bean.getId();
                        replyType = 1;
                    }
                } else {
                    comment_id = bean.getId();
                    replyType = 1;
                    showDialog(true);
                }
            }
        });
        studentAssess.loadMoreFinish(false, true);
        studentAssess.useDefaultLoadMore();
        studentAssess.setLoadMoreListener(mLoadMoreListener);
        studentAssess.setAdapter(adapter1);
    }

    /**
     * The most recently opened dialog. showDialog replaces this reference on each call, so dismiss
     * reaches only the latest dialog.
     */
    CommentDialog commentDialog;
    /**
     * Target of the next reply, shared by the item click, the dialog's publish action and the
     * tv_publish button. Both fields stay 0 until a comment is tapped, and each tap sets replyType
     * to 1.
     */
    private int comment_id, replyType;

    /**
     * Publishing from the dialog sends its text with the stored comment_id and replyType; the star
     * value it reports is not forwarded.
     */
    public void showDialog(boolean isShowStar) {
        commentDialog = new CommentDialog(getContext(), isShowStar);
        commentDialog.setListener(new CommentDialog.OnPulishListenter() {
            @Override
            public void onClick(float starNum, String content) {
                mPresenter.sendTeacherReply(comment_id, replyType, content);
            }
        });
        commentDialog.show();
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }

    @OnClick({R.id.tv_all_assess, R.id.tv_good_assess, R.id.tv_middle_assess, R.id.tv_not_good_assess, R.id.tv_publish})
    public void onViewClicked(View view) {
        // Taps that ButtonUtils.isFastDoubleClick rejects for this view id are ignored, which
        // guards against posting the same reply twice.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.tv_publish:
                    // Sends whatever the input holds, possibly an empty string, to the comment
                    // last targeted.
                    String content = edEvaluate.getText().toString();
                    mPresenter.sendTeacherReply(comment_id, replyType, content);
                    break;
                case R.id.tv_all_assess:
                    // The all tab resets the filter directly and shows the full loaded list. The
                    // other tabs set currSelectType through selectAssessDataByType.
                    currSelectType = 0;
                    tvAllAssess.setSelected(true);
                    tvAllAssess.setTextColor(getResources().getColor(R.color.white));
                    tvGoodAssess.setSelected(false);
                    tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvMiddleAssess.setSelected(false);
                    tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvNotGoodAssess.setSelected(false);
                    tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    if (adapter1!=null){adapter1.update(stuAssList,0);}
                    break;
                case R.id.tv_good_assess:
                    tvAllAssess.setSelected(false);
                    tvAllAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvGoodAssess.setSelected(true);
                    tvGoodAssess.setTextColor(getResources().getColor(R.color.white));
                    tvMiddleAssess.setSelected(false);
                    tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvNotGoodAssess.setSelected(false);
                    tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    // Comment type 1 matches the good tab, the same code that labels its count in
                    // setStuAssData.
                    List<StudentAssessBean> list = selectAssessDataByType(1);
                    if (list == null || list.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        studentAssess.setVisibility(View.GONE);
                    }else {
                        tvEmpty.setVisibility(View.GONE);
                        studentAssess.setVisibility(View.VISIBLE);
                    }
                    adapter1.update(list, 0);
                    break;
                case R.id.tv_middle_assess:
                    tvAllAssess.setSelected(false);
                    tvAllAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvGoodAssess.setSelected(false);
                    tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvMiddleAssess.setSelected(true);
                    tvMiddleAssess.setTextColor(getResources().getColor(R.color.white));
                    tvNotGoodAssess.setSelected(false);
                    tvNotGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    // Comment type 2 matches the middle tab, and the empty view is shown when no
                    // loaded comment has it.
                    List<StudentAssessBean> list2 = selectAssessDataByType(2);
                    if (list2 == null || list2.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        studentAssess.setVisibility(View.GONE);
                    }else {
                        tvEmpty.setVisibility(View.GONE);
                        studentAssess.setVisibility(View.VISIBLE);
                    }
                    adapter1.update(list2, 0);
                    break;
                case R.id.tv_not_good_assess:
                    tvAllAssess.setSelected(false);
                    tvAllAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvGoodAssess.setSelected(false);
                    tvGoodAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvMiddleAssess.setSelected(false);
                    tvMiddleAssess.setTextColor(getResources().getColor(R.color.colorblack1));
                    tvNotGoodAssess.setSelected(true);
                    tvNotGoodAssess.setTextColor(getResources().getColor(R.color.white));
                    // Comment type 3 matches the bad tab, and the list is filtered and shown the
                    // same way as for the other tabs.
                    List<StudentAssessBean> list3 = selectAssessDataByType(3);
                    if (list3 == null || list3.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        studentAssess.setVisibility(View.GONE);
                    }else {
                        tvEmpty.setVisibility(View.GONE);
                        studentAssess.setVisibility(View.VISIBLE);

                    }
                    adapter1.update(list3, 0);
                    break;
            }
        }
    }
    /**
     * Active category: 0 shows every loaded comment, and 1 to 3 filter by comment type.
     * setStuAssData reads it when new pages arrive.
     */
    private int currSelectType =0;
    /**
     * Reused buffer for filtered results. Each filter call clears and refills it, so the adapter
     * always receives this same list instance.
     */
    private List<StudentAssessBean> stuAssList1 = new ArrayList();

    /**
     * Sets currSelectType as a side effect, then collects the loaded comments whose comment_type
     * equals position. E.g. comment types [1, 3, 1] with position 1 yield the first and third
     * comments. Returns the shared stuAssList1, which is empty when nothing matches.
     */
    public List<StudentAssessBean> selectAssessDataByType(int position) {
        currSelectType = position;
        if(stuAssList !=null){
            stuAssList1.clear();
            for (int i=0;i<stuAssList.size();i++){
                if(position == stuAssList.get(i).getComment_type()){
                    stuAssList1.add(stuAssList.get(i));
                }
            }
            return stuAssList1;
        }
        return stuAssList1;
    }
}
