/*
 * Runs the home tab: a looping banner carousel with a dot indicator, and a tab strip whose first
 * tab is fixed and whose other tabs come from a list of syllabus items. The presenter feeds it
 * through the view interface: setBannerPaht rebuilds the banner images, pager and dots in that
 * order; setEdData and setDataId rebuild the tabs; getCurItem moves the carousel on by one page.
 * imageViews and txtPoints are shared by the banner methods and are index-aligned with bannerList.
 * Both lists are created in onViewInit, so the view must be initialised before banner data
 * arrives.
 */
package com.evvarix.xtk.student.fragment.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.register.UserAgreementActivity;
import com.evvarix.xtk.student.bean.BannerBean;
import com.evvarix.xtk.student.fragment.home.fragment.homechild.HomeChildFragmentView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ui.CustomViewPager;
import com.evvarix.xtk.util.widget.CustomFragmentPagerAdapter;
import com.evvarix.xtk.util.widget.ModifyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentView extends PresenterFragment<HomeFragmentPresenter> implements IHomeFragmentView, View.OnClickListener {


    private RelativeLayout rlBg;
    private TextView tvSearchTitleView;
    private ImageView imageBackView;
    private List<ImageView> imageViews;
    private int[] images = new int[]{R.mipmap.banner, R.mipmap.teacher_bg};
    private ViewPager topVp;
    private LinearLayout lin_points;
    /**
     * One dot per banner, where dot i stands for banner i and is cleared and refilled together
     * with imageViews.
     */
    private List<TextView> txtPoints;
    ModifyTabLayout tabLayout;
    private View rootView;
    private View paddingView;
    /**
     * After init runs, this holds the id of the last entry in the list it was given.
     */
    private int subId;
    private TextView tvRightTitle;
    /**
     * Keeps the list from setEdData so that setDataId can rebuild the tabs later without new data.
     */
    private List<SyllabusTreeBean> edList;
    /**
     * The last glId accepted by setDataId. It starts at 0, so a first call with glId 0 changes
     * nothing.
     */
    private int selectGlId = 0;
    List<BannerBean> bannerList;
    public CustomViewPager vp;

    @Override
    public HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.home_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        rlBg = (RelativeLayout) findViewById(R.id.rl_bg);
        paddingView = findViewById(R.id.paddingView);
        tvSearchTitleView = (TextView) findViewById(R.id.tv_search_title_view);
        tvRightTitle = (TextView) findViewById(R.id.tv_right_title);
        tabLayout = (ModifyTabLayout) findViewById(R.id.modiftTabLayout);
        lin_points = (LinearLayout) findViewById(R.id.lin_points);
        vp = (CustomViewPager) findViewById(R.id.vp);
        setStatusBarHeight(paddingView);
        // The status-bar spacer is sized first and then hidden, so it takes no space until it is
        // shown again.
        paddingView.setVisibility(View.GONE);
        imageViews = new ArrayList<>();
        txtPoints = new ArrayList<>();
    }

    @Override
    protected void setOnListener() {
        super.setOnListener();
        tvSearchTitleView.setOnClickListener(this);
        tvRightTitle.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 刷新监听。
     */

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

        }
    };

    /**
     * Tab titles: index 0 is the fixed first tab, and index i + 1 is gdList entry i.
     */
    List<CharSequence> mTabList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // Every click goes to the presenter, which tells the two title views apart by the view
        // passed in.
        mPresenter.onClick(view);
    }

    /**
     * Rebuilds the lower pager and tab strip from scratch on each call. The adapter gets the child
     * fragment, and the tab titles come from mTabList.
     */
    public void init(final List<SyllabusTreeBean> gdList) {
        tabLayout.setViewHeight(dp2px(35));
        // 设置tab的底部线条宽度
        tabLayout.setBottomLineWidth(dp2px(26));
        // 设置tab的底部线条高度
        tabLayout.setBottomLineHeight(dp2px(3));
        //设置底部栏背景色
        tabLayout.setBottomLineHeightBgResId(R.color.coloryellow);
        // 设置tab内部左侧间隔  菜单间隔
        tabLayout.setItemInnerPaddingLeft(dp2px(1));
        // 设置tab内部右侧间隔 菜单间隔
        tabLayout.setItemInnerPaddingRight(dp2px(1));

        tabLayout.setmTextColorSelect(ContextCompat.getColor(getActivity(), R.color.coloryellow));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(getActivity(), R.color.colorblack));
        tabLayout.setTextSize(14);

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());

        adapter.cleanFrag();
        adapter.addFrag(HomeChildFragmentView.newInstance(), "精选");


        // Cleared so that repeated calls from setEdData or setDataId do not add the titles twice.
        mTabList.clear();

        mTabList.add("精选");
        //          初始化 学段
        if (gdList != null) {

            for (int i = 0; i < gdList.size(); i++) {

                subId = gdList.get(i).getId();
                mTabList.add(gdList.get(i).getName());

            }
        }

        vp.setAdapter(adapter);
        // The limit equals the adapter's page count, so every page stays alive instead of being
        // destroyed when off screen.
        vp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(vp);
        tabLayout.setSettingType(1);
        // Passing 0 selects the fixed first tab on each rebuild.
        tabLayout.setTabData(mTabList, 0);

//            判断是否选中
        tabLayout.setOnTabLayoutItemSelectListener(new ModifyTabLayout.OnTabLayoutItemSelectListener() {
            @Override
            public void onTabLayoutItemSelect(int position) {
                LogUtils.e(TAG, " position ::::: " + position);
                // Tab positions 1 to gdList.size() map to gdList index position - 1; for example,
                // tab 2 calls gotoSyllabusTree(1). Position 0, the fixed tab, starts nothing. The
                // host activity must be a HomeView, or the cast throws ClassCastException.
                if (gdList != null && position <= gdList.size() && position > 0) {
                    HomeView activity = (HomeView) getActivity();
                    activity.gotoSyllabusTree(position - 1);

                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // tabLayout is null until onViewInit has run. Once it exists, every resume selects the
        // first tab again.
        if (tabLayout != null) {
            tabLayout.setTabData(mTabList, 0);
        }

    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating to round to the nearest
     * pixel; for example, 26 dp at density 2.75 gives 71.5 + 0.5, which is 72.
     */
    public int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * The inverse rounding: 72 px at density 2.75 gives 26.18 + 0.5, which truncates to 26.
     */
    public int px2dp(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * position must be a valid bannerList index. Type 2 treats target as an activity class name
     * inside this app's context. Any other type opens target as the "url" extra of
     * UserAgreementActivity, and an empty target does nothing.
     */
    private void toDealBannerData(int position) {
        if (bannerList != null && bannerList.size() > 0) {
            int type = bannerList.get(position).getType();
            String target = bannerList.get(position).getTarget();
//                    跳转到指定页面
            if (type == 2) {
                LogUtils.e(TAG, "target::: " + target);
                Intent intent = new Intent();
                intent.setClassName(getContext(), target);
                startActivity(intent);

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
     * Adds one stretched (FIT_XY) ImageView per banner to imageViews, in list order, and passes
     * banner_un_icon to GlideUtil along with the image address.
     */
    private void initImageViews(List<BannerBean> data) {
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.LoadImg(getContext(), imageView, data.get(i).getImage(), R.mipmap.banner_un_icon);
            imageViews.add(imageView);
        }
    }


    /**
     * Touch-down coordinates, recorded by the carousel's touch listener.
     */
    float startX;
    float startY;

    /**
     * The carousel pager maps page p to banner p % imageViews.size(). For example, with 3 banners
     * page 4999 shows banner 1, so swiping in either direction appears to loop.
     */
    private void initVp() {
        topVp = (ViewPager) findViewById(R.id.top_vp);
        topVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The fixed, very large count is what makes the loop seem endless; no page count
                // depends on the banner count.
                return 10000;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                try {
                    // Every page with the same remainder reuses one ImageView, so swiping creates
                    // no new views.
                    View view = imageViews.get(position % imageViews.size());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.e(TAG, " position ::: " + (position % imageViews.size()));

                            // The index is worked out from the captured page position, so a tap
                            // acts on the banner shown on that page.
                            toDealBannerData(position % imageViews.size());
                        }
                    });
                    container.addView(view);
                } catch (Exception e) {
                }

                // The page is matched to this returned object by identity in isViewFromObject.
                return imageViews.size() == 0 ? 0 : imageViews.get(position % imageViews.size());
            }


        });

        // Starting at the multiple of size nearest below the middle lands on banner 0 with room to
        // swipe both ways: 3 banners start at page 4998.
        topVp.setCurrentItem(imageViews.size() == 0 ? 0 : 5000 - 5000 % imageViews.size());
        topVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with the banner index, using the same modulo as
                // instantiateItem.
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

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endY = event.getY();
                        float endX = event.getX();
                        float q = Math.abs(endX - startX);
                        float m = Math.abs(endY - startY);
                        break;

                }

                // Returning false leaves the event unconsumed, so the pager still handles swipes
                // and the image clicks still fire.
                return false;
            }
        });

    }

    /**
     * Draws one 20×20 px dot with 7 px margins per banner image. Dot 0 starts pink because the
     * carousel's start page is a multiple of the banner count and so shows banner 0.
     */
    private void initCircle() {
        lin_points.removeAllViews();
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
     * Turns only the dot at pos pink and all others grey; a pos outside the list leaves every dot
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

    /**
     * Moves the carousel forward one page, which fires onPageSelected and moves the dot. It does
     * nothing until setBannerPaht has created topVp.
     */
    @Override
    public void getCurItem() {
        LogUtils.e(TAG, " setCurItem");
        if (topVp != null) {

            int curItem = topVp.getCurrentItem();

            topVp.setCurrentItem(curItem + 1);

        }


    }

    @Override
    public void setRightTitle(String str) {
        tvRightTitle.setText(str);
    }

    @Override
    public void setEdData(List<SyllabusTreeBean> list) {
        edList = list;
        init(edList);
    }

    /**
     * Rebuilds the tabs only when glId differs from the stored one, type is 0 and a non-empty list
     * has been stored. For example, from 0, (5, 0) rebuilds, a repeat of (5, 0) does nothing, and
     * (6, 1) stores 6 without rebuilding.
     */
    @Override
    public void setDataId(int glId, int type) {

        if (selectGlId != glId) {
            selectGlId = glId;
            if (type == 0) {
                if (edList != null && edList.size() != 0) {
                    init(edList);
                }
            }
        }
    }

    /**
     * The order matters: the lists are emptied and the images built before initVp, which needs the
     * image count to choose its start page. The dots come last, one per image. bannerPaht must not
     * be null, because initImageViews reads its size.
     */
    @Override
    public void setBannerPaht(List<BannerBean> bannerPaht) {
        bannerList = bannerPaht;
        imageViews.clear();
        txtPoints.clear();

        initImageViews(bannerPaht);
        initVp();
        initCircle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged; nothing else is done with it.
        LogUtils.e(TAG, " requestCode :: " + requestCode + " resultCode " + resultCode);

    }

}
