/*
 * Activity showing one recorded series. It reads series_id from the intent's "data" bundle and
 * asks the presenter to load it, then fills the header and a two-page pager when the presenter
 * calls setRecSeriesDetailData. The radio tabs and the pager are kept in step with each other. The
 * collect button sends the current isCollection to the presenter, which toggles it on the server
 * and reports the result through collectionCourseStatus. Sharing builds a web link card through
 * the UMeng share API, whose results must also be forwarded from onActivityResult.
 */
package com.evvarix.xtk.student.recordeseries.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.adapter.FragmentViewPagerAdapter;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.recordeseries.details.fragment.introduce.IntroduceSeriesFragment;
import com.evvarix.xtk.student.recordeseries.details.fragment.teacherclass.TeacherClassFragment;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:录播系列课程详情  View
 */

public class SeriesDetailsView extends PresenterActivity<RecSeriesDetailsPresenter> implements IRecSeriesDetailsView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.btn_appointment)
    RadioButton btnAppointment;
    @BindView(R.id.btn_live)
    RadioButton btnLive;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_theme_image)
    ImageView ivThemeImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_number)
    TextView tvPayNumber;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.line_view)
    ImageView lineView;
    @BindView(R.id.tv_collection)
    TextView tvCollection;

    /**
     * Rebuilt on every share click; shareListener closes it once sharing starts.
     */
    private ShareAction shareAction;

    /**
     * Null until the presenter delivers the details; the collect click reads the series id from
     * it.
     */
    private SeriesBean mSeriesBean;
    private int series_id;
    /**
     * Copied from the loaded series; the share click replaces it with a fixed default when empty.
     */
    private String share_url;

    /**
     * Mirrors the server's collected state. It is seeded from the series and updated after each
     * toggle, and decides whether the presenter calls collect or cancel.
     */
    private boolean isCollection = false;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RecSeriesDetailsPresenter createPresenter() {
        return new RecSeriesDetailsPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.series_details_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before the lines below touch paddingView and tvRightTitle.
        ButterKnife.bind(this);
        super.setStatusBarHeight(paddingView);
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without the bundle no request is made, and the pager stays without an adapter.
        if (bundle != null) {
            series_id = bundle.getInt("series_id");
            mPresenter.sendCourseDeailMessage(series_id);
        }
        // The share entry in the title bar is hidden on this screen.
        tvRightTitle.setVisibility(View.GONE);
        initTabs();
    }

    /**
     * 选项卡初始化
     */
    public void initTabs() {
        //选项卡切换
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Tab to page: the appointment button maps to page 0 and the live button to page 1.
            // These indexes must match the fragment order built in setRecSeriesDetailData.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.btn_appointment:
                        LogUtils.e(TAG, " checkedId btn_appointment");
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.btn_live:
                        LogUtils.e(TAG, " checkedId btn_live");
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });


        // Page to tab: a swipe checks the matching button and swaps the underline image. Checking
        // an already-checked button does not report a change again, so the two listeners do not
        // loop.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        LogUtils.e(TAG, " checkedId btn_appointment 0 ");
                       lineView.setImageDrawable(getResources().getDrawable(R.mipmap.stu_lin_1));
                        btnAppointment.setChecked(true);
                        break;
                    case 1:
                        LogUtils.e(TAG, " checkedId btn_live 11");
                        lineView.setImageDrawable(getResources().getDrawable(R.mipmap.stu_lin_2));
                        btnLive.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }


    @Override
    public void setRecSeriesDetailData(SeriesBean seriesBean) {
        //数据变化
        List<Fragment> fragments = new ArrayList<>();
        mSeriesBean = seriesBean;
        // Page 0 is the introduction, given the series and the value 2.
        fragments.add(new IntroduceSeriesFragment(mSeriesBean,2));
        Bundle bundle = new Bundle();
        // Page 1 gets the series id through its arguments bundle rather than through a
        // constructor.
        bundle.putInt("seriesId", mSeriesBean.getId());
        TeacherClassFragment mTeacherClassFragment = TeacherClassFragment.newInstance();
        mTeacherClassFragment.setArguments(bundle);
        fragments.add(mTeacherClassFragment);
        FragmentViewPagerAdapter<Fragment> fragmentFragmentViewPagerAdapter = new FragmentViewPagerAdapter<Fragment>(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(fragmentFragmentViewPagerAdapter);

        if (mSeriesBean != null)
            GlideUtil.LoadImg(getContext(), ivThemeImage, mSeriesBean.getImage(), R.mipmap.courseware_defaule);
        share_url = mSeriesBean.getShareUrl();
        tvName.setText(mSeriesBean.getTitle());
        tvPayNumber.setText("购买人数：" + mSeriesBean.getSales() + "人");
        tvPayTime.setText("创建时间：" + mSeriesBean.getCreatedAtStr());

        //老师身份隐藏收藏
        int identify = PreferencesUtils.getInt(getContext(), "identify");
        boolean isTeacher = identify == 2;
        // Any identify value other than 2 shows the collect button.
        tvCollection.setVisibility(isTeacher ? View.GONE : View.VISIBLE);

        //判断是否已收藏
        if (mSeriesBean.isIsCollect()) {
            // The initial collect state comes from the server's flag, so the first click sends the
            // right request.
            isCollection = true;
            tvCollection.setText("已收藏");
        } else {
            isCollection = false;
            tvCollection.setText("+收藏课程");
        }
    }

    @Override
    public void setEnterLive() {

    }

    @OnClick({R.id.tv_right_title, R.id.lin_back, R.id.tv_collection})
    public void onViewClicked(View view) {
        // Rapid repeat clicks on the same view id are dropped, which keeps a double tap from
        // sending collect twice.
        if (ButtonUtils.isFastDoubleClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_right_title:
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_icon_share);
                // The app icon is drawn onto a white 200x200 square to serve as the share
                // thumbnail.
                UMImage image = new UMImage(this, SeriesDetailsView.drawableBitmapOnWhiteBg(this, bitmap));
                if (TextUtils.isEmpty(share_url))
                    share_url = "http://www.online-class.example";
                UMWeb web = new UMWeb(share_url);
                 web.setTitle("想听课？就来 悦学堂吧");
                web.setDescription("悦学堂是一个在线一对一的教育平台");  //描述
                web.setThumb(image);
                shareAction = new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener);
                shareAction.open();
                break;
            case R.id.lin_back:
                mPresenter.exit();
                break;
            case R.id.tv_collection:
                // The current state is sent, and the presenter performs the opposite action.
                mPresenter.sendCollectionCourse(mSeriesBean.getId(), isCollection);
                break;
        }
    }

    /**
     * Created with the activity. shareAction is assigned before open() is called, so it is set by
     * the time onStart runs.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            shareAction.close();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(SeriesDetailsView.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(SeriesDetailsView.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(SeriesDetailsView.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs these results to complete shares that return from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap drawable) {
        // Always 200x200 ARGB_8888. The source is drawn unscaled at the top-left corner, so a
        // 96x96 icon leaves white on the right and bottom, and anything over 200 pixels is cut
        // off.
        Bitmap returnBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                returnBitmap);
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        android.graphics.Paint paint = new android.graphics.Paint();

        canvas.drawBitmap(drawable, 0, 0, paint);
        return returnBitmap;
    }

    //收藏或取消收藏课程的状态
    @Override
    public void collectionCourseStatus(boolean isCollection) {
        // Called through presenter message 2 with the state after the toggle. Storing it makes the
        // next click send the opposite request.
        this.isCollection = isCollection;
        if (isCollection) {
            tvCollection.setText("已收藏");
        } else {
            tvCollection.setText("+收藏课程");
        }
    }
}
