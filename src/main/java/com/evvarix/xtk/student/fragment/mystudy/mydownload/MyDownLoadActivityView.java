/*
 * Screen that lists the user's downloads with pull-to-refresh and load-more, and forwards user
 * actions to MyDownLoadActivityPresenter. Pulling down requests page 1 and reaching the end
 * requests the next page. Tapping an item opens it in DocOpenDemoActivity, and long-pressing an
 * item asks the presenter to delete it. The presenter answers through setData, which stops the
 * refresh spinner for first pages, toggles list visibility, tells the recycler view whether more
 * pages remain, and passes the list and status to the adapter.
 */
package com.evvarix.xtk.student.fragment.mystudy.mydownload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.MyDownLoadAdapter;
import com.evvarix.xtk.student.bean.MyDownLoadBean;
import com.evvarix.xtk.student.readdoc.DocOpenDemoActivity;
import com.evvarix.xtk.util.RecyclerViewSpacingItemDecoration;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class MyDownLoadActivityView extends PresenterActivity<MyDownLoadActivityPresenter> implements IMyDownLoadActivityView {


    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rec_my_download)
    SwipeMenuRecyclerView recMyDownload;
    private MyDownLoadAdapter adapter1;
    private CustomPromptDialog customPromptDialog;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Override
    public MyDownLoadActivityPresenter createPresenter() {
        return new MyDownLoadActivityPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_my_down_load_view;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this);

        setStatusBarHeight(paddingView);
        tvTitleView.setText("我的下载");
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initView();


    }

    private void initView() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMyDownLoadList();
            }
        });
        int spanCount = 1;
        int spacing = 30;
        boolean includeEdge = false;
        recMyDownload.addItemDecoration(new RecyclerViewSpacingItemDecoration(spanCount, spacing, includeEdge));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recMyDownload.setLayoutManager(linearLayoutManager);
        recMyDownload.setHasFixedSize(true);
        //关闭嵌套滑动
        recMyDownload.setNestedScrollingEnabled(false);
        // Before any data arrives, the list is marked as not empty with more pages to load, so
        // load-more can fire.
        recMyDownload.loadMoreFinish(false, true);
        //设置加载更多
        recMyDownload.useDefaultLoadMore();
        recMyDownload.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("自定义标签", "类名==AppointmentFragment方法名==onLoadMore=====:");

                mPresenter.getMyDownLoadListLoadMore();
            }
        });
        //adapter
        adapter1 = new MyDownLoadAdapter(new MyDownLoadAdapter.OnClickListener() {
            @Override
            public void onClick(int position, MyDownLoadBean.ChildrenBean myData) {

                Intent intent = new Intent(MyDownLoadActivityView.this, DocOpenDemoActivity.class);
                intent.putExtra("fileUrl",myData.getPath());
                startActivity(intent);
            }

        });
        adapter1.setOnLongClickListener(new MyDownLoadAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position, MyDownLoadBean.ChildrenBean childrenBean) {
                // A long press deletes at once through the presenter, with no confirmation step; a
                // successful delete reloads from page 1.
                mPresenter.delDownLoad(String.valueOf(childrenBean.getId()));
            }
        });

        recMyDownload.setAdapter(adapter1);
    }

    @Override
    public void setData(ArrayList<MyDownLoadBean> myDownLoadBeanList, int status) {
        // Status 0 covers a first page and a failed first page: stop the refresh spinner, and hide
        // the list when nothing came back.
        if (status ==0){
            mRefreshLayout.setRefreshing(false);
            if(myDownLoadBeanList!= null&&myDownLoadBeanList.size()>0){
                recMyDownload.setVisibility(View.VISIBLE);
            }else {
                recMyDownload.setVisibility(View.GONE);
            }
        }
        if (myDownLoadBeanList != null && myDownLoadBeanList.size() != 0) {
            // A page shorter than limit is the last one; with limit 10, 7 items give
            // loadMoreFinish(false, false) and 10 items give (false, true).
            if (myDownLoadBeanList.size() < mPresenter.limit) {
                recMyDownload.loadMoreFinish(false, false);
            } else {
                recMyDownload.loadMoreFinish(false, true);
            }

        } else {
            // With no items, a first page reports the list as empty, while a later page only stops
            // offering more.
            recMyDownload.loadMoreFinish(status==0, false);
        }

        // A null list means the request failed, so the adapter keeps its current rows; an empty
        // list is still passed on with its status.
        if (myDownLoadBeanList != null) {
            adapter1.update(myDownLoadBeanList,status);
        }


    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        // Back delegates to the presenter's exit.
        mPresenter.exit();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which initView uses to build the layout manager.
        return MyDownLoadActivityView.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout after the base setup.
        ButterKnife.bind(this);
    }


}
