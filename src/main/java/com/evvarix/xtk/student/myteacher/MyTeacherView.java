/*
 * Activity showing the followed teachers in a swipe-menu recycler view with pull-to-refresh and
 * load-more, driven by MyTeacherPresenter. onViewInit binds the views and sets up the swipe menu
 * and the list. Refresh asks the presenter for page 1, reaching the end asks for the next page,
 * and a row's swipe-menu button cancels the follow of that row's teacher. setData receives each
 * page with status 0 for a first page and 1 for a later one, updates the empty and load-more
 * state, and passes non-null lists to the adapter. Tapping a row opens the reservation course
 * details screen for that teacher's uid.
 */
package com.evvarix.xtk.student.myteacher;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.MyTeacherAdapter;
import com.evvarix.xtk.student.bean.MyTeacherBean;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class MyTeacherView extends PresenterActivity<MyTeacherPresenter> implements IMyTeacherView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.my_teacher)
    SwipeMenuRecyclerView myTeacher;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in initRec; setData relies on it being set before the first result arrives.
     */
    private MyTeacherAdapter mAdapter;

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setData(List<MyTeacherBean> myTeacherBeanList, int status) {
        // Only a first page touches the refresh spinner and the list's visibility: an empty or
        // null first page hides the list, while an empty later page leaves it shown.
        if (status == 0) {
            mRefreshLayout.setRefreshing(false);
            if (null != myTeacherBeanList && myTeacherBeanList.size() > 0) {
                myTeacher.setVisibility(View.VISIBLE);
            } else {
                myTeacher.setVisibility(View.GONE);
            }
        }

        if (null != myTeacherBeanList && myTeacherBeanList.size() > 0) {
            // A page shorter than limit ends paging. With limit 10, 7 items give
            // loadMoreFinish(false, false), and 10 items keep load-more on with (false, true).
            if (myTeacherBeanList.size() < mPresenter.limit) {
                myTeacher.loadMoreFinish(false, false);
            } else {
                myTeacher.loadMoreFinish(false, true);
            }
        } else {
            // For a null or empty list, only a first page passes true as the first flag; either
            // way load-more is turned off.
            myTeacher.loadMoreFinish(status == 0, false);
        }

        // A null list from a failure leaves the adapter unchanged; the status is passed along so
        // the adapter can handle first and later pages.
        if (null != myTeacherBeanList) {
            mAdapter.update(myTeacherBeanList, status);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public MyTeacherPresenter createPresenter() {
        return new MyTeacherPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.myteacher_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        initSideslip();
        initRec();
    }

    private void initRec() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.sendMyTeacherMessage();
            }
        });

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        myTeacher.setLayoutManager(linearLayoutManager3);
        myTeacher.setHasFixedSize(true);
        myTeacher.setNestedScrollingEnabled(false);
        // Load-more starts enabled, with no empty flag, before the first page has arrived.
        myTeacher.loadMoreFinish(false, true);
        myTeacher.useDefaultLoadMore();
        myTeacher.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.sendMyTeacherLoadMore();
            }
        });

        mAdapter = new MyTeacherAdapter(new MyTeacherAdapter.OnClickListener() {
            @Override
            public void onClick(int position, MyTeacherBean bean) {
                Intent intent2 = new Intent(MyTeacherView.this.getContext(), ReservationCourseDetailsView.class);
                Bundle bundle = new Bundle();
                // The details screen gets the teacher's uid inside a Bundle under the extra key
                // data, not as a direct extra.
                bundle.putInt("uid", bean.getUid());
                intent2.putExtra("data", bundle);
                MyTeacherView.this.getContext().startActivity(intent2);
            }
        });
        myTeacher.setAdapter(mAdapter);
    }

    /**
     * Every row gets the same right-side menu with one full-height button whose width comes from
     * the menu_width1 dimension; viewType is not used.
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            Resources resources = getResources();
            int width = resources.getDimensionPixelSize(R.dimen.menu_width1);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_honor_menu_delete)
                    .setText("取消关注")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int postion) {
            // The row is picked by the listener's postion argument and its to_id is sent; the
            // presenter reloads page 1 after a successful cancel.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getPosition();
            int menuPosition = menuBridge.getPosition();
            mPresenter.cancleAttention(mAdapter.getList().get(postion).getTo_id());
        }
    };

    private void initSideslip() {
        myTeacher.setSwipeMenuCreator(mSwipeMenuCreator);
        myTeacher.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The back button only asks the presenter to exit; the generated binding calls this through a
     * debounced listener.
     */
    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        mPresenter.exit();
    }
}
