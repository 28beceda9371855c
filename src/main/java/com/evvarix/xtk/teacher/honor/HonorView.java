/*
 * Shows a teacher's honor list in a swipeable RecyclerView and routes add, edit and delete through
 * HonorPresenter. The launch intent's state decides whether the add button and a swipe delete menu
 * are offered. Tapping an item or the add button opens HonorAddView with request code 22, and a
 * returned result makes the presenter reload the list. The presenter pushes lists in through
 * setHonorData, and the back icon hands control to the presenter's onExit, which returns a result
 * to the caller.
 */
package com.evvarix.xtk.teacher.honor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.HonorBean;
import com.evvarix.xtk.teacher.adapter.HonorAdapter;
import com.evvarix.xtk.teacher.honor.add.HonorAddView;
import com.evvarix.xtk.util.ButtonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class HonorView extends PresenterActivity<HonorPresenter> implements IHonorView {


    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.courseware)
    SwipeMenuRecyclerView courseware;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * The same list object the presenter holds; item clicks read the tapped bean from it by
     * position.
     */
    List<HonorBean> honorBeanList;
    /**
     * Launch state taken from the "state" extra; stays 0 when the extra is absent.
     */
    int state = 0;
    HonorAdapter mAdapter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public HonorPresenter createPresenter() {
        return new HonorPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_honor_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        Intent intent = getIntent();
        // Only states 1, 3 and 4 enable swipe-to-delete and the add button, and any other supplied
        // state hides the button; for example, state 2 hides it and gives no delete menu. With no
        // state extra, neither branch runs and the button keeps its layout visibility.
        if(intent.hasExtra("state")){
            state = intent.getIntExtra("state",0);
            if(state==4||state==1||state==3){
                initSideslip();
                tvAdd.setVisibility(View.VISIBLE);
            }else{
                tvAdd.setVisibility(View.GONE);
            }
        }
        // Runs after the state check and creates mAdapter, which setHonorData needs.
        initRec();
    }

    @Override
    public void setTitle(String s) {
        tvTitleView.setText(s);
    }

    @Override
    public void setHonorData(List<HonorBean> honorBeanList) {
        // The list is stored before the adapter update so click handlers index the same data the
        // adapter draws.
        this.honorBeanList = honorBeanList;
        mAdapter.update(honorBeanList);
    }
    @OnClick({R.id.image_back_view, R.id.tv_add})
    public void onViewClicked(View view) {
        // Drops a second tap on the same view id when ButtonUtils treats it as too fast.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
        } else {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.onExit();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, HonorAddView.class);
                Bundle bundle = new Bundle();
                // type  1   add   2  edit  honorBean
                bundle.putInt("type",1);
                intent.putExtra("data",bundle);
                // Request code 22 is matched in onActivityResult to reload the list.
                mPresenter.startActivityForResult(intent,22);
                break;
        }
    }

    private void initRec() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        courseware.setLayoutManager(linearLayoutManager);// 布局管理器。
        courseware.setHasFixedSize(true);
        courseware.setNestedScrollingEnabled(false);
        // Item taps open the editor in edit mode (type 2) with the tapped bean as a Parcelable,
        // using the same request code 22 as adding.
        mAdapter = new HonorAdapter(new HonorAdapter.OnClickListener() {
            @Override
            public void onClick(int position, HonorBean info) {
                Log.i(TAG," position="+position);
                // type  1   add   2  edit  honorBean
                Intent intent = new Intent(getContext(),HonorAddView.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                bundle.putParcelable("honorBean",honorBeanList.get(position));
                intent.putExtra("data",bundle);
                mPresenter.startActivityForResult(intent,22);
            }
        });
        courseware.setAdapter(mAdapter);
    }
    private void initSideslip() {
        // Installed only from onViewInit for permitted states. Without it, rows have no swipe menu
        // and this screen never calls delHonor.
        courseware.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单项点击监听。
        courseware.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }
    // 自定义侧滑菜单构建器。
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Each row gets a single right-side delete item as wide as menu_width1 and as tall as
            // the row.
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width1);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.drawable.teacher_honor_menu_delete)
                    .setText("删除") // 文字，还可以设置文字颜色，大小等。。
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    // 侧滑菜单点击监听。
    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu closes before deletion, and the position goes straight to the presenter as
            // an index into its list.
            menuBridge.closeMenu();
            mPresenter.delHonor(position);
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request 22 with a non-null result Intent; the result code is not
        // checked. A null Intent, as when the editor finishes without setting a result, skips the
        // reload.
        if (data != null) {
            switch (requestCode) {
                case 22:
                    mPresenter.sendHonorMessage();
                    break;
                default:break;
            }
        }
    }
}
