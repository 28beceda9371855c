/*
 * Activity screen that shows one live course, lets students register, share, bookmark and enter or
 * replay it, and lets teachers switch the replay and recorded-video options. onViewInit reads
 * course_id and isTeacher from the "data" bundle and asks the presenter for details. The presenter
 * answers through the ILiveCoureseDetailsView callbacks; setLiveCourseDetailsBean fills the
 * widgets and stores the bean plus isPay, room and status. For teachers it then refreshes both
 * switch icons and requests a signed link, which getSignLinkUrl uses to reset the play label.
 * onViewClicked routes taps by view id and reads that shared bean, so taps are only meaningful
 * after details have arrived.
 */
package com.evvarix.xtk.student.livecourse.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evvarix.xtk.live.roomclass.RoomClssView;
import com.evvarix.xtk.student.bean.LiveTeacherBean;
import com.evvarix.xtk.student.payment.StudentPaymentActivity;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.teacher.recclasspaly.RecClassPlayView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;

/**
 * Implements the view callbacks the presenter drives; most handlers dereference mLiveClassBean,
 * which holds null until setLiveCourseDetailsBean first runs.
 */
public class LiveCoureseDetailsView extends PresenterActivity<LiveCoureseDetailsPresenter> implements ILiveCoureseDetailsView {
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.iv_theme_image)
    ImageView ivThemeImage;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_schedule_starttime)
    TextView tvScheduleStarttime;
    @BindView(R.id.iv_image_onlne_teacher)
    ImageView ivImageOnlneTeacher;
    @BindView(R.id.tv_online_teacher_name)
    TextView tvOnlineTeacherName;
    @BindView(R.id.tv_online_th_college)
    TextView tvOnlineThCollege;
    @BindView(R.id.tv_immediately_registere1)
    TextView tvImmediatelyRegistere1;
    @BindView(R.id.tv_immediately_registere)
    TextView tvImmediatelyRegistere;
    @BindView(R.id.tv_teacher_style)
    TextView tvTeacherStyle;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.webView_desc)
    WebView webView;
    @BindView(R.id.ll_create_back)
    RelativeLayout llCreateBack;
    @BindView(R.id.ll_create_recode)
    RelativeLayout llCreateRecode;
    @BindView(R.id.tv_switch_is_create_back)
    ImageView tvSwitchIsCreateBack;
    @BindView(R.id.tv_switch_is_create_recode)
    ImageView tvSwitchIsCreateRecode;
    @BindView(R.id.ll_create_line)
    View llCreateLine;

    /**
     * Becomes true only when the launching bundle says so; it decides which rows show and lets
     * teachers play without paying.
     */
    private boolean isTeacher = false;
    /**
     * Shared course state written by setLiveCourseDetailsBean and read by the click handler, the
     * switch refreshers and setEnterLive.
     */
    LiveClassBean mLiveClassBean;
    /**
     * Copied from getIs_pay; the play gate treats 0 as unpaid, and the layout code treats only 1
     * as purchased.
     */
    private int isPay;
    private int course_id;
    /**
     * Kept as a field so shareListener.onStart can close the panel that the share tap opened.
     */
    private ShareAction shareAction;
    /**
     * Taken from the bean; the share tap replaces null or empty with a default address.
     */
    private String share_url;
    /**
     * room and status are captured for setEnterLive, which passes both to the classroom screen.
     */
    private String room;
    private int status;
    private boolean isLiveToVedio = false;

    /**
     * 获取上下文
     *
     * @return
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LiveCoureseDetailsPresenter createPresenter() {
        return new LiveCoureseDetailsPresenter(this);
    }

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    protected int getContentViewResource() {
        return R.layout.live_course_details_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();

        // Binds the @BindView fields; every widget call below depends on this having run.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        // Without the bundle, course_id stays 0, no detail request is sent and the widgets keep
        // their layout defaults.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            course_id = bundle.getInt("course_id");
            isTeacher = bundle.getBoolean("isTeacher");
            // The widgets are filled only later, when setLiveCourseDetailsBean receives the
            // course.
            mPresenter.sendCourseDeailMessage(course_id);
        }
        // Teachers see the divider line but not the bookmark button; students see the reverse.
        if (isTeacher) {
            llCreateLine.setVisibility(View.VISIBLE);
            tvCollection.setVisibility(View.GONE);
        } else {
            llCreateLine.setVisibility(View.GONE);
            tvCollection.setVisibility(View.VISIBLE);
        }
        // Both teacher switch rows show only for teachers.
        llCreateBack.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
        llCreateRecode.setVisibility(isTeacher ? View.VISIBLE : View.GONE);
    }

    //回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            shareAction.close();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(LiveCoureseDetailsView.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LiveCoureseDetailsView.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LiveCoureseDetailsView.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    @OnClick({R.id.iv_play, R.id.tv_immediately_registere1, R.id.tv_immediately_registere, R.id.tv_right_title, R.id.tv_collection,R.id.tv_switch_is_create_back, R.id.tv_switch_is_create_recode,R.id.lin_back})
    public void onViewClicked(View view) {
        // Taps repeated quickly on the same view id are dropped, so a double tap cannot launch two
        // screens or send two requests.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_play:
                // Only unpaid students are stopped; teachers pass whatever isPay holds. Example:
                // isPay 0 and isTeacher false gives the toast; isPay 1 continues below.
                if (isPay == 0 && !isTeacher) {
                    ToastMsgUtil.ToastMsg(getContext(), "请先报名才能观看哦");

                } else {
                    // Status 3 with review set to "y" opens the recorded player with type 2; any
                    // other case asks the presenter for a live user signature for this course id.
                    if (mLiveClassBean.getStatus() == 3 && "y".equals(mLiveClassBean.getAbleToReview())) {
                        Intent intent = new Intent(getContext(), RecClassPlayView.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("courseBean", mLiveClassBean);
                        bundle.putInt("type", 2);
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                    }else{
                        mPresenter.sendLiveUserSig(String.valueOf(course_id));
                    }
                }
                break;
            case R.id.tv_immediately_registere:
            case R.id.tv_immediately_registere1:
                // Both register buttons open the payment screen with the current bean and
                // courseType 2.
                Intent intent = new Intent(getContext(), StudentPaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("courseBean", mLiveClassBean);
                bundle.putInt("courseType", 2);
                intent.putExtra("data", bundle);
                startActivity(intent);
                break;
            case R.id.tv_right_title:
                // The share thumbnail is the app icon drawn onto a 200x200 white bitmap by
                // drawableBitmapOnWhiteBg.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_share);
                UMImage umImage = new UMImage(this, drawableBitmapOnWhiteBg(this, bitmap));
                if (TextUtils.isEmpty(share_url)) {
                    share_url = "http://www.studyplatform.example";
                }
                UMWeb umWeb = new UMWeb(share_url);
                umWeb.setTitle("想听课？就来 学习平台吧");
                umWeb.setDescription("24小时数百位名师帮助你学习的教育平台 ");
                // The panel offers four share targets and reports through shareListener.
                shareAction = new ShareAction(this)//传入上下文
                        .withMedia(umWeb)//分享内容
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener);//回调监听器
                shareAction.open();
                break;
            case R.id.tv_collection://收藏
                // Sends the current isCollection flag; the visible label changes only when
                // collectionCourseStatus is called back.
                mPresenter.sendCollectionCourse(mLiveClassBean.getId(), isCollection);
                break;
            case R.id.tv_switch_is_create_back://视频回放
                String ableToReview;
                // Sends the opposite of the current value: "y" sends "n", and anything else, null
                // included, sends "y". The switch icon is redrawn only when updateReviewStatus
                // runs again.
                if ("y".equals(mLiveClassBean.getAbleToReview())) {
                    //关闭
                    ableToReview = "n";
                } else {
                    //打开
                    ableToReview = "y";
                }
                mPresenter.updateReviewStatus(mLiveClassBean.getId(),ableToReview);
                break;
            case R.id.tv_switch_is_create_recode://录播视频
                // A conversion is requested only when no video exists yet; tapping while one
                // exists does nothing.
                if(!mLiveClassBean.isExistVedio()){
                    mPresenter.liveToVedio(mLiveClassBean.getId());
                }
                break;
            case R.id.lin_back://返回
                mPresenter.exit();
                break;
        }
    }


    /**
     * Mirrors the course's bookmark flag; set from getIs_collect and replaced by
     * collectionCourseStatus.
     */
    private boolean isCollection = false;

    @Override
    public void setLiveCourseDetailsBean(LiveClassBean mLiveClassBean) {
        // Assigned before the null check, so a null bean clears the field and leaves every widget
        // as it was.
        this.mLiveClassBean = mLiveClassBean;
        if (mLiveClassBean != null) {
            share_url = mLiveClassBean.getShare_url();
            GlideUtil.LoadImg(getContext(), ivThemeImage, mLiveClassBean.getImage(), R.mipmap.mystudy_bg);
            GlideUtil.LoadCircleImg(getContext(), ivImageOnlneTeacher, mLiveClassBean.getAvatar(), R.mipmap.normal);
            // Example: edition "A", class "B", subject "C" and title "T" produce "【A-B-C】 T".
            tvCourseName.setText("【" + mLiveClassBean.getEdition_name() + "-" + mLiveClassBean.getClass_name() + "-" + mLiveClassBean.getSubject_name() + "】 " + mLiveClassBean.getTitle());
            tvSales.setText("购买人数 ：" + mLiveClassBean.getSales() + "人");
            tvScheduleStarttime.setText("开课时间：" + mLiveClassBean.getSchedule_starttime());
            tvOnlineTeacherName.setText(mLiveClassBean.getNickname());
            // Teacher nickname and avatar are also written through PreferencesUtils under the keys
            // teaName and teaAvatar.
            PreferencesUtils.putString(getContext(), "teaName", mLiveClassBean.getNickname());
            PreferencesUtils.putString(getContext(), "teaAvatar", mLiveClassBean.getAvatar());
            tvOnlineThCollege.setText(mLiveClassBean.getHonor_desc());
            tvTeacherStyle.setText(mLiveClassBean.getInstruction());
            tvMoney.setText("￥" + mLiveClassBean.getPrice());
            // isPay 1 hides both register buttons and the price; any other value shows them,
            // though the ended-course branch below hides them again.
            isPay = mLiveClassBean.getIs_pay();
            if (isPay == 1) {
                //已经购买
                tvImmediatelyRegistere1.setVisibility(View.GONE);
                tvImmediatelyRegistere.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
            } else {
                //未购买
                tvImmediatelyRegistere1.setVisibility(View.VISIBLE);
                tvImmediatelyRegistere.setVisibility(View.VISIBLE);
                tvMoney.setVisibility(View.VISIBLE);
            }
            room = mLiveClassBean.getRoom();
            status = mLiveClassBean.getStatus();//课程状态，8代表正在直播
            // Status 1 keeps the play button hidden unless the remaining time reads exactly "0秒",
            // in which case it offers entry; otherwise it shows the countdown text.
            if (status == 1) {//未开课
                ivPlay.setVisibility(View.GONE);
                String time = mLiveClassBean.getLiving_time();
                if (time.equals("0秒")) {
                    tvName.setText("进入课堂");
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    tvName.setText("距离直播还有" + time);
                }
            } else if (status == 2) {
                ivPlay.setVisibility(View.VISIBLE);
                tvName.setText("进入课堂");
            } else if (status == 8) {
                ivPlay.setVisibility(View.VISIBLE);
                tvName.setText("老师正在直播哦");
            } else {//已结束
                if("y".equals(mLiveClassBean.getAbleToReview())){
                    tvName.setText("观看录播课程视频");
                    ivPlay.setVisibility(View.VISIBLE);
                }else{
                    tvName.setText("直播已经结束");
                    ivPlay.setVisibility(View.GONE);
                }
                tvImmediatelyRegistere1.setVisibility(View.GONE);
                tvImmediatelyRegistere.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
            }

            // A null or empty description leaves the WebView untouched.
            if (!TextUtils.isEmpty(mLiveClassBean.getDesc())) {
                String html = mLiveClassBean.getDesc();
                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(false);//课程介绍只展示html内容，不执行js代码
                if (webView != null) {
                    //加载html格式的课程介绍
                    webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                }
            }

            // is_collect 0 means not bookmarked; any other value means bookmarked.
            if (mLiveClassBean.getIs_collect() == 0) {
                isCollection = false;
                tvCollection.setText("收藏课程");
            } else {
                isCollection = true;
                tvCollection.setText("已收藏");
            }
            // For teachers, both switch icons are synced to the fresh bean; updateReviewStatus
            // also triggers the signed-link request.
            if(isTeacher){
               liveToVedio();
               updateReviewStatus();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView pause and resume follow the activity so its timers and media stop while the
        // screen is hidden.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's resources once the activity is gone.
            webView.destroy();
        }
    }

    @Override
    public void setEnterLive(boolean isEnter) {
        // Opens the classroom with course id, room, status, teacher uid and a teacher summary;
        // room must be a numeric string, or Integer.parseInt throws NumberFormatException.
        Intent intent = new Intent(getContext(), RoomClssView.class);
        Bundle bundle = new Bundle();
        bundle.putString("cid", course_id + "");
        bundle.putInt("roomId", Integer.parseInt(room));
        bundle.putInt("status", status);
        bundle.putInt("teacherUid", mLiveClassBean.getUid());
        LiveTeacherBean liveTeacherBean = new LiveTeacherBean();
        liveTeacherBean.setAvatar(mLiveClassBean.getAvatar());
        liveTeacherBean.setNickname(mLiveClassBean.getNickname());
        liveTeacherBean.setHonor_desc(mLiveClassBean.getHonor_desc());
        bundle.putSerializable("teacherDesc", liveTeacherBean);
        intent.putExtra("data", bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void liveToVedio(){
        // The recorded-video switch shows open when a video exists and closed otherwise.
        if(mLiveClassBean.isExistVedio()){
            tvSwitchIsCreateRecode.setImageDrawable(getResources().getDrawable(R.mipmap.switch_open));
        }else{
            tvSwitchIsCreateRecode.setImageDrawable(getResources().getDrawable(R.mipmap.switch_close));
        }
    }

    @Override
    public void updateReviewStatus() {
        if("y".equals(mLiveClassBean.getAbleToReview())){
            tvSwitchIsCreateBack.setImageDrawable(getResources().getDrawable(R.mipmap.switch_open));
        }else{
            tvSwitchIsCreateBack.setImageDrawable(getResources().getDrawable(R.mipmap.switch_close));
        }
        // After the icon is redrawn, a signed link for course_id is requested; it arrives through
        // getSignLinkUrl.
        mPresenter.getSignLinkUrl(course_id);
    }

    /**
     * 获取签名链接成功
     * @param url
     */
    @Override
    public void getSignLinkUrl(String url) {
        // A null or empty URL changes nothing. Otherwise the URL is stored on the bean and the
        // label is reset from the review flag alone, whatever the course status, replacing the
        // label setLiveCourseDetailsBean chose.
        if (url != null && !url.isEmpty()) {
            mLiveClassBean.setUrl(url);
            if ("y".equals(mLiveClassBean.getAbleToReview())) {
                tvName.setText("观看录播课程视频");
                ivPlay.setVisibility(View.VISIBLE);
            }else{
                tvName.setText("直播已经结束");
                ivPlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to UMShareAPI so the share library can process the result
        // of the platform screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 图片的大小规格为200*200
     *
     * @param context
     * @param bitmap 原始的图片
     * @return 在白色背景上绘制后的图片
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        // The source is drawn unscaled at the top-left corner. Example: a 300x300 icon is cut off
        // at 200 pixels, and a 100x100 icon leaves a white margin.
        Bitmap newBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);//初始化画布绘制的图像到icon上

        //建立画图画笔
        Paint photoPaint = new Paint();
        // Filling white first makes transparent areas of the icon appear white.
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        canvas.drawBitmap(bitmap, 0, 0, photoPaint);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 收藏和取消收藏成功
     *
     * @param isCollection
     */
    @Override
    public void collectionCourseStatus(boolean isCollection) {
        // The confirmed state replaces the local flag, so the next bookmark tap sends the updated
        // value.
        this.isCollection = isCollection;
        if (isCollection) {
            tvCollection.setText("已收藏");
        } else {
            tvCollection.setText("收藏课程");
        }
    }
}
