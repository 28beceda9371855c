/*
 * Activity for the coffers screen. It binds its views and renders what the presenter sends: the
 * profile header, the balance and the added amount. It routes the back, forward and details taps
 * to the presenter. The presenter drives all data loading; this class only formats text and loads
 * the avatar.
 */
package com.evvarix.xtk.teacher.coffers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.coffers.detailed.CoffersDetailedView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.UIUtils;

public class CoffersView extends PresenterActivity<CoffersPresenter> implements ICoffersView {
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_new_money)
    TextView tvNewMoney;
    @BindView(R.id.tv_put_forward)
    TextView tvPutForward;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_techaer_name)
    TextView tvName;
    @BindView(R.id.tv_teacher_time)
    TextView tvClassTIme;
    @BindView(R.id.tv_rank)
    TextView tvRank;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CoffersPresenter createPresenter() {
        return new CoffersPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_coffers_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back_while));

    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setMoney(String money) {
        tvMoney.setText(money);
    }

    @Override
    public void setAddMoney(String addMoney) {
        // A "+" is prefixed to the new amount, so "12.5" shows as "+12.5".
        tvNewMoney.setText("+" + addMoney);
    }

    @Override
    public void setCLassHour(UserBean userBean) {
        // With class_hour 30 and vip 2 the header shows "30课时" and "LV2".
        tvClassTIme.setText(userBean.getClass_hour() + "课时");
        tvRank.setText("LV" + userBean.getVip());
        tvName.setText(userBean.getNickname());

        // The avatar loads as a circle only when its URL is non-empty, with a gender-based default
        // icon passed along. Otherwise the layout's image stays.
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            GlideUtil.LoadCircleImg(getContext(), ivIcon, userBean.getAvatar(), UIUtils.getDefaultIcon(userBean.getGender(), true));
        }

    }

    @OnClick({R.id.image_back_view, R.id.tv_put_forward, R.id.tv_details})
    public void onViewClicked(View view) {
        // Repeated fast taps on the same view id are dropped, so a double tap cannot open a screen
        // twice.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_put_forward:
                // Opens ForwardView with the balance the presenter last fetched.
                mPresenter.enterForWard();
                break;
            case R.id.tv_details:
                mPresenter.startActivity(CoffersDetailedView.class);
                break;
        }
    }
}
