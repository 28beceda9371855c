/*
 * Builds the student home tab: it shows a looping banner pager with position dots, a recommended
 * online teachers grid, course and series lists, and shortcut links, and it offers an app update
 * dialog. onCreateView binds the views, creates the banner lists and asks the presenter to load
 * data. The presenter then pushes data back through the interface setters (setBannerPaht,
 * setOnLineTeaList, setCourseData, setSeriesData, showVersion, getCurItem). Each setter builds its
 * adapter on the first call and reuses it on later calls. Pull-to-refresh reloads the same data,
 * and it is turned off while the page is scrolled down or a banner is swiped sideways.
 */
package com.evvarix.xtk.student.fragment.home.fragment.homechild;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvelio.library.mvp.view.PresenterFragment;
import com.evvarix.xtk.R;
import com.evvarix.xtk.register.UserAgreementActivity;
import com.evvarix.xtk.student.adapter.OnlineTeaAdapter;
import com.evvarix.xtk.student.bean.BannerBean;
import com.evvarix.xtk.student.bean.CourseRecBean;
import com.evvarix.xtk.student.bean.CourseTestFocusBean;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.bean.VersionBean;
import com.evvarix.xtk.student.courseIntroduction.CourseIntroductionMoreView;
import com.evvarix.xtk.student.examinationfocus.ExaminationFocusMoreView;
import com.evvarix.xtk.student.fragment.home.fragment.homechild.adapter.ClassIntroduceAdapter;
import com.evvarix.xtk.student.fragment.home.fragment.homechild.adapter.ExaminationFocusAdapter;
import com.evvarix.xtk.student.fragment.home.fragment.homechild.adapter.SeriesIntroduceAdapter;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.livecourse.LiveCourseView;
import com.evvarix.xtk.student.livecourse.details.LiveCoureseDetailsView;
import com.evvarix.xtk.student.onlineteacher.OnLineTeacherMoreView;
import com.evvarix.xtk.student.openvip.OpenVipView;
import com.evvarix.xtk.student.recordecourse.RecordeCourseView;
import com.evvarix.xtk.student.recordecourse.details.RecCoureseDetailsView;
import com.evvarix.xtk.student.recordeseries.details.SeriesDetailsView;
import com.evvarix.xtk.student.reservationscourse.ReservationsCourseView;
import com.evvarix.xtk.student.reservationscourse.details.ReservationCourseDetailsView;
import com.evvarix.xtk.student.series.SeriesIntroductionMoreView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.DownLoadApkUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.custom.CustomVersionUpdateDialog;
import com.evvarix.xtk.util.ui.MyScrollView;
import com.evvarix.xtk.util.ui.VpSwipeRefreshLayout;
import com.evvarix.xtk.util.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeChildFragmentView extends PresenterFragment<HomeChildFragmentPresenter> implements IHomeChildFragmentView {

    @BindView(R.id.tv_about_class)
    TextView tvAboutClass;
    @BindView(R.id.tv_live_class)
    TextView tvLiveClass;
    @BindView(R.id.tv_recorde_class)
    TextView tvRecordeClass;

    @BindView(R.id.tv_examination_focus_more)
    TextView tvExaminationFocusMore;
    @BindView(R.id.examination_focus_listview)
    ListView examinationFocusListview;
    @BindView(R.id.tv_kebao_introduce_more)
    TextView tvKebaoMore;
    @BindView(R.id.kebao_listview)
    ListView kebaoListview;
    @BindView(R.id.tv_class_introduce_more)
    TextView tvClassIntroduceMore;
    @BindView(R.id.class_listview)
    ListView classListview;

    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshlayout;
    @BindView(R.id.lin_points)
    LinearLayout lin_points;
    @BindView(R.id.iv_active_area)
    ImageView ivActiveArea;
    @BindView(R.id.tv_online_teacher_more)
    TextView tvOnlineTeacherMore;
    @BindView(R.id.tv_online_teacher_name)
    TextView tvOnlineTeacherName;
    @BindView(R.id.tv_online_th_college)
    TextView tvOnlineThCollege;
    @BindView(R.id.tv_immediately_arr)
    TextView tvImmediatelyArr;
    @BindView(R.id.tv_teacher_style)
    TextView tvTeacherStyle;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.iv_image_onlne_teacher)
    ImageView ivImageOnlneTeacher;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.online_teaching_recyclerView)
    RecyclerView onlineTeachingRecyclerView;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv_active_area_cat)
    ImageView ivActiveAreaCat;

    Unbinder unbinder;
    @BindView(R.id.scrollview)
    MyScrollView sl;
    private ClassIntroduceAdapter mClassIntroduceAdapter;
    private ExaminationFocusAdapter mExaminationFocusAdapter;
    private SeriesIntroduceAdapter mSeriesIntroduceAdapter;
    private List<CourseRecBean> mClassIntList;
    private List<CourseTestFocusBean> mExaminationFocusList;
    private OnlineTeaAdapter mOnlineTeaAdapter;
    private List<OnLineTeacherBean> mOnleneTeaList;

    private List<TextView> txtPoints;
    private List<ImageView> imageViews;
    private int type;
    /**
     * Touch-down coordinates, written on ACTION_DOWN by the banner touch listener and read on
     * ACTION_MOVE to tell a horizontal swipe from a vertical one.
     */
    float startX;
    float startY;
    /**
     * Attaches an empty arguments Bundle; nothing in this class reads it back.
     */
    public static HomeChildFragmentView newInstance() {
        Bundle args = new Bundle();
        HomeChildFragmentView fragment = new HomeChildFragmentView();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HomeChildFragmentPresenter createPresenter() {
        return new HomeChildFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.home_child_fragment_layout;
    }

    /**
     * Sizes the list to the sum of all its rows, so the ListView shows every item at once instead
     * of scrolling on its own. Each row is inflated and measured with measure(0, 0), and one
     * divider is added between each pair of rows. Example: three rows of 100 px with a 2 px
     * divider give 300 + 2 * 2 = 304 px. The shown callers run it only after setting a non-empty
     * list, so the count is at least 1.
     */
    public void setListViewHeight(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // listAdapter.getCount()返回数据项的数目
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            // listAdapter.getView(i, null, listView)得到每个listView的子view
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项view 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // Changing the existing LayoutParams and setting them again triggers a new layout pass
        // with the computed height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // 设置listView的高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        // The scale animation repeats forever, so it is cancelled before the views it drives are
        // unbound.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        // Any failure while unbinding is printed and swallowed, so super.onDestroyView() still
        // runs.
        try {
            LogUtils.e(TAG," onDestroyView");
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_about_class, R.id.tv_live_class, R.id.tv_recorde_class, R.id.tv_examination_focus_more, R.id.tv_online_teacher_more, R.id.tv_immediately_arr, R.id.tv_class_introduce_more, R.id.tv_kebao_introduce_more, R.id.iv_active_area})
    public void onViewClicked(View view) {
        // Returns early when ButtonUtils reports a fast repeat click on the same view id, so one
        // tap cannot open the same screen twice.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_about_class:
                //预约课程
                intent = new Intent(getContext(), ReservationsCourseView.class);
                startActivity(intent);
                break;
            case R.id.tv_live_class:
                //直播课程
                intent = new Intent(getContext(), LiveCourseView.class);
                startActivity(intent);
                break;
            case R.id.tv_recorde_class:
                //录播课程
                intent = new Intent(getContext(), RecordeCourseView.class);
                startActivity(intent);
                break;
            case R.id.iv_active_area:
                //开通vip
                intent = new Intent(getContext(), OpenVipView.class);
                startActivity(intent);
                break;
            case R.id.tv_online_teacher_more:
                //在线老师更多
                intent = new Intent(getContext(), OnLineTeacherMoreView.class);
                startActivity(intent);
                break;
            // Opens the reservation details of the first teacher in the last non-empty list from
            // setOnLineTeaList. The uid goes inside a Bundle stored under the extra "data", the
            // same shape the grid's item clicks use.
            case R.id.tv_immediately_arr:
                //立即预约第一位在线老师
                Intent intentImm = new Intent(getContext(), ReservationCourseDetailsView.class);
                Bundle bundle = new Bundle();
                // Before any teacher list has arrived the field is null, and the click does
                // nothing.
                if (mOnleneTeaList == null) {
                    break;
                }
                bundle.putInt("uid", mOnleneTeaList.get(0).getUid());
                intentImm.putExtra("data", bundle);
                getContext().startActivity(intentImm);
                break;
            case R.id.tv_class_introduce_more:
                //课程介绍更多
                intent = new Intent(getContext(), CourseIntroductionMoreView.class);
                startActivity(intent);
                break;
            case R.id.tv_examination_focus_more:
                //课程考试更多
                intent = new Intent(getContext(), ExaminationFocusMoreView.class);
                startActivity(intent);
                break;
            case R.id.tv_kebao_introduce_more:
                //专题课包更多
                Intent intentKebao = new Intent(getContext(), SeriesIntroductionMoreView.class);
                startActivity(intentKebao);
                break;
        }
    }


    /*
    * 设置推荐在线老师
    *  @param onleneTeaList 在线老师数据数据
    * */
    @Override
    public void setOnLineTeaList(List<OnLineTeacherBean> onleneTeaList) {
        // A null or empty list hides the grid and replaces the "view all" text and arrow with a
        // no-teacher message. Only a non-empty list is stored in mOnleneTeaList.
        if (onleneTeaList != null && onleneTeaList.size() > 0) {
            this.mOnleneTeaList = onleneTeaList;
            // Layout manager, spacing decoration and adapter are set up only on the first
            // non-empty list. Repeating addItemDecoration on later calls would stack the spacing.
            if (mOnlineTeaAdapter == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), mOnleneTeaList.size());
                onlineTeachingRecyclerView.setLayoutManager(gridLayoutManager);
                onlineTeachingRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
                onlineTeachingRecyclerView.setHasFixedSize(true);
                onlineTeachingRecyclerView.setNestedScrollingEnabled(false);
                // Replaces the GridLayoutManager set a few lines above, so the grid actually laid
                // out is a two-column vertical staggered grid.
                onlineTeachingRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                mOnlineTeaAdapter = new OnlineTeaAdapter(mOnleneTeaList, getContext(), new OnlineTeaAdapter.OnClickListener() {
                    @Override
                    public void onClick(int position, List<OnLineTeacherBean> teacherList) {
                        Intent intent = new Intent(HomeChildFragmentView.this.getContext(), ReservationCourseDetailsView.class);
                        Bundle bundle = new Bundle();
                        // Reads the field at click time rather than the adapter's teacherList
                        // argument. After setData swaps in a new list, the position indexes the
                        // newest list.
                        bundle.putInt("uid", mOnleneTeaList.get(position).getUid());
                        intent.putExtra("data", bundle);
                        HomeChildFragmentView.this.getContext().startActivity(intent);
                    }
                });
                onlineTeachingRecyclerView.setAdapter(mOnlineTeaAdapter);
            } else {
                // Later non-empty lists go to the existing adapter, and the field has already been
                // updated for the click handler.
                mOnlineTeaAdapter.setData(mOnleneTeaList);
            }
            onlineTeachingRecyclerView.setVisibility(View.VISIBLE);
            tvOnlineTeacherMore.setText("查看全部");
            // setCompoundDrawables draws nothing unless bounds are set, so the arrow is sized to
            // its minimum width and height first.
            Drawable drawable = getResources().getDrawable(R.mipmap.xiala_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOnlineTeacherMore.setCompoundDrawables(null, null, drawable, null);
        } else {
            onlineTeachingRecyclerView.setVisibility(View.GONE);
            tvOnlineTeacherMore.setText("暂时没有老师在线");
            tvOnlineTeacherMore.setCompoundDrawables(null, null, null, null);
        }
    }

    /*
    * 推荐课程数据更新
    *  @param courseRecList 课程推荐数据
    * */
    @Override
    public void setCourseData(final List<CourseRecBean> courseRecList, List<CourseTestFocusBean> courseTestFocList) {
        // A null or empty list hides the course list and shows a no-recommendation message without
        // the arrow. The second parameter is not read here.
        if (courseRecList != null && courseRecList.size() > 0) {
            if (mClassIntroduceAdapter == null) {
                mClassIntroduceAdapter = new ClassIntroduceAdapter(courseRecList, getContext());
                classListview.setAdapter(mClassIntroduceAdapter);
            } else {
                mClassIntroduceAdapter.setmList(courseRecList);
                mClassIntroduceAdapter.notifyDataSetChanged();
            }

            // Recomputed after every data change, because the row count decides the list height.
            setListViewHeight(classListview);
            // The listener is replaced on each call so that it captures the current courseRecList;
            // a click at index i always maps to the list that is shown.
            classListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CourseRecBean bean = courseRecList.get(i);
                    // Type 1 opens the live course details. Every other type opens the recorded
                    // course details and also passes "type" = 2. Both put "course_id" inside the
                    // "data" Bundle.
                    if (bean.getType() == 1) {
                        Intent intent = new Intent(HomeChildFragmentView.this.getContext(), LiveCoureseDetailsView.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("course_id", bean.getId());
                        intent.putExtra("data", bundle);
                        HomeChildFragmentView.this.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(HomeChildFragmentView.this.getContext(), RecCoureseDetailsView.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("course_id", bean.getId());
                        bundle.putInt("type", 2);
                        intent.putExtra("data", bundle);
                        HomeChildFragmentView.this.getContext().startActivity(intent);
                    }
                }
            });
            classListview.setVisibility(View.VISIBLE);
            tvClassIntroduceMore.setText("查看全部");
            Drawable drawable = getResources().getDrawable(R.mipmap.xiala_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvClassIntroduceMore.setCompoundDrawables(null, null, drawable, null);
        } else {
            classListview.setVisibility(View.GONE);
            tvClassIntroduceMore.setText("暂无推荐课程");
            tvClassIntroduceMore.setCompoundDrawables(null, null, null, null);
        }
    }

    /*
   * 系列课程数据更新
   *  @param courseRecList 系列课程
   * */
    @Override
    public void setSeriesData(final List<SeriesBean> courseRecList, List<CourseTestFocusBean> courseTestFocList) {
        // Same flow as setCourseData, for series packages. Null or empty input hides the list, and
        // the second parameter is not read.
        if (courseRecList != null && courseRecList.size() > 0) {
            if (mSeriesIntroduceAdapter == null) {
                mSeriesIntroduceAdapter = new SeriesIntroduceAdapter(courseRecList, getContext());
                kebaoListview.setAdapter(mSeriesIntroduceAdapter);
            } else {
                mSeriesIntroduceAdapter.setmList(courseRecList);
                mSeriesIntroduceAdapter.notifyDataSetChanged();
            }

            setListViewHeight(kebaoListview);
            // Rebound on every call for the same reason as in setCourseData: the click index must
            // match the current courseRecList.
            kebaoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    SeriesBean bean = courseRecList.get(i);
                    Intent intent = new Intent(HomeChildFragmentView.this.getContext(), SeriesDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("series_id", bean.getId());
                    bundle.putInt("type", 2);
                    intent.putExtra("data", bundle);
                    HomeChildFragmentView.this.getContext().startActivity(intent);
                }
            });

            kebaoListview.setVisibility(View.VISIBLE);
            tvKebaoMore.setText("查看全部");
            Drawable drawable = getResources().getDrawable(R.mipmap.xiala_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvKebaoMore.setCompoundDrawables(null, null, drawable, null);
        } else {
            kebaoListview.setVisibility(View.GONE);
            tvKebaoMore.setText("暂无专题课包");
            tvKebaoMore.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Waits 500 ms, then asks the presenter to reload and stops the spinner right away. The
     * spinner therefore does not wait for the reload to finish.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshlayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshLayout();
                    refreshlayout.setRefreshing(false);//停止刷新状态
                }
            }, 500);
        }
    };


    /**
     * Kept so that banner clicks in toDealBannerData can look up the type, target and params of
     * the tapped banner.
     */
    private List<BannerBean> bannerList;

    /*
     * 初始化轮播图
     * */
    @Override
    public void setBannerPaht(List<BannerBean> bannerList) {
        // Both view lists are cleared before rebuilding, otherwise old banners and dots would pile
        // up on each refresh. The order matters: initVp and initCircle both size themselves from
        // imageViews, which initImageViews fills first.
        this.bannerList = bannerList;
        imageViews.clear();
        txtPoints.clear();

        initImageViews(bannerList);
        initVp();
        initCircle();
    }

    /*
    * 轮播图自动滚动
    * */
    @Override
    public void getCurItem() {
        // topVp stays null until the first setBannerPaht call, so auto-scroll ticks before any
        // banner data are ignored.
        if (topVp != null) {
            int curItem = topVp.getCurrentItem();
            // Moves one page forward. With more than one banner the adapter reports 10000 pages,
            // so forward moves do not run out quickly.
            topVp.setCurrentItem(curItem + 1);
        }
    }

    private CustomVersionUpdateDialog versionDialog;

    @Override
    public void showVersion(final VersionBean versionBean) {
        // Acts only when the server flags an update with "y". The dialog is shown when the version
        // saved under "version_update" is missing or differs from the offered one. It is also
        // shown when the saved version matches but the update is mandatory. Example: saved "2.1",
        // offered "2.1", not mandatory, so nothing is shown.
        if (versionBean != null && "y".equals(versionBean.getIsHadUpdate())) {
            String version_update = PreferencesUtils.getString(getContext(), "version_update");
            if (version_update == null || TextUtils.isEmpty(version_update) || !version_update.equals(versionBean.getAppVersion())) {
                dialogShow(versionBean);
            } else if ("y".equals(versionBean.getIsMustUpdate())) {
                //强制更新
                dialogShow(versionBean);
            }
        }

    }


    /**
     * Scale animation on the activity-area badge. It is started in onCreateView and cancelled in
     * onDestroyView.
     */
    private AnimatorSet animatorSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come first, because every @BindView field used below is null until it
        // runs.
        unbinder = ButterKnife.bind(this, rootView);
        LogUtils.e(TAG," onCreateView");
        // Created here, before mPresenter.refreshLayout() can deliver banners, because
        // setBannerPaht clears these lists without a null check.
        imageViews = new ArrayList<ImageView>();
        txtPoints = new ArrayList<TextView>();
        refreshlayout.setOnRefreshListener(mRefreshListener);
        sl.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Pull-to-refresh is enabled only while the scroll view is at its top. The dp
                // round trip keeps roughly scrollY: with density 2, scrollY 3 becomes 6 px and
                // then 3 dp, and scrollY 0 stays 0.
                int top = px2dp(dp2px(scrollY));
                if (top > 0) {
                    refreshlayout.setEnabled(false);
                } else {
                    refreshlayout.setEnabled(true);
                }
            }
        });

        // First data load; the presenter reports results back through the interface setters above.
        mPresenter.refreshLayout();

        // Grows the badge from 1x to 3x in both directions and back (REVERSE) once per second. The
        // infinite repeat runs until onDestroyView cancels the set.
        ObjectAnimator objectAnimator01 = ObjectAnimator.ofFloat(ivActiveAreaCat, "scaleX", 1F, 1.5F, 2F, 2.5F, 3F);//宽度拉伸效果
        objectAnimator01.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator01.setRepeatMode(ObjectAnimator.REVERSE);
        ObjectAnimator objectAnimator02 = ObjectAnimator.ofFloat(ivActiveAreaCat, "scaleY", 1F, 1.5F, 2F, 2.5F, 3F);//高度拉伸效果
        objectAnimator02.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator02.setRepeatMode(ObjectAnimator.REVERSE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator01, objectAnimator02);
        animatorSet.setDuration(1000);
        animatorSet.start();

        return rootView;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10 dp at density 3
     * gives 30.5, which becomes 30 px.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px with the same rounding. Example: 31 px at density 2 gives 16.0, which
     * becomes 16 dp.
     */
    public int px2dp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * position is a banner index already reduced modulo the banner count by the pager.
     */
    private void toDealBannerData(int position) {
        if (bannerList != null && bannerList.size() > 0) {
            BannerBean bannerBean = bannerList.get(position);
            int type = bannerBean.getType();
            String target = bannerBean.getTarget();
            // Type 2 is an in-app jump. "series_detail" opens series details with params parsed as
            // the series id, so params must hold a decimal integer. Any other target is used as an
            // activity class name inside this app's package.
            if (type == 2) {
                LogUtils.e(TAG, "target::: " + target);
                if ("series_detail".equals(target)) {
                    Intent intent = new Intent(getContext(), SeriesDetailsView.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("series_id", Integer.parseInt(bannerBean.getParams()));
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(getContext(), target);
                    startActivity(intent);
                }
            } else if (type == 3) {
                // Type 3 requires the host activity to be HomeView and passes the banner index
                // minus one to its syllabus tree. Other types open a non-empty target as a URL
                // page titled "活动".
                HomeView activity = (HomeView) getActivity();
                activity.gotoSyllabusTree(position - 1);
            } else {
                if (!TextUtils.isEmpty(target)) {
                    Intent intent = new Intent(getContext(), UserAgreementActivity.class);
                    intent.putExtra("url", target);
                    intent.putExtra("title", "活动");
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Assigned in initVp. getCurItem checks it for null because banners may not have arrived yet.
     */
    ViewPager topVp;

    private void initImageViews(List<BannerBean> imageList) {
        // One ImageView per banner, in list order, so banner i and imageViews index i match for
        // clicks and dots.
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //此处需要设置图片的真正大小

            GlideUtil.LoadRoundImg(getContext(), imageView, imageList.get(i).getImage(), R.mipmap.banner_un_icon, 10);
            imageViews.add(imageView);
        }

    }

    private void initVp() {
        topVp = (ViewPager) findViewById(R.id.top_vp);
        topVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // With two or more banners, 10000 virtual pages give a looping effect; every
                // position maps back to a banner via position % size. A single banner gives one
                // page, and none gives zero.
                return imageViews.size() > 1 ? 10000 : imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            // Left empty, so pages are never removed from the container. Each banner keeps a
            // single ImageView that every virtual page sharing its index reuses.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                try {
                    // Example: 3 banners at page 4999 give 4999 % 3 = 1, the second banner. The
                    // listener is reset each time, but every position using this view has the same
                    // remainder, so the click target stays the same.
                    View view = imageViews.get(position % imageViews.size());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.e(TAG, " position ::: " + position % imageViews.size());
                            toDealBannerData(position % imageViews.size());
                        }
                    });
                    // addView throws if the reused ImageView still has a parent, as it does when
                    // nothing was removed. The empty catch swallows that, and the view is still
                    // returned as the page key.
                    container.addView(view);
                } catch (Exception e) {
                }
                return imageViews.size() == 0 ? 0 : imageViews.get(position % imageViews.size());
            }
        });
        // Starts at the multiple of size at or below page 5000 so the user can swipe left as
        // well as right. For 3 banners this is page 4998, and 4998 % 3 = 0, so the first banner
        // and the pink first dot from initCircle() line up.
        topVp.setCurrentItem(imageViews.size() > 1 ? 5000 - 5000 % imageViews.size() : 0);
        topVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the virtual page into a banner index for the dots, and guards against
                // division by zero when there are no banners.
                changePoints(imageViews.size() == 0 ? 0 : position % imageViews.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e(TAG, " state ：：： " + state);
            }
        });
        topVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below means the ViewPager still gets every event. This listener
                // only toggles pull-to-refresh alongside it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    //抬起事件
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Refresh is turned back on once the finger lifts or the gesture is
                        // cancelled, whichever way the swipe went.
                        refreshlayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endY = event.getY();
                        float endX = event.getX();
                        float distanceX = Math.abs((endX - startX));
                        float distanceY = Math.abs(endY - startY);
                        //当系统认为用户在滑动的时候，禁止外层的响应，
                        if (distanceX > distanceY) {
                            refreshlayout.setEnabled(false);
                        }
                        break;
                }
                return false;
            }
        });
    }


    /**
     * One dot per banner, with the first one pink to match the starting page chosen in initVp. The
     * old dots are removed first, so refreshes do not add extra ones.
     */
    private void initCircle() {
        lin_points.removeAllViews();
        // Plain ints passed to LayoutParams and setMargins, so the dots are 20 px squares with 7
        // px margins on every side, not dp.
        int d = 20;
        int m = 7;
        for (int i = 0; i < imageViews.size(); i++) {
            TextView txt = new TextView(getContext());
            if (i == 0) {
                txt.setBackgroundResource(R.drawable.point_pink);
            } else {
                txt.setBackgroundResource(R.drawable.point_grey);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(d, d);
            params.setMargins(m, m, m, m);
            txt.setLayoutParams(params);
            txtPoints.add(txt);
            lin_points.addView(txt);
        }
    }

    /**
     * Makes the dot at pos pink and all others grey. A pos outside the range leaves every dot
     * grey.
     */
    public void changePoints(int pos) {
        if (txtPoints != null) {
            for (int i = 0; i < txtPoints.size(); i++) {
                if (pos == i) {
                    txtPoints.get(i).setBackgroundResource(R.drawable.point_pink);
                } else {
                    txtPoints.get(i).setBackgroundResource(R.drawable.point_grey);
                }
            }
        }
    }

    private DownLoadApkUtils downLoadApkUtils;

    /**
     * The dialog is created once and cannot be dismissed by back or an outside tap. Later calls
     * only update its text and buttons.
     */
    public void dialogShow(final VersionBean versionBean) {
        if (versionDialog == null) {
            versionDialog = new CustomVersionUpdateDialog(getContext(), -1);
            versionDialog.setCancelable(false);
        }
        versionDialog.setVersion("V" + versionBean.getAppVersion());

        // The boolean passed is true only when the update is not mandatory. Cancelling saves the
        // offered version under "version_update", so showVersion will not show it again unless it
        // becomes mandatory.
        versionDialog.setCancleButton(!"y".equals(versionBean.getIsMustUpdate()), new CustomVersionUpdateDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                versionDialog.dismiss();
                PreferencesUtils.putString(getContext(), "version_update", versionBean.getAppVersion());
            }
        });
        versionDialog.setMessage(versionBean.getIntroduction());
        versionDialog.setSubmitButton("马上体验", new CustomVersionUpdateDialog.IButtonOnClickLister() {
            @Override
            public void onClickLister() {
                // The submit button stays disabled until the download listener reports onFinish,
                // which blocks parallel downloads from repeated taps.
                versionDialog.setSubmitEnable(false);
                // The downloader and its finish listener are created on the first tap and reused.
                // Each tap still passes the current link, MD5 and version.
                if (downLoadApkUtils == null) {
                    downLoadApkUtils = new DownLoadApkUtils(getContext(), mPresenter.getLoadingDialog(), new DownLoadApkUtils.IDownLoadListener() {
                        @Override
                        public void onFinish(boolean isSuccess) {
                            versionDialog.setSubmitEnable(true);
                        }
                    });
                }
                downLoadApkUtils.downLoadApk(versionBean.getAppLink(), versionBean.getAppFileMd5(), versionBean.getAppVersion());
            }
        });
        versionDialog.show();
    }

}
