/*
 * An activity that searches courses by keyword and shows the results in a pull-to-refresh list
 * that pages further as the user scrolls. A search from the text field or the search icon asks the
 * presenter for page 1 and shows a loading dialog. Swiping down asks for page 1 again and
 * scrolling to the end asks for the next page, and both reuse the last searched keyword. The
 * presenter answers through setCourseData, whose position argument separates a first page from a
 * later one and drives the empty state and the load-more footer. Tapping a result opens a details
 * screen chosen by the result's type.
 */
package com.evvarix.xtk.student.searchcourse.onecourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.CourseSearchAdapter;
import com.evvarix.xtk.student.adapter.SeachAdapter;
import com.evvarix.xtk.student.bean.HomeSearchCourseBean;
import com.evvarix.xtk.student.bean.SeachBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchOneCourseView extends PresenterActivity<SearchOneCoursePresenter> implements ISearchOneCourseView{
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.et_search_title_view)
    EditText etSearchTitleView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.recycler_search)
    SwipeMenuRecyclerView couserListview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    CourseSearchAdapter courseAdapter;
    private List<HomeSearchCourseBean> searchCourseList;
    /**
     * The last keyword sent from the search box. Refresh and load-more reuse it; before any search
     * it is null, and the presenter then sends an empty keyword.
     */
    String keyword;
    /**
     * The adapter attached to the list. It is created in initListview and gets each page in
     * setCourseData.
     */
    private SeachAdapter mCourseAdapter;
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setSearchCourseList(List<HomeSearchCourseBean> courseList) {
        if (searchCourseList != null) {
            searchCourseList.clear();
        }
        searchCourseList.addAll(courseList);
        courseAdapter.notifyDataSetChanged();
    }





    /**
     * 下拉刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // The request goes out after a 500 ms delay on the list's message queue, without the
            // loading dialog, since the refresh spinner is already showing.
            couserListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendCourseSearchMessage(0,keyword,false);
                }
            }, 500);
        }
    };
    /**
     * 上拉加载监听
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Position 1 only tells the presenter to fetch the next page; the presenter advances
            // its own page counter.
            couserListview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendCourseSearchMessage(1,keyword,false);
                }
            }, 500);
        }
    };

    @Override
    public SearchOneCoursePresenter createPresenter() {
        return new SearchOneCoursePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.search_one_course_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before every view access below, initListview included.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        searchCourseList = new ArrayList<>();
        initListview();

        // Edition and class names come from the stored user record; the class name is later passed
        // to the adapter with each page.
        UserBean userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        edName = userBean.getEdition_name();
        glName = userBean.getClass_name();

        // Shows the edition above the class, on two lines.
        tvRightTitle.setText(edName+"\n"+glName);

        etSearchTitleView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the Search or Done action, or on an Enter key counted only on key
                // down, so the matching key-up does not search a second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {//回车键

                    searchMethod();
                }
                // Returning false leaves the event unconsumed, so the system's default handling of
                // the key still runs.
                return false;
            }
        });
    }

    /**
     * Both are set once in onViewInit from the user record.
     */
    String edName;
    String glName;
    @Override
    public void setCourseData(List<SeachBean> courseList, int params) {
        // The page, its position and the class name go to the adapter on every reply, including
        // the null pages sent after failures.
        if (mCourseAdapter!=null){
            mCourseAdapter.update(courseList, params,glName);
        }

        // Only a first-page reply ends the pull-to-refresh spinner and chooses between the
        // empty-state text and the list.
        if (params == 0) {
            mRefreshLayout.setRefreshing(false);
            if (courseList==null||courseList.size()==0){
                tvNoData.setVisibility(View.VISIBLE);
                couserListview.setVisibility(View.GONE);
            }else {
                tvNoData.setVisibility(View.GONE);
                couserListview.setVisibility(View.VISIBLE);
            }
        }
        // Sets the footer through loadMoreFinish(dataEmpty, hasMore). An empty page counts as no
        // data only when it is the first page. A short page, for example 9 items against a limit
        // of 15, ends paging. A full page of 15 keeps paging open, so the next load may come back
        // empty.
        if (courseList==null||courseList.size()==0){
            couserListview.loadMoreFinish(params == 0,false);
        }else if (courseList.size() < mPresenter.limit){
            couserListview.loadMoreFinish(false,false);
        }else {
            couserListview.loadMoreFinish(false,true);
        }
    }
    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        couserListview.setLayoutManager(layoutManager);
        couserListview.setHasFixedSize(true);
        couserListview.setNestedScrollingEnabled(false);

        // Routes clicks by the result's type string. Type 1 opens live details with course_id, 2
        // opens recorded-course details with course_id and type 2, and 3 opens series details with
        // series_id and type 2. Other types do nothing. Each bundle is sent under the extra named
        // data.
        mCourseAdapter = new SeachAdapter(new SeachAdapter.OnClickListener() {
            @Override
            public void onClick(int position, SeachBean searchCourseBean) {
                Log.i(TAG," position="+position);
                if ("1".equals(searchCourseBean.getType())){
                    Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", searchCourseBean.getCourseId());
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }else if ("2".equals(searchCourseBean.getType())){
                    Intent intent = new Intent(getContext(), RecCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", searchCourseBean.getCourseId());
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }else if ("3".equals(searchCourseBean.getType())){
                    Intent intent = new Intent(getContext(), SeriesDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("series_id", searchCourseBean.getSeriesId());
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }
            }

        });

        // Marks the list as not empty and with more to load before any data arrives, so the
        // load-more listener can fire.
        couserListview.loadMoreFinish(false, true);
        couserListview.useDefaultLoadMore();
        couserListview.setLoadMoreListener(mLoadMoreListener);

        couserListview.setAdapter(mCourseAdapter);

    }

    @OnClick({R.id.image_back_view,R.id.iv_search})
    public void onViewClicked(View view) {
        // Rapid repeat taps on the same view are ignored.
        if (!ButtonUtils.isFastDoubleClick(view.getId()))  {
            switch (view.getId()) {
                case R.id.image_back_view:
                    mPresenter.exit();
                    break;
                case R.id.iv_search:
                    searchMethod();
                    break;
            }
        }
    }

    private void searchMethod() {
        keyword = etSearchTitleView.getText().toString();
        // Empty input only shows a prompt and sends no request. Otherwise page 1 is requested with
        // the loading dialog.
        if (TextUtils.isEmpty(keyword)){
            ToastMsgUtil.ToastMsg(getContext(),"请输入搜索内容");
        }else {
            mPresenter.sendCourseSearchMessage(0,keyword,true);
        }
    }
}
