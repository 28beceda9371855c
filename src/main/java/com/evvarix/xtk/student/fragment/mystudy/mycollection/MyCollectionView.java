/*
 * Shows collected live courses, recorded courses and series in a swipe-menu list, with
 * pull-to-refresh for page 1 and a load-more footer for later pages. Gestures go to the presenter.
 * The presenter fetches pages, keeps the accumulated list and calls back refreshCollectionList or
 * loadMoreCollectionList with it. Tapping a row opens the detail screen that matches its type.
 * Swiping a row reveals a delete item, and the presenter confirms before cancelling the
 * collection. Views are bound in onViewCreated before any list setup, and the first fetch starts
 * only once the adapter exists.
 */
package com.evvarix.xtk.student.fragment.mystudy.mycollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.StudentCollectionAdapter;
import com.evvarix.xtk.student.bean.CollectBean;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.RecyclerViewSpacingItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class MyCollectionView extends PresenterActivity<MyCollectionViewPresenter> implements IMyCollectionView {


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

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Receives the presenter's list on every update; the presenter uses the swipe menu's
     * adapterPosition as an index into that same list.
     */
    private StudentCollectionAdapter adapter;
    /**
     * Size of the list at the last update, so the next load-more reply can tell how many items its
     * page added; each refresh resets it to the page-1 size.
     */
    private int loadedCount = 0;
    /**
     * Passed with spacing and includeEdge to the item decoration; 1 matches the single-column
     * LinearLayoutManager.
     */
    private int spanCount = 1;
    private int spacing = 30;
    private boolean includeEdge = false;


    @Override
    public MyCollectionViewPresenter createPresenter() {
        return new MyCollectionViewPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.activity_my_collection_view;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come first, since every later step touches the bound views.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        tvTitleView.setText("我的收藏");
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initSideslip();
        initView();
        initAdapter();
        // Started last so that the reply finds the adapter and listeners already in place.
        mPresenter.refreshCollectionData();
    }

    public void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true); // 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        recyclerView.setNestedScrollingEnabled(false);
        // Puts the footer in the not-empty, more-available state so the first scroll to the end
        // can trigger onLoadMore.
        recyclerView.loadMoreFinish(false, true);
        recyclerView.useDefaultLoadMore();
        recyclerView.addItemDecoration(new RecyclerViewSpacingItemDecoration(spanCount, spacing, includeEdge));

        // Pull-to-refresh always restarts at page 1; refreshCollectionList stops the spinner when
        // the reply arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshCollectionData();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Called when the list reaches its end while the footer still reports more data;
                // loadMoreCollectionList then decides from the reply whether more remains.
                mPresenter.loadMoreCollectionData();
            }
        });
    }

    private void initAdapter() {
        adapter = new StudentCollectionAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Types are matched as strings, and any value other than 1, 2 or 3 makes the tap do
        // nothing. Every target gets its id inside a Bundle under the extra key data. Series use
        // series_id instead of course_id, and the recorded-course and series screens also receive
        // type 2.
        adapter.setOnItemListener(new StudentCollectionAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, CollectBean bean, int position) {
                if ("1".equals(bean.getType())) { // 直播进入直播页面，录播进入录播页面，系列课进入系列课页面
                    Intent intent = new Intent(getContext(), LiveCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", bean.getObjId());
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);

                } else if ("2".equals(bean.getType())) {
                    Intent intent = new Intent(getContext(), RecCoureseDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("course_id", bean.getObjId());
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                } else if ("3".equals(bean.getType())) {
                    Intent intent = new Intent(getContext(), SeriesDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("series_id", bean.getObjId());
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    private void initSideslip() {
        // 侧滑菜单的创建器。
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    @Override
    public void refreshCollectionList(List<CollectBean> courseBeanList) {
        // Stops the spinner whether or not the reply had data, since handleMessage calls this even
        // for a failed page 1, passing an empty list.
        refreshLayout.setRefreshing(false);
        // Resets the baseline for load-more counting; for example, 10 items from page 1 mean the
        // next page's growth is measured from 10.
        loadedCount = courseBeanList.size();
        // An empty first page hides the list view entirely.
        if (courseBeanList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.updateData(courseBeanList);
    }

    @Override
    public void loadMoreCollectionList(List<CollectBean> courseBeanList) {
        if (courseBeanList != null && courseBeanList.size() != 0) {
            // Items added since the last update are compared against the presenter's page size,
            // for example 7 new items with limit 10 turn off further loading. 10 or more keeps it
            // on, and an empty list is reported as empty data.
            int newCount = courseBeanList.size() - loadedCount;
            loadedCount = courseBeanList.size();
            // A failed or empty page leaves the list unchanged: with loadedCount 10 and a list
            // still of 10, newCount is 0, which is below the limit, so loading is switched off.
            if (newCount < mPresenter.limit) {
                recyclerView.loadMoreFinish(false, false);
            } else {
                recyclerView.loadMoreFinish(false, true);
            }
        } else {
            recyclerView.loadMoreFinish(true, false);
        }
        // The adapter receives the presenter's whole accumulated list, not just the new page.
        adapter.updateData(courseBeanList);
    }

    /**
     * Builds the same single right-side delete item for every row, sized from dimension resources;
     * viewType is not used.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width1);
            int height = getResources().getDimensionPixelSize(R.dimen.menu_hight5);


            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_courseware_menu_delete)
                    .setText("  删除  ")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    }; // 菜单创建器。

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

            menuBridge.closeMenu(); // 先关闭菜单。

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // Direction and menu position are only logged: with one menu item, any menu tap means
            // delete.
            LogUtils.e(TAG, " direction " + direction + " adapterPosition : " + adapterPosition + " menuPosition " + menuPosition);
            // The presenter confirms with a dialog and reads the row from its own list at this
            // index once the user accepts.
            mPresenter.showChooseDialog(adapterPosition);
        }
    };

    /**
     * The generated binding class routes clicks on the back image here.
     */
    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        finish();
    }
}
