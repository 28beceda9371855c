/*
 * Activity that shows the teacher's experience entries in a swipe-menu RecyclerView, while the
 * presenter does the network work. onViewInit binds the views and reads the "state" extra: values
 * 1, 3 and 4 enable a swipe-to-delete menu and show Add, other values hide Add. Tapping an entry
 * or Add opens AddTeacherExperienceView with type 2 plus the entry, or type 1, using request 22.
 * Any result for 22 that carries an Intent reloads the list. The back image leaves through the
 * presenter's onExit.
 */
package com.evvarix.xtk.teacher.experience;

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
import com.evvarix.xtk.teacher.Bean.ExpBean;
import com.evvarix.xtk.teacher.adapter.ExpAdapter;
import com.evvarix.xtk.teacher.experience.add.AddTeacherExperienceView;
import com.evvarix.xtk.util.ButtonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class TeacherExperienceView extends PresenterActivity<TeacherExperiencePresenter>
        implements ITeacherExperienceView {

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
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.courseware)
    SwipeMenuRecyclerView courseware;

    /**
     * Launch mode from the "state" extra; 1, 3 and 4 allow editing, and it stays 0 when the extra
     * is absent.
     */
    int state = 0;

    ExpAdapter mAdapter;
    List<ExpBean> expBeanList;

    @Override
    public Context getContext() {
        // The activity itself serves as the context for intents, the adapter and the swipe menu
        // items.
        return TeacherExperienceView.this;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Must run before any field access below, since the bound view fields are null until then.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);

        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        Intent intent = getIntent();
        // Without the extra neither branch runs: no swipe menu is installed and tvAdd keeps its
        // layout visibility.
        if (intent.hasExtra("state")) {
            state = intent.getIntExtra("state", 0);
            if (state == 4 || state == 1 || state == 3) {
                initSideslip();
                tvAdd.setVisibility(View.VISIBLE);
            } else {
                tvAdd.setVisibility(View.GONE);
            }
        }

        initRec();
    }


    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_experience_layout;
    }

    @OnClick({R.id.image_back_view, R.id.tv_add})
    public void onViewClicked(View view) {
        // Ignores a repeat tap on the same view id within the debounce window.
        if(ButtonUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.onExit();
                break;

            case R.id.tv_add:
                Intent intent = new Intent(getContext(), AddTeacherExperienceView.class);
                Bundle bundle = new Bundle();
                // Type 1 marks an add; the Bundle travels under "data", as in the edit path.
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);
                // The result comes back to onActivityResult with request code 22.
                mPresenter.startActivityForResult(intent, 22);
                break;
        }
    }


    @Override
    public TeacherExperiencePresenter createPresenter() {
        return new TeacherExperiencePresenter(this);
    }

    /**
     * @方法描述： 初始化rec
     */
    private void initRec() {
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        courseware.setLayoutManager(linearLayoutManager3);
        //设置固定大小
        courseware.setHasFixedSize(true);
        courseware.setNestedScrollingEnabled(false);

        mAdapter = new ExpAdapter(new ExpAdapter.OnClickListener() {
            @Override
            public void onClick(int position, ExpBean bean) {
                Log.i(TAG, " position=" + position);
                Intent intent = new Intent(getContext(), AddTeacherExperienceView.class);
                Bundle bundle = new Bundle();
                // Type 2 marks an edit, and the tapped entry is passed under the key "honorBean".
                bundle.putInt("type", 2);
                bundle.putParcelable("honorBean", bean);
                intent.putExtra("data", bundle);
                mPresenter.startActivityForResult(intent, 22);
            }
        });
        courseware.setAdapter(mAdapter);
    }

    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Builds a single right-side delete item that is menu_width1 wide and as tall as the
            // row.
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width1);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackground(R.drawable.teacher_honor_menu_delete).setText("删除")
                    .setTextColor(Color.WHITE).setWidth(width).setHeight(height);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private void initSideslip() {
        //设置滑动删除创建器。
        courseware.setSwipeMenuCreator(mSwipeMenuCreator);
        //滑动菜单点击监听。
        courseware.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the open menu first; position is then used as an index into the presenter's
            // list.
            menuBridge.closeMenu();
            mPresenter.delExperience(position);
        }
    };

    @Override
    public void setTitle(String data) {
        tvTitleView.setText(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent do not trigger a reload; any returned Intent for request 22
        // does.
        if (data != null) {
            switch (requestCode) {
                case 22:
                    mPresenter.sendExpMessage();
                    break;
            }
        }
    }

    @Override
    public void setExpData(List<ExpBean> data) {
        expBeanList = data;
        // mAdapter is created in initRec, so this relies on onViewInit having run.
        mAdapter.update(expBeanList);
    }
}
