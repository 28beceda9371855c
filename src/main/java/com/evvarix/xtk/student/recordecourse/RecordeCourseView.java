/*
 * Activity listing courses in a pull-to-refresh, load-more recycler. onViewInit binds the views
 * and builds the list. Pulling down asks the presenter for page 1 (type 0), and reaching the end
 * asks it for the next page (type 1), each after a 500 ms delay. Results return through
 * setRecCourseData, which updates the adapter and tells the list whether more pages remain.
 * Tapping an item opens the details screen with that course's id, and the back image calls the
 * presenter's exit.
 */
package com.evvarix.xtk.student.recordecourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.RecCourseAdapter;
import com.evvarix.xtk.student.bean.RecordeCourseBean;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecordeCourseView extends PresenterActivity<RecordeCoursePresenter> implements IRecordeCourseView {
    
    
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.listview_recorde_course)
    SwipeMenuRecyclerView listviewRecordeCourse;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.paddingView)
    View paddingView;
    private List<RecordeCourseBean> recCourseList;
    private RecCourseAdapter mRecCourseAdapter;
    /**
     * Expected page size; setRecCourseData compares each page against it to decide whether loading
     * more stays on.
     */
    private final int PAGE_SUM = 10;
    
    
    @Override
    public Context getContext() {
        return this;
    }
    
    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }
    
    /**
     * Hands the page and its type to the adapter, then settles the list. Type 0 also stops the
     * refresh spinner and hides the list when the first page is null or empty.
     */
    @Override
    public void setRecCourseData(List<RecordeCourseBean> recCourseList, int type) {
        if (mRecCourseAdapter != null) {
            mRecCourseAdapter.update(recCourseList, type);
        }
        if (type == 0) {
            mRefreshLayout.setRefreshing(false);
            if (recCourseList != null && recCourseList.size() > 0) {
                listviewRecordeCourse.setVisibility(View.VISIBLE);
                
            } else {
                listviewRecordeCourse.setVisibility(View.GONE);
                
            }
        }
        // loadMoreFinish takes (dataEmpty, hasMore). An empty or null page reports empty data only
        // for a refresh, and in either case it turns loading more off. For example, an empty page
        // 3 gives (false, false), while an empty refresh gives (true, false).
        if (recCourseList == null || recCourseList.size() == 0) {
            listviewRecordeCourse.loadMoreFinish(type == 0, false);
        } else {
            // a page shorter than PAGE_SUM means there is nothing more to load
            if (recCourseList.size() < PAGE_SUM) {
                listviewRecordeCourse.loadMoreFinish(false, false);
            } else {
                // A full page of 10 items gives (false, true), so the list will ask for another
                // page; a page of 7 would have taken the branch above.
                listviewRecordeCourse.loadMoreFinish(false, true);
            }
        }
        
    }
    
    @Override
    public RecordeCoursePresenter createPresenter() {
        return new RecordeCoursePresenter(this);
    }
    
    @Override
    protected int getContentViewResource() {
        return R.layout.recorde_course_layout;
    }
    
    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before any use of the annotated fields below, such as paddingView and
        // the list.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        recCourseList = new ArrayList<>();
        initListview();
    }
    
    public void initListview() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        listviewRecordeCourse.setLayoutManager(linearLayoutManager);
        listviewRecordeCourse.setHasFixedSize(true);
        listviewRecordeCourse.setNestedScrollingEnabled(false);
        
        // A row click opens the details activity with a bundle under "data" holding the course id
        // and a type of 2.
        mRecCourseAdapter = new RecCourseAdapter(new RecCourseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, RecordeCourseBean bean) {
                Log.i(TAG, " position=" + position);
                Intent intent = new Intent(getContext(), RecCoureseDetailsView.class);
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", bean.getId());
                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);
                getContext().startActivity(intent);
            }
        });
        // Starts with data marked as non-empty and more available, before any page has arrived.
        listviewRecordeCourse.loadMoreFinish(false, true);
        listviewRecordeCourse.useDefaultLoadMore();
        listviewRecordeCourse.setLoadMoreListener(mLoadMoreListener);
        listviewRecordeCourse.setAdapter(mRecCourseAdapter);
    }
    
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            
            // Posting through the list delays the request by 500 ms and runs it on the UI thread.
            listviewRecordeCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendRecordeCourseMessage(0);
                }
            }, 500);
        }
    };
    
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more uses type 1, which makes the presenter advance its page counter and makes
            // the adapter receive the page as additional data.
            listviewRecordeCourse.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendRecordeCourseMessage(1);
                    
                }
            }, 500);
            
        }
    };
    
    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }
}
