/*
 * Activity that shows fund records in a vertical RecyclerView, with an empty-state view that
 * appears when there is nothing to show. The presenter calls updateView with parsed records or
 * setEmptyView, and the back icon calls exit().
 */
package com.evvarix.xtk.teacher.coffers.detailed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.CoffersDetailedBean;
import com.evvarix.xtk.teacher.adapter.CoffersDetailedAdapter;

import java.util.List;

public class CoffersDetailedView extends PresenterActivity<CoffersDetailedPresenter> implements ICoffersDetailedView {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.no_data_view)
    View tvEmpty;
    @BindView(R.id.details_rec)
    RecyclerView resDetails;
    /**
     * Created once in initRec; updateView refreshes it in place rather than replacing it.
     */
    CoffersDetailedAdapter mAdapter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CoffersDetailedPresenter createPresenter() {
        return new CoffersDetailedPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_coffers_detailed_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);

        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        initRec();
    }

    private void initRec() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        resDetails.setLayoutManager(linearLayoutManager);
        // The RecyclerView's size is treated as independent of its content, and nested scrolling
        // is turned off, so it does not take part in a parent's nested scroll.
        resDetails.setHasFixedSize(true);
        resDetails.setNestedScrollingEnabled(false);

        mAdapter = new CoffersDetailedAdapter(getContext());
        resDetails.setAdapter(mAdapter);
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void updateView(List<CoffersDetailedBean> beanList) {
        // Visibility follows the list itself, so an empty or null list shows the empty view even
        // if the presenter's total was positive. The list is handed to the adapter either way.
        if (beanList != null && beanList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            resDetails.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            resDetails.setVisibility(View.GONE);
        }
        mAdapter.update(beanList);

    }

    @Override
    public void setEmptyView() {
        // Only shows the empty view; the RecyclerView's visibility is left as it is.
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
        }
    }
}
