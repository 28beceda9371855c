/*
 * Shows one booked live lesson, filling its views from the AppointmentBean passed in the launching
 * intent and handling taps on back, share, call, enter-classroom and replay. The live status read
 * in onViewInit decides the heading text and whether the enter button shows. The same value gates
 * the enter-classroom tap, which hands the booking id, parsed room number and status to the
 * presenter. The presenter later calls getData to read this booking back when it opens the
 * classroom. Sharing builds a web link with a 200 by 200 thumbnail and relies on onActivityResult
 * forwarding results to the share library.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment.details;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.teacher.recclasspaly.RecClassPlayView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CustomPromptDialog;

import java.util.ArrayList;
import java.util.List;

public class MyStudyLiveCoureseDetailsView extends PresenterActivity<MyStudyLiveCoureseDetailsPresenter>  implements IMyStudyLiveCoureseDetailsView {

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_theme_image)
    ImageView ivThemeImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.iv_image_onlne_teacher)
    ImageView ivImageOnlneTeacher;
    @BindView(R.id.tv_online_teacher_name)
    TextView tvOnlineTeacherName;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.lin1)
    RelativeLayout lin1;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.webView_desc)
    WebView webViewDesc;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.tv_teacher_style)
    TextView tvTeacherStyle;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    private CustomPromptDialog mCustomPromptDialog;
    @BindView(R.id.tv_immediately_registere1)
    TextView tvImmediatelyRegistere1;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    /**
     * Set once in onViewInit from the intent extra. The click branches and getData all read it, so
     * the screen expects that extra to be present.
     */
    private AppointmentBean appointmentBean;
    /**
     * Room number kept as text. The enter-classroom tap requires it to be non-empty and parses it
     * to an int.
     */
    private String room;
    /**
     * Live status of the booking, following the case comments in onViewInit: 1 not started, 2 and
     * 8 live, 3 ended.
     */
    private int status;
    /**
     * Replaced by a fixed fallback link if it is empty when a share is started.
     */
    private String share_url;
    private ShareAction shareAction;

    private int course_id;
    private int isPay;
    private String storageStatus;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public MyStudyLiveCoureseDetailsPresenter createPresenter() {
        return new MyStudyLiveCoureseDetailsPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.my_study_live_course_details_layout;
    }

    /**
     * Converts a Chinese month name to digits followed by 月, so 三月 gives 3月 and 十二月 gives 12月. Any
     * unmatched name gives just 月, and a null argument throws NullPointerException from the string
     * switch.
     */
    public String reTime(String data) {
        String time = "";
        switch (data) {
            case "一月":
                time = "1";
                break;
            case "二月":
                time = "2";
                break;
            case "三月":
                time = "3";
                break;
            case "四月":
                time = "4";
                break;
            case "五月":
                time = "5";
                break;
            case "六月":
                time = "6";
                break;
            case "七月":
                time = "7";
                break;
            case "八月":
                time = "8";
                break;
            case "九月":
                time = "9";
                break;
            case "十月":
                time = "10";
                break;
            case "十一月":
                time = "11";
                break;
            case "十二月":
                time = "12";
                break;
        }
        return time+"月";
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        // Created once here and reused by the call branch, which checks it for null before use.
        mCustomPromptDialog = new CustomPromptDialog(getContext(), 1);
        Intent intent = getIntent();
        if (intent != null) {
            appointmentBean = (AppointmentBean) intent.getSerializableExtra("appointmentBean");
            // classStatus defaults to 0, which shows the booked-teacher title. Any other value
            // shows edition, class and subject in brackets, followed by the catalogue name.
            int classStatus = intent.getIntExtra("classStatus", 0);
            if (classStatus == 0) {
                tvCourseName.setText("您已预约了老师 - " + appointmentBean.getNickname());
            } else {
                tvCourseName.setText("【" + appointmentBean.getEdition_name() + "-" + appointmentBean.getClass_name() + "-" + appointmentBean.getSubject_name() + "】" + appointmentBean.getCata_name());
            }
            GlideUtil.LoadCircleImg(this, ivImageOnlneTeacher, appointmentBean.getAvatar(), R.mipmap.teacher_yes);
            share_url = appointmentBean.getShare_url();
            tvOnlineTeacherName.setText(appointmentBean.getNickname());
            // Teacher name and avatar are also saved to preferences under teaName and teaAvatar,
            // overwriting any earlier values.
            PreferencesUtils.putString(getContext(),"teaName",appointmentBean.getNickname());
            PreferencesUtils.putString(getContext(),"teaAvatar",appointmentBean.getAvatar());
            tvTeacherStyle.setText(appointmentBean.getInstruction());
            tvBz.setText(appointmentBean.getRemark());
            room = appointmentBean.getRoom();
            status = appointmentBean.getLive_status();
            storageStatus = appointmentBean.getStorage_status();
            // With order_date_m 三月 and order_date_d 5, the text begins 开课时间：3月5, followed by a
            // space and the time range.
            tvSales.setText("开课时间：" + reTime(appointmentBean.getOrder_date_m()) + appointmentBean.getOrder_date_d() + " " + appointmentBean.getOrder_rangetime());
            ivPhone.setVisibility(View.GONE);
            // All four listed statuses hide the replay button. Statuses 1 and 3 also hide the
            // enter button, while 2 and 8 label it 进入课堂. Any other status leaves these views as
            // the layout defines them.
            switch (status) {
                case 1:  // 未开始
                    ivPlay.setVisibility(View.GONE);
                    tvName.setText("等待上课");
                    tvImmediatelyRegistere1.setVisibility(View.GONE);
                    break;
                case 2: // 直播中
                    ivPlay.setVisibility(View.GONE);
                    tvName.setText("进入课堂");
                    tvImmediatelyRegistere1.setText("进入课堂");
                    break;
                case 3: // 已结束
                    ivPlay.setVisibility(View.GONE);
                    tvName.setText("已关闭");
                    tvImmediatelyRegistere1.setVisibility(View.GONE);
                    break;
                case 8: // 直播中
                    ivPlay.setVisibility(View.GONE);
                    tvName.setText("老师正在直播");
                    tvImmediatelyRegistere1.setText("进入课堂");
                    break;
            }
        }
    }

    @OnClick({R.id.iv_play, R.id.tv_immediately_registere1, R.id.iv_phone, R.id.tv_right_title, R.id.lin_back})
    public void onViewClicked(View view) {
        // Taps on the same view that come too close together are dropped here, before any branch
        // runs.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            //返回
            case R.id.lin_back:
                mPresenter.exit();
                break;
            case R.id.tv_right_title:
                // The app icon is drawn onto a white 200 by 200 square for the thumbnail, so its
                // transparent areas are shared as white.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_share);
                UMImage image = new UMImage(this, drawableBitmapOnWhiteBg(this, bitmap));
                if (TextUtils.isEmpty(share_url)) {
                    share_url = "http://www.share-site.example";
                }
                UMWeb web = new UMWeb(share_url);
                web.setTitle("想听课？就来 乐学堂吧");//标题
                web.setDescription("24小时数百位名师帮助你学习的教育平台 ");//描述
                web.setThumb(image);
                // The panel offers four targets. shareListener closes the panel once a share
                // starts and shows a toast for the outcome.
                shareAction = new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener);
                shareAction.open();
                break;
            case R.id.iv_phone:
                // Shows the booking's phone number with a cancel button and a call button.
                if (mCustomPromptDialog != null) {
                    mCustomPromptDialog.setMessage(appointmentBean.getPhone());
                    mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                        @Override
                        public void onClickLister() {
                            mCustomPromptDialog.dismiss();
                        }
                    });
                    mCustomPromptDialog.setSubmitButton("呼叫", new CustomPromptDialog.IButtonOnClickLister() {
                        @Override
                        public void onClickLister() {
                            // From API 23, CALL_PHONE is a runtime permission. If it is not
                            // granted, a request with code 222 is made and no call is placed on
                            // this tap. Otherwise, as on older versions, an ACTION_CALL intent
                            // dials the booking's phone.
                            if (Build.VERSION.SDK_INT >= 23) {
                                int hasWritePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
                                List<String> permissions = new ArrayList<>();
                                if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                                    permissions.add(Manifest.permission.CALL_PHONE);
                                    if (!permissions.isEmpty()) {
                                        ActivityCompat.requestPermissions(MyStudyLiveCoureseDetailsView.this, new String[]{Manifest.permission.CALL_PHONE}, 222);
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    Uri data = Uri.parse("tel:" + appointmentBean.getPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + appointmentBean.getPhone());
                                intent.setData(data);
                                startActivity(intent);
                            }
                            // The dialog is dismissed in both outcomes, whether the call started
                            // or permission was requested.
                            mCustomPromptDialog.dismiss();
                        }
                    });
                    mCustomPromptDialog.show();
                }
                break;
            case R.id.tv_immediately_registere1: //进入课堂
                // Only live statuses 2 and 8 react here; for any other status the tap does
                // nothing.
                if (status == 2 || status == 8) {
                    if (!TextUtils.isEmpty(room)) {
                        // Integer.parseInt throws NumberFormatException if room holds non-digits.
                        // The live status passed here is the same value that onViewInit stored in
                        // the status field.
                        mPresenter.sendAppUserSig(appointmentBean.getId(),Integer.parseInt(room),appointmentBean.getLive_status());
                    } else {
                        ToastMsgUtil.ToastMsg(getContext(), "数据异常");
                    }
                }

                break;
            case R.id.iv_play:
                // Plays the booking's video URL. An empty URL shows a toast and returns before the
                // activity is started.
                Intent recClassPaiy = new Intent(getContext(), RecClassPlayView.class);
                Bundle bundle = new Bundle();
                String url = appointmentBean.getUrl();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortToast(this,"视频走丢了！");
                    return;
                }
                bundle.putString("videoUrl", url);
                bundle.putString("title", appointmentBean.getTitle());
                recClassPaiy.putExtra("data", bundle);
                startActivity(recClassPaiy);
                break;

        }
    }

    /**
     * Left empty, because this screen fills its views from the booking in the intent rather than
     * from a LiveClassBean.
     */
    @Override
    public void setLiveCourseDetailsBean(LiveClassBean mLiveClassBean) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty, so the enter flag has no effect on this screen.
     */
    @Override
    public void setEnterLive(boolean enterLive) {

    }

    /**
     * Lets the presenter read the booking when it builds the classroom bundle. It stays null until
     * onViewInit has read the intent.
     */
    @Override
    public AppointmentBean getData() {
        return appointmentBean;
    }


    /**
     * 设置分享
     */

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Closes the share panel as soon as a platform is chosen and sharing starts.
            shareAction.close();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyStudyLiveCoureseDetailsView.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(MyStudyLiveCoureseDetailsView.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(MyStudyLiveCoureseDetailsView.this, "取消分享", Toast.LENGTH_LONG).show();

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets the share library pass results from the target app back to
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates a fixed 200 by 200 ARGB_8888 bitmap filled white and draws the source at its
     * top-left corner without scaling. A larger source is cropped, and a smaller one leaves white
     * margins on the right and bottom; for example, a 144 by 144 icon leaves a 56-pixel white band
     * on those two sides.
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
