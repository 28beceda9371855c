/*
 * Shows the student orders for one status in a list that supports pull-to-refresh and load-more,
 * and leaves all fetching to OrderPayFragmentPresenter. newInstance stores the status and whether
 * the first load shows a dialog. onViewInit reads them back, builds the list and adapter, then
 * starts a first refresh. Pulling down asks for page one again, and reaching the end asks for the
 * next page. The presenter answers through refreshOrderList or loadMoreOrderList, each time with
 * its whole accumulated list. Tapping an order opens its detail screen.
 */
package com.evvarix.xtk.student.fragment.ordermanager.orderstudentmanager;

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

public class OrderPayFragment extends PresenterFragment<OrderPayFragmentPresenter> implements IPayFragmentView {

    @BindView(R.id.indent_list)
    SwipeMenuRecyclerView smRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout sRefreshLayout;


    private IndentAdapter adapter;
    private final int REQUEST_CODE=100;
    /**
     * Size of the list the adapter last received. loadMoreOrderList subtracts it from the new size
     * to get the number of rows the latest page added.
     */
    private int loadedCount=0;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    Unbinder unbinder;



    /**
     * The status key and the dialog flag written here are the same keys onViewInit reads back.
     */
    public static final OrderPayFragment newInstance(int status,boolean isShowLoadDialog){
        OrderPayFragment orderPayFragment=new OrderPayFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("status",status);
        bundle.putBoolean("is_show_first_dialog",isShowLoadDialog);
        orderPayFragment.setArguments(bundle);
        return orderPayFragment;
    }

    @Override
    public OrderPayFragmentPresenter createPresenter() {
        return new OrderPayFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.fragment_order_pay;
    }


    /**
     * Stays -1 when there are no arguments, and is still sent to the presenter as the status
     * filter.
     */
    private int status=-1;
    @Override
    protected void onViewInit(View contentView) {
        unbinder = ButterKnife.bind(this, view);
        super.onViewInit(contentView);
        Bundle bundle=getArguments();
        boolean isShowLoadDialog=false;
        if (bundle!=null){
            status=bundle.getInt("status");
            isShowLoadDialog=bundle.getBoolean("is_show_first_dialog");
        }
        // The adapter is attached before the first request, so refreshOrderList always finds it.
        initView();
        initAdapter();
        refreshOrderMessage(isShowLoadDialog);
    }

    private int spanCount=1;
    private int spacing=30;
    private boolean includeEdge=false;
    public void initView(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        smRecyclerView.setLayoutManager(linearLayoutManager);
        smRecyclerView.setHasFixedSize(true);
        smRecyclerView.setNestedScrollingEnabled(false);
        // Load-more starts enabled, before any page has been shown.
        smRecyclerView.loadMoreFinish(false,true);
        smRecyclerView.useDefaultLoadMore();
        // One column with spacing 30 and no edge spacing, taken from the three fields above.
        smRecyclerView.addItemDecoration(new RecyclerViewSpacingItemDecoration(spanCount, spacing, includeEdge));
        sRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always shows the loading dialog, unlike the first load, which follows the
                // argument.
                refreshOrderMessage(true);
            }
        });
        smRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter advances its own page counter; the fragment only passes the
                // status.
                mPresenter.loadMoreOrderMessage(status);
            }
        });
    }

    public void refreshOrderMessage(boolean isShowLoadDialog){
        mPresenter.refreshOrderMessage(status,isShowLoadDialog);
    }

    private void initAdapter(){
        adapter = new IndentAdapter(getContext());
        smRecyclerView.setAdapter(adapter);
        adapter.setOnItemListener(new IndentAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, IndentBean bean, int position) {
                Intent intent=new Intent(getActivity(), StudentOrderDetailView.class);
                // The detail screen receives the order number under the order_sn key.
                intent.putExtra("order_sn",bean.getNo());
                startActivityForResult(intent,REQUEST_CODE);
            }
        });
    }

    @Override
    public void refreshOrderList(List<IndentBean> orderBeanList) {
        sRefreshLayout.setRefreshing(false);
        if (orderBeanList.size()==0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
        // Stores the first page's size so the next load-more can measure how many rows it added.
        loadedCount=orderBeanList.size();
        adapter.updateData(orderBeanList);
    }

    @Override
    public void loadMoreOrderList(List<IndentBean> orderBeanList) {
       // The presenter passes its accumulated list, so this list is empty only when no page has
       // loaded any rows.
       if (orderBeanList!=null&&orderBeanList.size()>0){
           tvEmpty.setVisibility(View.GONE);
       }else{
           tvEmpty.setVisibility(View.VISIBLE);
       }
        if (orderBeanList!=null&&orderBeanList.size()!=0){
            // A last page below the presenter's limit (for example 7 < 10) ends load-more. Otherwise
            // more pages stay requestable.
            if (orderBeanList.size()-loadedCount<mPresenter.limit){
                // A failed page request comes back as the unchanged list, so the difference is 0.
                // That is below the limit and also ends paging.
                smRecyclerView.loadMoreFinish(false,false);
            }else{
                smRecyclerView.loadMoreFinish(false,true);
            }

        }else{
            // An empty list reports no data and stops load-more.
            smRecyclerView.loadMoreFinish(true,false);
        }
        // Remembers the new total, which the next page's difference is measured against.
        loadedCount=orderBeanList==null?0:orderBeanList.size();
        adapter.updateData(orderBeanList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewInit, after the base class has torn down
        // the view.
        unbinder.unbind();
    }
}
