/*
 * Shows one appointment a student has booked with the teacher and lets the teacher act on it.
 * onCreate reads an AppointmentBean from the "data" bundle extra, fills the header labels, and
 * picks the action button from the live status. It stores the id, room and share link in fields,
 * then asks the presenter for courseware. Later taps reuse those fields: upload, back, entering
 * the class and the list's delete callback go to the presenter, while calling the student and
 * sharing are handled here. Courseware comes back through setCourseware into the RecyclerView
 * adapter that initRec builds.
 */
package com.evvarix.xtk.teacher.appointment;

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
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.AppointmentBean;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.teacher.adapter.ArrLiveCourseWareAdapter;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.CustomPromptDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDetailsView extends PresenterActivity<AppointmentDetailsPresenter> implements IAppointmentDetailsView {


    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.lin1)
    RelativeLayout lin1;
    @BindView(R.id.iv_image_onlne_teacher)
    ImageView ivImageOnlneTeacher;
    @BindView(R.id.tv_online_teacher_name)
    TextView tvOnlineTeacherName;
    @BindView(R.id.tv_teacher_style)
    TextView tvTeacherStyle;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_immediately_registere1)
    TextView tvImmediatelyRegistere1;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_teacher_honor)
    TextView tvTeacherHonor;
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.no_data_image)
    View noDataImage;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.iv_theme_image)
    ImageView ivThemeImage;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.iv_upload_courseware)
    ImageView ivUploadCourseware;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.paddingView)
    View paddingView;
    /**
     * Built once in onCreate and reused for every phone tap; both button listeners are set again
     * on each tap.
     */
    private CustomPromptDialog mCustomPromptDialog;
    /**
     * Kept as a string but parsed with Integer.parseInt when the class is entered, so it must hold
     * a decimal integer.
     */
    private String room;
    /**
     * Stays 0 until onCreate finds a bean; getArrangeId returns this value to the presenter.
     */
    private int arrange_id;
    /**
     * May be empty; the share tap then replaces it with a fixed default and keeps that value for
     * later shares.
     */
    private String share_url;

    /**
     * Held in a field so that shareListener.onStart can close the panel this action opened.
     */
    private ShareAction shareAction;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public AppointmentDetailsPresenter createPresenter() {
        return new AppointmentDetailsPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.appointment_details_layout;
    }

    /**
     * Stays null when the extra or the bean is missing, yet the phone and class taps read it
     * without a check.
     */
    private AppointmentBean appointmentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is used; setStatusBarHeight and initRec both touch bound
        // views.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        // Builds adapter1 before the presenter is asked for courseware, so setCourseware always
        // finds an adapter.
        initRec();
        mCustomPromptDialog = new CustomPromptDialog(this, 1);
        Bundle mExtras = getIntent().getBundleExtra("data");
        if (mExtras != null) {
            appointmentBean = mExtras.getParcelable("appointmentBean");
            if (appointmentBean != null) {
                String name = appointmentBean.getUsername();
                tvCourseName.setText("您已经被学生 - " + name + " 预约了");
                GlideUtil.LoadCircleImg(getContext(), ivImageOnlneTeacher, appointmentBean.getAvatar(), R.mipmap.normal);
                tvOnlineTeacherName.setText(appointmentBean.getUsername());
                tvTeacherStyle.setText("备注：" + appointmentBean.getRemark());
                tvSales.setText("开课时间：" + appointmentBean.getPlan_starttime());

                // Status 1 shows the start-class label, 2 and 8 show the enter-class label, and 3
                // hides both actions and shows a closed label. Any other value leaves the layout's
                // default visibility.
                int status = appointmentBean.getLive_status();
                if (status == 1) {
                    ivPlay.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                    tvImmediatelyRegistere1.setVisibility(View.VISIBLE);
                    tvImmediatelyRegistere1.setText("开始上课");
                } else if (status == 2) {
                    ivPlay.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                    tvImmediatelyRegistere1.setVisibility(View.VISIBLE);
                    tvImmediatelyRegistere1.setText("进入课堂");
                } else if (status == 8) {
                    ivPlay.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                    tvImmediatelyRegistere1.setVisibility(View.VISIBLE);
                    tvImmediatelyRegistere1.setText("进入课堂");
                } else if (status == 3) {
                    ivPlay.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText("已关闭");
                    tvImmediatelyRegistere1.setVisibility(View.GONE);
                }
                share_url = appointmentBean.getShare_url();
                // The empty placeholder stays until setCourseware gets a non-empty list.
                noDataImage.setVisibility(View.VISIBLE);
                ivUploadCourseware.setVisibility(View.VISIBLE);
                arrange_id = appointmentBean.getId();
                room = appointmentBean.getRoom();
                // Runs after arrange_id and room are set, so the presenter gets the stored id.
                mPresenter.sendArro(arrange_id);
            }
        }
    }

    @OnClick({R.id.iv_play, R.id.tv_immediately_registere1, R.id.iv_phone, R.id.iv_upload_courseware, R.id.image_back_view, R.id.tv_right_title})
    public void onViewClicked(View view) {
        // Repeat taps on the same view id within the utility's interval are ignored, so actions
        // are not sent twice.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.iv_upload_courseware:
                    mPresenter.uploadFile();
                    break;
                case R.id.image_back_view:
                    mPresenter.exit();
                    break;
                case R.id.iv_play:
                case R.id.tv_immediately_registere1:
                    // The play icon and the button send the same request, with the arrangement id,
                    // the parsed room number and the bean's current live status.
                    mPresenter.sendAppUserSig(arrange_id, Integer.parseInt(room), appointmentBean.getLive_status());
                    break;
                case R.id.iv_phone:
                    if (mCustomPromptDialog != null) {
                        mCustomPromptDialog.setMessage(appointmentBean.getPhone());
                        // The dialog shows the student's phone number; cancel only dismisses it.
                        mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                            @Override
                            public void onClickLister() {
                                mCustomPromptDialog.dismiss();
                            }
                        });
                        mCustomPromptDialog.setSubmitButton("呼叫", new CustomPromptDialog.IButtonOnClickLister() {
                            @Override
                            public void onClickLister() {
                                // From API 23 CALL_PHONE must be granted at runtime; below that
                                // the call starts at once.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    int hasWritePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
                                    List<String> permissions = new ArrayList<>();
                                    // When the permission is missing, this branch only asks for it
                                    // with request code 222 and does not dial.
                                    if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                                        permissions.add(Manifest.permission.CALL_PHONE);
                                        //申请权限
                                        if (!permissions.isEmpty()) {
                                            String[] permms = {Manifest.permission.CALL_PHONE};
                                            ActivityCompat.requestPermissions(AppointmentDetailsView.this, permms, 222);
                                        }
                                    } else {
                                        //已获取拨打电话权限，直接呼叫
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
                                // Runs on every path, including the one that only asked for the
                                // permission.
                                mCustomPromptDialog.dismiss();
                            }
                        });
                        mCustomPromptDialog.show();
                    }
                    break;
                case R.id.tv_right_title:
                    //分享
                    final Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_share);
                    // The thumbnail is the share icon drawn on a white 200x200 bitmap.
                    UMImage image = new UMImage(this, drawableBitmapOnWhiteBg(this, bm));
                    // Null or empty links both fall back to the default, which is stored in
                    // share_url.
                    if (TextUtils.isEmpty(share_url)) {
                        share_url = "http://www.share-site.example";
                    }
                    UMWeb web = new UMWeb(share_url);
                    web.setTitle("想听课？就来 享听课吧");//标题
                    web.setDescription("24小时数百位名师帮助你学习的教育平台 ");//描述
                    web.setThumb(image);
                    // The panel offers four platforms, and shareListener reports start, success,
                    // failure and cancel.
                    shareAction = new ShareAction(this)
                            .withMedia(web)
                            .setDisplayList(
                                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener);
                    shareAction.open();
                    break;
            }
        }
    }

    @Override
    public void setCourseware(List<CourseWareBean> courseware) {
        // A null list and an empty list are treated alike: the list is hidden and the placeholder
        // is shown.
        if (courseware != null && courseware.size() > 0) {
            recyclerview.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            adapter1.update(courseware);
        } else {
            recyclerview.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
        }
    }

    ArrLiveCourseWareAdapter adapter1;

    private void initRec() {
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(linearLayoutManager3);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        // Tapping a row with a bean asks the presenter to delete that courseware, passing its id
        // as a string. A null bean only shows a toast saying it cannot be deleted.
        adapter1 = new ArrLiveCourseWareAdapter(new ArrLiveCourseWareAdapter.OnClickListener() {
            @Override
            public void onClick(int position, CourseWareBean bean) {
                Log.i(TAG, " position=" + position);
                if (bean != null) {
                    //删除课件
                    mPresenter.sendDelWare(String.valueOf(bean.getId()));
                } else {
                    ToastMsgUtil.ToastMsg(getContext(), "该课件不能删除");
                }
            }
        });
        recyclerview.setAdapter(adapter1);
    }


    @Override
    public int getArrangeId() {
        return arrange_id;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the presenter without being filtered by request code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 友盟注释 分享回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The panel closes as soon as sharing starts, before the outcome is known.
            shareAction.close();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(AppointmentDetailsView.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // If the throwable has no message, Java string concatenation appends the text "null".
            Toast.makeText(AppointmentDetailsView.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AppointmentDetailsView.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };

    //在白色背景上绘制图片
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        // The source is drawn at the top-left with no scaling, so an icon larger than 200x200 is
        // cropped. A 120x120 icon leaves an 80-pixel white strip on the right and on the bottom.
        Bitmap newBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(context.getResources().getColor(
                android.R.color.white));// 填充整个Bitmap
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }
}
