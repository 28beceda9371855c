/*
 * One tab of the series order list: a swipe-refresh recycler that asks the presenter for orders of
 * one status and draws the replies. onViewInit reads the status, the first-load dialog flag and
 * isSeries, builds the list, attaches the adapter and requests page 1. Pull-to-refresh and
 * load-more both go back to the presenter with the same status. The presenter answers through
 * refreshOrderList and loadMoreOrderList, which toggle the empty text and the load-more state.
 * Tapping an order opens the order detail screen with its number and the isSeries flag.
 */
package com.evvarix.xtk.student.fragment.ordermanager.orderseriesmanager;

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
import com.evvarix.xtk.student.adapter.IndentAdapter;
import com.evvarix.xtk.student.bean.IndentBean;
import com.evvarix.xtk.student.order.orderdetails.StudentOrderDetailView;
import com.evvarix.xtk.util.RecyclerViewSpacingItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class OrderSeriesPayFragment extends PresenterFragment<OrderPaySerirsFragmentPresenter> implements IPaySeriesFragmentView {

    @BindView(R.id.indent_list)
    SwipeMenuRecyclerView smRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout sRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;
    private IndentAdapter adapter;
    /**
     * Request code passed along with the detail screen launch.
     */
    private final int REQUEST_CODE = 100;
    /**
     * Spacing decoration settings: one column, a gap of 30, and no spacing on the outer edges.
     */
    private int spanCount = 1;
    private int spacing = 30;
    private boolean includeEdge = false;
    /**
     * Stays -1, meaning no status filter in the presenter, when no arguments bundle is present.
     */
    private int status = -1;
    private boolean isSeries;

    /**
     * The bundle keys here must match the ones onViewInit reads.
     */
    public static final OrderSeriesPayFragment newInstance(int status, boolean isShowLoadDialog,boolean isSeries) {
        OrderSeriesPayFragment fragment = new OrderSeriesPayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putBoolean("is_show_first_dialog", isShowLoadDialog);
        bundle.putBoolean("isSeries",isSeries);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OrderPaySerirsFragmentPresenter createPresenter() {
        return new OrderPaySerirsFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.fragment_order_pay;
    }

    @Override
    protected void onViewInit(View contentView) {
        // Fields are bound first because initView and initAdapter use them directly.
        unbinder = ButterKnife.bind(this, view);
        super.onViewInit(contentView);
        Bundle bundle = getArguments();
        boolean isShowLoadDialog = false;
        if (bundle != null) {
            status = bundle.getInt("status");
            isShowLoadDialog = bundle.getBoolean("is_show_first_dialog");
            isSeries = bundle.getBoolean("isSeries");
        }
        // The adapter must be in place before the first reply reaches refreshOrderList, which
        // calls adapter.updateData. That is why the request is made last.
        initView();
        initAdapter();
        refreshOrderMessage(isShowLoadDialog);
    }

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        smRecyclerView.setLayoutManager(linearLayoutManager);
        smRecyclerView.setHasFixedSize(true);
        smRecyclerView.setNestedScrollingEnabled(false);
        // The first flag marks the data as empty and the second says whether more pages remain.
        // Starting with not-empty and has-more leaves load-more enabled.
        smRecyclerView.loadMoreFinish(false, true);
        smRecyclerView.useDefaultLoadMore();
        smRecyclerView.addItemDecoration(new RecyclerViewSpacingItemDecoration(spanCount, spacing, includeEdge));
        sRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always shows the loading dialog, unlike the first load, which
                // follows the argument.
                refreshOrderMessage(true);
            }
        });
        smRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page for the same status this tab was created with.
                mPresenter.loadMoreOrderMessage(status);
            }
        });

    }

    public void refreshOrderMessage(boolean isShowLoadDialog) {
        mPresenter.refreshOrderMessage(status, isShowLoadDialog);
    }

    private void initAdapter() {
        adapter = new IndentAdapter(getContext());
        smRecyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new IndentAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, IndentBean bean, int position) {
                Intent intent = new Intent(getActivity(), StudentOrderDetailView.class);
                // The order number goes out under "order_sn", together with the isSeries flag for
                // the detail screen.
                intent.putExtra("order_sn", bean.getNo());
                intent.putExtra("isSeries",isSeries);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void refreshOrderList(List<IndentBean> orderBeanList) {
        // Stops the pull-to-refresh spinner. The presenter always passes its own list here, so the
        // size check cannot hit a null list.
        sRefreshLayout.setRefreshing(false);
        if (orderBeanList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else
            tvEmpty.setVisibility(View.GONE);
        adapter.updateData(orderBeanList);
    }

    @Override
    public void loadMoreOrderList(List<IndentBean> orderBeanList) {
        if (orderBeanList != null && orderBeanList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
        // With limit 10, a list of 7 ends load-more with no further pages and a list of 20 keeps
        // load-more on. An empty or null list marks the data as empty.
        if (orderBeanList != null && orderBeanList.size() != 0) {
            if (orderBeanList.size() < mPresenter.limit) {
                smRecyclerView.loadMoreFinish(false, false);
            } else {
                smRecyclerView.loadMoreFinish(false, true);
            }
        } else {
            smRecyclerView.loadMoreFinish(true, false);
        }
        // The adapter receives the whole accumulated list, not just the newly loaded page.
        adapter.updateData(orderBeanList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class has torn down the view.
        unbinder.unbind();
    }
}
