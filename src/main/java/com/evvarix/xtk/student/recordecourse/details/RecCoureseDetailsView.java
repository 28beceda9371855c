/*
 * Shows a recorded course: a theme image, a play/status area, and two tabs (introduction and
 * evaluation) in a ViewPager that stays in step with a radio group. onCreate reads course_id and
 * type from the launching intent and asks the presenter for course details. The presenter answers
 * through setRecCourseData, which builds the tabs once and sets the status text. Tapping play asks
 * the presenter for a sign link; getSignLinkUrl then opens the player with the course bean. The
 * share button opens a share panel for the course's share URL.
 */
package com.evvarix.xtk.student.recordecourse.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.evvarix.xtk.student.recordecourse.details.fragment.evaluate.EvaluateFragment;
import com.evvarix.xtk.student.recordecourse.details.fragment.introduce.IntroduceFragment;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.teacher.recclasspaly.RecClassPlayView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ToastMsgUtil;

import java.util.ArrayList;
import java.util.List;

public class RecCoureseDetailsView extends PresenterActivity<RecCoureseDetailsPresenter> implements IRecCoureseDetailsView {

    @BindView(R.id.iv_theme_image)
    ImageView ivThemeImage;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.line_view)
    ImageView lineView;
    @BindView(R.id.btn_appointment)
    RadioButton btnAppointment;
    @BindView(R.id.btn_live)
    RadioButton btnLive;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Built on the first setRecCourseData call: index 0 is the introduction fragment and index 1
     * the evaluation fragment. Later code casts index 0, so this order must hold.
     */
    private  List<Fragment>  fragments =new ArrayList<>();
    private  int  course_id;

    private  LiveClassBean  mLiveClassBean;
    private   int type;

    /**
     * Set only in the branch where type is not 1; it decides between the two texts shown when the
     * video is ready.
     */
    private  int  isPay;
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RecCoureseDetailsPresenter createPresenter() {
        return  new RecCoureseDetailsPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.rec_courese_details_layout;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        // Without a "data" bundle no request is sent, course_id and type stay 0, and the tabs are
        // still wired.
        Bundle  bundle =getIntent().getBundleExtra("data");
        if(bundle!=null){
            course_id =bundle.getInt("course_id");
            type =bundle.getInt("type");
            sendCourseDeailMessage(course_id);
        }
        initTabs();
    }
    public void  sendCourseDeailMessage(int id){
        mPresenter.sendCourseDeailMessage(id);
    }
    /**
     * Taken from the course data; the share button uses a fixed fallback URL when this is empty.
     */
    private String share_url;

    public void initTabs() {
        // Radio button to pager: the appointment button selects page 0 and the live button selects
        // page 1.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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

        // Pager to radio: swiping updates the indicator image and checks the matching button.
        // Checking the button fires the radio listener, which sets the pager to the page it
        // already shows, so the two listeners stay in step.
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
                        LogUtils.e(TAG," checkedId btn_live 11");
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
    public int getType() {
        return type;
    }

    @Override
    public void setRecCourseData(LiveClassBean classBeans) {
        mLiveClassBean =  classBeans;
        // Only the first delivery creates the fragments and the adapter. Later deliveries only
        // refresh the introduction fragment's data, so the evaluation fragment keeps its original
        // pay flag.
        if(fragments.isEmpty()) {
            fragments.add(new IntroduceFragment(classBeans,type));
            // The evaluation tab gets true only when is_pay is exactly 1.
            fragments.add(new EvaluateFragment(course_id,type, classBeans.getIs_pay()==1));
            FragmentViewPagerAdapter<Fragment> mFragmentViewPagerAdapter = new FragmentViewPagerAdapter<Fragment>(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mFragmentViewPagerAdapter);
        }else{
            IntroduceFragment  fragment =(IntroduceFragment)fragments.get(0);
            fragment.updateClassDetail(classBeans);
        }
        if(classBeans!=null)
            GlideUtil.LoadImg(getContext(),ivThemeImage,classBeans.getImage(),R.mipmap.mystudy_bg);
        // Storage status 2 shows a transcoding notice with no play icon, and 3 shows the play
        // icon. Any other value is reported as an abnormal course. For example, type 0 with status
        // 3 and is_pay 0 shows the play icon with the trial-viewing text.
        int  storage_status =  classBeans.getStorage_status();
        share_url =mLiveClassBean.getShare_url();
       // When type is 1 the pay flag is not read, so status 3 always shows the start-watching
       // text.
       if (type==1){
           if(2==storage_status){
               ivPlay.setVisibility(View.GONE);
               tvName.setText("转录中");
           }else if(3==storage_status){
               ivPlay.setVisibility(View.VISIBLE);
               tvName.setText("请开始观看视频");
           }else{
               ivPlay.setVisibility(View.GONE);
               tvName.setText("该课程异常");
           }
           tvName.setVisibility(View.VISIBLE);

        }else{
           tvName.setVisibility(View.VISIBLE);
           isPay = classBeans.getIs_pay();
           if(2==storage_status){
               ivPlay.setVisibility(View.GONE);
               tvName.setText("转录中");
           }else if(3==storage_status){
               ivPlay.setVisibility(View.VISIBLE);
               if(isPay==1){
                   tvName.setText("请开始观看视频");
               }else{
                   tvName.setText("立即试看");
               }
           }else{
               ivPlay.setVisibility(View.GONE);
               tvName.setText("该课程异常");
           }
        }
         title = classBeans.getTitle();
    }
    private String title;
    @Override
    public void setEnterLive() {

    }
    @Override
    public void getSignLinkUrl(String  signLinkUrl) {
        // Only a non-empty link is used. It is written into the shared course bean, which is then
        // passed as a parcelable, together with type, under "data" to RecClassPlayView.
        if(signLinkUrl!=null&&!signLinkUrl.isEmpty()){
            mLiveClassBean.setUrl(signLinkUrl);
            if(TextUtils.isEmpty(signLinkUrl)){
                ToastMsgUtil.ToastMsg(getContext(),"该视频暂时不能播放");
            }else {
                Intent intent = new Intent(getContext(), RecClassPlayView.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("courseBean", mLiveClassBean);
                bundle.putInt("type", type);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        }

    }

    @OnClick({R.id.iv_play,R.id.lin_back, R.id.tv_right_title})
    public void onViewClicked(View view) {
        // Returns early when ButtonUtils.isFastDoubleClick reports true for this view id.
        if(ButtonUtils.isFastDoubleClick(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.iv_play:
               // The player is not opened here; the presenter's reply comes back through
               // getSignLinkUrl, which starts the player. This requires course data to have
               // arrived already.
               mPresenter. getSignLinkUrl(mLiveClassBean.getId());
                break;
            case R.id.tv_right_title:
                // The share thumbnail is the app share icon, redrawn onto a white 200×200 bitmap.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_share);
                UMImage  shareMedia =new UMImage(this, drawableBitmapOnWhiteBg(this,bitmap));
                if(TextUtils.isEmpty(share_url))
                    share_url ="http://www.share.example";
                UMWeb   web = new UMWeb(share_url);
                web.setTitle("想听课？就来 享听课吧");
                web.setDescription("24小时数百位名师帮助你学习的教育平台 ");
                web.setThumb(shareMedia);
                // Kept in a field so the share listener can close the panel once sharing starts.
                // The panel offers four share targets.
                shareAction   =  new ShareAction(this).withMedia(web).setDisplayList(
                        SHARE_MEDIA.QQ
                        ,SHARE_MEDIA.QZONE
                        ,SHARE_MEDIA.WEIXIN
                        ,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener);

                shareAction.open();
                break;
            case R.id.lin_back:
                // Back is handled by the presenter's exit rather than finishing the activity here.
                mPresenter.exit();
                break;
        }
    }
    private ShareAction shareAction;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from share target apps are passed to the share API so that shareListener
        // receives them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Draws the bitmap unscaled at the top-left corner of a white 200×200 canvas. Any part larger
     * than 200 pixels in either direction is cut off, and a smaller bitmap leaves white margins on
     * the right and bottom.
     */
    public  static  Bitmap   drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        Bitmap newBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return newBitmap;
    }
    /**
     * Closes the share panel as soon as a share starts. Success, error (with the error's message)
     * and cancel each show a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            shareAction.close();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(RecCoureseDetailsView.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(RecCoureseDetailsView.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(RecCoureseDetailsView.this, "取消分享", Toast.LENGTH_LONG).show();
        }
    };
}
