/*
 * Renders the courseware tab: a header with the teacher's name, class hours, level and avatar, and
 * a paged list with pull-to-refresh, scroll-to-end loading and a swipe-out delete item. User
 * actions go to the presenter: a pull sends a type-0 request, load-more sends type 1, and delete
 * opens a dialog for the swiped position. The presenter answers through setUserInfo and
 * setCourseWareData. setCourseWareData uses the page size to decide whether more pages may exist,
 * and after a refresh it switches between the list and the empty-state text. Tapping an item opens
 * the document viewer activity with the item's URL.
 */
package com.evvarix.xtk.teacher.fragment.coursewaremanage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.readdoc.DocOpenDemoActivity;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.adapter.CourseWareAdapter;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.UIUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class CourseWareManageFragmentView extends PresenterFragment<CourseWareManageFragmentPresenter> implements ICourseWareManageFragmentView {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_techaer_name)
    TextView tvTechaerName;
    @BindView(R.id.tv_teacher_time)
    TextView tvTeacherTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.rec_head_btn)
    RecyclerView recHeadBtn;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.courseware)
    SwipeMenuRecyclerView courseware;
    Unbinder unbinder;
    private CourseWareAdapter adapter1;

    /**
     * Page size that each reply is judged against: a page with fewer than 10 items is taken as the
     * last one.
     */
    private final int PAGE_SUM = 10;
    /**
     * 监听刷新。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Type 0 makes the presenter go back to page 1 and start a new accumulated list.
            mPresenter.sendCourseWareMessage(0);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The request is sent half a second after the list reaches its end, posted on the list
            // view itself.
            courseware.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.sendCourseWareMessage(1);
                }
            }, 500);
        }
    };

    /**
     * 设置侧滑菜单。
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Width and height come from the same dimension, so the delete item is square.
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width1);
            int height = getResources().getDimensionPixelSize(R.dimen.menu_width1);

            // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_courseware_menu_delete)
                    .setText("  删除  ")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);

            rightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
        }
    };

    /**
     * 菜单点击监听。
     */
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed before the dialog opens, so the row slides back whether or not
            // the user confirms.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            int adapterPosition = position;// RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            LogUtils.e(TAG, " direction " + direction + " adapterPosition : " + adapterPosition + " menuPosition " + menuPosition);
            // Only the row position is passed on, and the presenter uses it as an index into its
            // list of every item loaded since the last refresh.
            mPresenter.showChooseDialog(adapterPosition);
        }
    };

    @Override
    public CourseWareManageFragmentPresenter createPresenter() {
        return new CourseWareManageFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.course_ware_manage_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        // The binding is kept so that onDestroyView can release it; the bound views are used only
        // after this line.
        unbinder = ButterKnife.bind(this, contentView);
        setStatusBarHeight(paddingView);
        // The header's button row is not used on this screen.
        recHeadBtn.setVisibility(View.GONE);
        tvTitleView.setText("课件管理");
        initSideslip();
        initRec();
        // The empty-state text shows until the first refresh result arrives and decides between it
        // and the list.
        tvEmpty.setVisibility(View.VISIBLE);
    }

    private void initRec() {
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        courseware.setLayoutManager(linearLayoutManager3);
        courseware.setHasFixedSize(true);
        courseware.setNestedScrollingEnabled(false);
        // Tapping a row opens the document viewer with the row's url as the fileUrl extra.
        adapter1 = new CourseWareAdapter(new CourseWareAdapter.OnClickListener() {
            @Override
            public void onClick(int position, CourseWareBean bean) {
                Log.i(TAG, " position=" + position);
                Intent intent = new Intent(getActivity(), DocOpenDemoActivity.class);
                intent.putExtra("fileUrl", bean.getUrl());
                startActivity(intent);
            }
        });
        // Starts the list in the not-empty, more-to-load state, with the argument meanings noted
        // in setCourseWareData.
        courseware.loadMoreFinish(false, true);
        // 使用默认的底部Widget。
        courseware.useDefaultLoadMore();
        courseware.setLoadMoreListener(mLoadMoreListener);
        courseware.setAdapter(adapter1);
    }

    private void initSideslip() {
        // 设置菜单创建器。
        courseware.setSwipeMenuCreator(mSwipeMenuCreator);
        // 设置菜单的点击监听。
        courseware.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings made in onViewInit are released here, so the bound views must not be
        // touched after this.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_empty)
    public void onViewClicked() {
    }

    @Override
    public void setUserInfo(UserBean userInfo) {
        tvTechaerName.setText(userInfo.getNickname());
        tvTeacherTime.setText(String.valueOf(userInfo.getClass_hour()));
        // The level shows as LV followed by the vip number; for example, vip 3 gives LV3.
        tvRank.setText("LV" + userInfo.getVip());
        // Without an avatar URL no image is loaded and ivIcon is left as it is.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            GlideUtil.LoadCircleImg(getContext(), ivIcon, userInfo.getAvatar(), UIUtils.getDefaultIcon(userInfo.getGender(), true));
        }
    }

    @Override
    public void setCourseWareData(List<CourseWareBean> courseWareList, int type) {
        // A null page is ignored entirely, which leaves the adapter, the spinner and the load-more
        // state unchanged.
        if (courseWareList != null) {
            adapter1.update(courseWareList, type);
            // Only a refresh stops the pull spinner and switches between the list and the empty
            // text, so an empty load-more page never hides rows already shown.
            if (type == 0) {
                mRefreshLayout.setRefreshing(false);
                if (courseWareList != null && courseWareList.size() > 0) {
                    courseware.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    courseware.setVisibility(View.GONE);
                }
            }

            // Worked cases: an empty refresh gives loadMoreFinish(true, false), an empty load-more
            // gives (false, false), 7 items give (false, false) and 10 items give (false, true).
            if (courseWareList == null || courseWareList.size() == 0) {
                // 参数1：数据是否为空。
                // 参数2：是否还有更多数据。
                courseware.loadMoreFinish(type == 0, false);
            } else {
                if (courseWareList.size() < PAGE_SUM) {
                    // 参数1：数据是否为空。
                    // 参数2：是否还有更多数据。
                    courseware.loadMoreFinish(false, false);
                } else {
                    // 参数1：数据是否为空。
                    // 参数2：是否还有更多数据。
                    courseware.loadMoreFinish(false, true);
                }
            }
        }
    }
}
