/*
 * Shows a course's chapters as ViewPager pages under a tab strip. onViewInit reads subjectId and
 * type from the intent's "data" bundle and takes the edition and class names from the stored user.
 * Type 2 shows the right title, visible tabs and a leading home tab, and allows swiping. Other
 * types hide the tabs and block swiping. When the presenter delivers the chapter list,
 * setSyllabusTreesData builds one ClassIntroduceFragmentView per chapter, each given its chapter
 * id and the full list. Static listeners let other screens react to tab changes and back presses,
 * and the static isExitHome flag decides whether back leaves the screen or returns one level.
 */
package com.evvarix.xtk.teacher.course;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.fragment.home.fragment.classchild.ClassIntroduceFragmentView;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.teacher.Bean.UnitBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.widget.CustomFragmentPagerAdapter;
import com.evvarix.xtk.util.widget.ModifyCourseTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CourseTableView extends PresenterActivity<CourseTablePresenter> implements ICourseTableView {

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_back_view)
    ImageView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.modiftTabLayout)
    ModifyCourseTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    CustomFragmentPagerAdapter adapter;
    private int subjectId;
    private int type;
    /**
     * Static, so it is shared by every instance. It is told the tab position and the chapter id
     * when the user picks a tab.
     */
    public static OnClickFragmentListener mOnClickFragmentListener;
    /**
     * While true, the next tab-select callback is swallowed. It is set just before the tabs are
     * wired up, so the selection that setup triggers is not treated as a user tap.
     */
    private boolean isRe = false;
    /**
     * Static. Called on back when isExitHome is false, and after every tab change.
     */
    private static SecondLevelBackListener mSecondLevelBackListener;
    String edName;
    String glName;
    /**
     * Tab index that is selected once the pages are built.
     */
    private int currentIndex;
    /**
     * Static and shared. When true, back for types 1 and 2 exits the screen; when false, back goes
     * to mSecondLevelBackListener. A tab change resets it to true.
     */
    public static boolean isExitHome = true;
    /**
     * Set to 1 when a home tab occupies position 0.
     */
    int pos = 0;
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CourseTablePresenter createPresenter() {
        return new CourseTablePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.course_table_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);

        // Without this bundle, subjectId and type stay 0 and no touch listener is installed.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            subjectId = bundle.getInt("subjectId");
            type = bundle.getInt("type");
            // Both names feed the right-hand title and are passed to every chapter fragment.
            UserBean userBean = XtlApplication.from().getmUserInfoDao().queryUserInfo();
            edName = userBean.getEdition_name();
            glName = userBean.getClass_name();
            if (type == 2) {
                tvRightTitle.setVisibility(View.VISIBLE);
                tvBackView.setVisibility(View.GONE);
                imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
                tvRightTitle.setText((edName + " " + glName));
            } else {
                tvRightTitle.setVisibility(View.INVISIBLE);
                tvBackView.setVisibility(View.GONE);
                imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
            }
            // Returning true consumes every touch, so for types other than 2 the pager cannot be
            // swiped and pages change only through code.
            vp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (type != 2)
                        return true;
                    else
                        return false;
                }
            });
        }
    }

    @OnClick({R.id.image_back_view, R.id.tv_right_title})
    public void onViewClicked(View view) {
        // Repeat clicks on the same view id in quick succession are ignored.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // The right title is also bound to this method, but only the back image has a case here.
        switch (view.getId()) {
            case R.id.image_back_view:
                // Types 1 and 2 honour isExitHome; any other type always exits.
                if (type == 2 || type == 1) {
                    if (isExitHome) {
                        mPresenter.exit();
                    } else {
                        // Nothing happens if no second-level listener has been registered.
                        if (null != mSecondLevelBackListener) {
                            mSecondLevelBackListener.onBack();
                        }
                    }
                } else {
                    mPresenter.exit();
                }
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public String getGradleId() {
        // Returns the subject id as text, e.g. 7 becomes "7".
        return String.valueOf(subjectId);
    }

    @Override
    public void setUnitData(List<UnitBean> ubList) {

    }

    @Override
    public int getFragmentStatus() {
        // Returns the same value as getSubjectId.
        return subjectId;
    }

    @Override
    public void setSyllabusTreesData(final List<SyllabusTreeBean> treeBeanList) {
        // A null or empty list only shows the "暂无数据" toast and builds no pages.
        if (treeBeanList != null && treeBeanList.size() != 0) {

            // Sizes are given in dp and converted to pixels; at density 2.0, 35dp gives a 70px
            // height.
            tabLayout.setViewHeight(dp2px(35));
            tabLayout.setBottomLineWidth(dp2px(26));
            tabLayout.setBottomLineHeight(dp2px(3));
            tabLayout.setBottomLineHeightBgResId(R.color.coloryellow);
            tabLayout.setItemInnerPaddingLeft(dp2px(1));
            tabLayout.setItemInnerPaddingRight(dp2px(1));
            tabLayout.setmTextColorSelect(ContextCompat.getColor(getContext(), R.color.coloryellow));
            tabLayout.setmTextColorUnSelect(ContextCompat.getColor(getContext(), R.color.colorblack));
            tabLayout.setTextSize(14);
            adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
            // With type 2 the home fragment takes index 0, so chapter i ends up at tab i+1.
            if (type == 2) {
                tabLayout.setVisibility(View.VISIBLE);
                pos = 1;
                adapter.addFrag(new CourseFragment(), "首页");
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < treeBeanList.size(); i++) {
                ClassIntroduceFragmentView myFragment = ClassIntroduceFragmentView.newInstance();
                // Both branches build the same arguments and differ only in currentIndex. Type 2
                // uses the incoming subjectId as the tab index. Other types leave it at the last
                // i, so with 3 chapters tab 2, the last one, is selected.
                if (type == 2) {
                    currentIndex = subjectId;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putString("glName", glName);
                    bundle.putInt("subjectId", treeBeanList.get(i).getId());
                    // The cast relies on the list being an ArrayList, which is what Gson creates
                    // for a List type.
                    bundle.putParcelableArrayList("subject", (ArrayList<? extends Parcelable>) treeBeanList);
                    myFragment.setArguments(bundle);
                } else {
                    currentIndex = i;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putString("glName", glName);
                    bundle.putInt("subjectId", treeBeanList.get(i).getId());
                    bundle.putParcelableArrayList("subject", (ArrayList<? extends Parcelable>) treeBeanList);
                    myFragment.setArguments(bundle);
                }
                adapter.addFrag(myFragment, treeBeanList.get(i).getName());
            }
            isRe = true;
            vp.setAdapter(adapter);
            // Keeps every page alive, so switching tabs never destroys a chapter fragment.
            vp.setOffscreenPageLimit(adapter.getCount());
            tabLayout.setupWithViewPager(vp);
            tabLayout.setOnTabLayoutItemSelectListener(new ModifyCourseTabLayout.OnTabLayoutItemSelectListener() {
                @Override
                public void onTabLayoutItemSelect(final int position) {
                    LogUtils.e(TAG, " position ::::: ====  " + position);
                    // Consumes the one callback caused by the setup below, then lets later
                    // selections through.
                    if (isRe) {
                        isRe = false;
                    } else {
                        // Position 0 is the home tab, and choosing it leaves the screen.
                        if (position == 0) {
                            mPresenter.exit();
                        } else {
                            // Subtracting 1 skips the home tab; position 2 maps to chapter index
                            // 1.
                            subjectId = treeBeanList.get(position - 1).getId();

                            if (null != mOnClickFragmentListener) {
                                mOnClickFragmentListener.onClick(position, subjectId);
                            }
                            // Listeners are told first, then the tab is selected, then
                            // second-level state is cleared and back is set to exit again.
                            tabLayout.setCurrentItem(position);
                            if (null != mSecondLevelBackListener) {
                                mSecondLevelBackListener.onBack();
                            }
                            isExitHome = true;
                        }
                    }
                }
            });

            // Applies the starting selection computed in the loop above.
            tabLayout.setCurrentItem(currentIndex);
            LogUtils.i(TAG, "currentIndex === : " + currentIndex);
        } else {
            ToastMsgUtil.ToastMsg(getContext(), "暂无数据");
        }
    }

    @Override
    public int getSubjectId() {
        return subjectId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 26dp at density 1.5 gives 39.0
        // + 0.5, which truncates to 39.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int px2dp(float pxValue) {
        // The inverse of dp2px, with the same rounding.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 设置点击卡片的监听
     *
     * @param listener listener
     */
    public static void setOnClickFragmentListener(OnClickFragmentListener listener) {
        // Stored statically, so it stays in place until it is replaced.
        mOnClickFragmentListener = listener;
    }
    /**
     * The first argument receives the tab position, not a type.
     */
    public interface OnClickFragmentListener {
        void onClick(int type, int id);
    }

    public static void setSecondLevelBackListener(SecondLevelBackListener secondLevelBackListener) {
        // Static as well, so it remains set until it is overwritten.
        mSecondLevelBackListener = secondLevelBackListener;

    }

    public interface SecondLevelBackListener {
        void onBack();
    }
}
