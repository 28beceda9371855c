/*
 * Activity for the VIP purchase screen. After binding its views, it forwards back and open taps,
 * filtered by isFastDoubleClick, to OpenVipPersenter.onClick. The presenter fills it through
 * setTitle and setUserInfo. setUserInfo shows the nickname, a circular avatar with a default icon
 * chosen by gender and role, and either plain-member texts or the VIP end time with a renew label.
 * Permission results are passed on to the presenter.
 */
package com.evvarix.xtk.student.openvip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.UIUtils;

public class OpenVipView extends PresenterActivity<OpenVipPersenter> implements IOpenVipView {

    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_grade)
    TextView tvVipGrade;
    @BindView(R.id.tv_desc_txt)
    TextView tvDescTxt;
    @BindView(R.id.tv_open_vip)
    TextView tvOpenVip;

    @Override
    protected int getContentViewResource() {
        return R.layout.student_openvip_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public OpenVipPersenter createPresenter() {
        return new OpenVipPersenter(this);
    }


    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come before setStatusBarHeight and the back icon change, because both use
        // bound fields.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
    }


    @OnClick({R.id.image_back_view, R.id.tv_open_vip})
    public void onViewClicked(View view) {
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
              // The presenter chooses the action by view id, so the same call serves both bound
              // buttons.
              mPresenter.onClick(view);
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setUserInfo(UserBean userBean) {
        // Also checked in the presenter, but a null still closes this screen after a toast.
        if (userBean == null) {
            showToast("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
            finish();
        } else {
            tvName.setText(userBean.getNickname());
            // A stored identify of 2 picks the teacher default avatar; any other value picks the
            // student one.
            boolean isTeacher = PreferencesUtils.getInt(getContext(), "identify") == 2 ? true : false;
            GlideUtil.LoadCircleImg(getContext(), ivPhoto, userBean.getAvatar(), UIUtils.getDefaultIcon(userBean.getGender(), isTeacher));
            // vip 0 gives the plain-member texts. Any other value gives the VIP texts, with the
            // end time appended by concatenation, so a null end time would show as "null".
            if (userBean.getVip() == 0) {
                tvVipGrade.setText("\u666e\u901a\u4f1a\u5458");
                tvDescTxt.setText("\u7acb\u5373\u8d2d\u4e70\u53ef\u4e3a\u5f53\u524d\u7528\u6237\u5f00\u901aVIP");
                tvOpenVip.setText("\u7acb\u5373\u5f00\u901a");
            } else {
                tvVipGrade.setText("VIP\u4f1a\u5458");
                tvDescTxt.setText("\u5230\u671f\u65f6\u95f4\uff1a"+userBean.getVip_endtime());
                tvOpenVip.setText("\u7acb\u5373\u7eed\u8d39");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the presenter's inherited requestPermissionResult.
        mPresenter.requestPermissionResult(requestCode, permissions, grantResults);
    }
}
