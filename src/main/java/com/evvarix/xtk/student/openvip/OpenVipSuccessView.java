/*
 * Activity shown after OpenVipPersenter detects a changed VIP end time. After ButterKnife binds
 * its views, initView re-reads the cached user and shows its end time. It then uses the
 * is_first_open_vip extra to show either the first-VIP panel or the renewal text, and to label the
 * bottom button. That button restarts the home screen with a student-switch flag only for a first
 * opening; in both cases this screen closes.
 */
package com.evvarix.xtk.student.openvip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;

public class OpenVipSuccessView extends PresenterActivity<OpenVipSuccessPersenter> implements IOpenVipSuccessView {

    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.ll_first_vip)
    LinearLayout llFirstVip;
    @BindView(R.id.tv_again_vip_txt)
    TextView tvAgainVipTxt;
    @BindView(R.id.tv_vip_endtime)
    TextView tvVipEndtime;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    private UserBean userInfo;
    /**
     * Taken from the intent extra in initView and read again when tv_vip is clicked; it stays
     * false when the extra is missing.
     */
    private boolean isFirstOpenVip=false;

    @Override
    protected int getContentViewResource() {
        return R.layout.student_openvip_success_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public OpenVipSuccessPersenter createPresenter() {
        return new OpenVipSuccessPersenter(this);
    }


    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before setStatusBarHeight and initView, because both use the bound
        // fields.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        initView();
    }

    private void initView() {
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        // This reads the DAO that OpenVipPersenter updated just before starting this screen, so
        // the new end time is shown.
        userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        if (userInfo == null) {
            showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            finish();
        } else {
            tvVipEndtime.setText("VIP\u5230\u671f\u65f6\u95f4\uff1a"+userInfo.getVip_endtime());
           Intent intent=getIntent();
           if (intent!=null){
               // A missing extra defaults to false, which gives the renewal layout.
               isFirstOpenVip=intent.getBooleanExtra("is_first_open_vip",false);
           }
           if (isFirstOpenVip){
               llFirstVip.setVisibility(View.VISIBLE);
               tvAgainVipTxt.setVisibility(View.GONE);
               tvVip.setText("\u4eab\u53d7VIP\u7279\u6743");
           }else {
               llFirstVip.setVisibility(View.GONE);
               tvAgainVipTxt.setVisibility(View.VISIBLE);
               tvVip.setText("\u8fd4\u56de");
           }
        }
    }

    @OnClick({R.id.image_back_view, R.id.tv_vip})
    public void onViewClicked(View view) {
        // ButtonUtils.isFastDoubleClick drops quick repeated taps per view id before any action
        // runs.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.image_back_view:
                    finish();
                    break;
                case R.id.tv_vip:
                    if (isFirstOpenVip){
                        // Finishes the existing home activity through its static instance, then
                        // starts a fresh one with swithStu set to 1.
                        HomeView.instance.finish();
                        Bundle bundle = new Bundle();
                        bundle.putInt("swithStu",1);
                        Intent intent = new Intent(getContext(),HomeView.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                   // Runs for both the first-opening and renewal cases, so tv_vip always closes
                   // this screen.
                   finish();

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setTitle(String title) {
        // Called from OpenVipSuccessPersenter.onCreate.
        tvTitleView.setText(title);
    }
}
