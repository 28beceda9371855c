/*
 * Fragment that shows one paged list of teacher orders, either course or series as set by the
 * isSeries argument. It binds its views, forwards the flag to its presenter, and sets up
 * pull-to-refresh and load-more, which ask the presenter for page 1 or the next page. The
 * presenter answers through setOrderData, which updates the spinner, the empty text, the load-more
 * footer and the adapter. Tapping an order opens OrderDetailsView with that order's number and the
 * flag.
 */
package com.evvarix.xtk.teacher.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.teacher.Bean.OrderBean;
import com.evvarix.xtk.teacher.adapter.OrderTeaAdapter;
import com.evvarix.xtk.teacher.order.orderdetails.OrderDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class TeaOrderFragment extends PresenterFragment<TeaOrderPresenter> implements ITeaOrderView {
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.order_tea_recyclerView)
    SwipeMenuRecyclerView orderTeaRecyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The default of false means a fragment created without arguments lists course orders.
     */
    boolean isSeries = false;

    OrderTeaAdapter adapter;

    /**
     * Storing the flag in the arguments Bundle rather than only in a field lets it survive the
     * framework re-creating the fragment.
     */
    public static final TeaOrderFragment newInstance(boolean isSeries) {
        TeaOrderFragment fragment = new TeaOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSeries", isSeries);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setOrderData(List<OrderBean> orderBeanList,int refreshType) {
        // Only a first-page response ends the pull-to-refresh spinner and decides whether the
        // empty message shows.
        if (refreshType == 0) {
            mRefreshLayout.setRefreshing(false);
            if (orderBeanList != null && orderBeanList.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }
        // The first flag of loadMoreFinish marks empty data and the second whether more pages may
        // follow. With limit 10, an empty first page gives (true, false), an empty later page
        // (false, false), 7 orders (false, false) and 10 orders (false, true), so only a full page
        // keeps load-more active.
        if (orderBeanList == null || orderBeanList.size() == 0) {
            orderTeaRecyclerView.loadMoreFinish(refreshType == 0 ? true : false, false);
        } else {
            if (orderBeanList.size()  <  mPresenter.limit) {
                orderTeaRecyclerView.loadMoreFinish(false,false);
            } else {
                orderTeaRecyclerView.loadMoreFinish(false,true);
            }
        }
        // adapter stays null until init runs, so a response that arrives earlier updates only the
        // indicators.
        if (adapter != null) {
            adapter.updateDate(orderBeanList, refreshType);
        }
    }

    @Override
    public TeaOrderPresenter createPresenter() {
        return new TeaOrderPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.tea_order_class_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        unbinder = ButterKnife.bind(this, view);
        super.onViewInit(contentView);
        // Missing arguments leave both the fragment and the presenter on their default of course
        // orders.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSeries = bundle.getBoolean("isSeries");
            mPresenter.setIsSeries(isSeries);
        }
        init();
    }

    public void init() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener); // 刷新监听。
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        orderTeaRecyclerView.setLayoutManager(manager);// 布局管理器。
        orderTeaRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        orderTeaRecyclerView.setNestedScrollingEnabled(false);
        orderTeaRecyclerView.loadMoreFinish(false, true);// 第一次加载数据，应该显示LoadMore的状态。
        orderTeaRecyclerView.useDefaultLoadMore();//使用默认的加载更多的View。
        orderTeaRecyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。

        adapter = new OrderTeaAdapter();
        orderTeaRecyclerView.setAdapter(adapter);
        // The details screen gets its extras as a nested Bundle stored under data, holding the
        // order number as no and the isSeries flag.
        adapter.setOnItemListener(new OrderTeaAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, OrderBean bean, int position) {
                Intent intent = new Intent(getContext(), OrderDetailsView.class);
                Bundle bundle = new Bundle();
                bundle.putString("no", bean.getNo());
                bundle.putBoolean("isSeries", isSeries);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        });
    }

    //刷新
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A refresh restarts from page 1, so its response comes back with refreshType 0.
            mPresenter.sendOrderMessage();
        }
    };

    //加载更多
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Advances the presenter's page counter and requests that page.
            mPresenter.sendOrderLoadMore();
        }
    };
}
