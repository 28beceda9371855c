/*
 * Activity implementing the invite view. It binds its title, back icon, invite code, hint, icon
 * and QR image views. Back and register clicks go to the presenter after a double-click filter.
 * The text setters write straight into the bound TextViews, while setIcon and setQRCodeImg leave
 * the views unchanged.
 */
package com.evvarix.xtk.teacher.invite;

import android.content.Context;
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

public class AccountsInviteView extends PresenterActivity<AccountsInvitePresenter> implements IAccountsInviteView {
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_info_image)
    ImageView ivInfoIcon;
    @BindView(R.id.iv_qr_code)
    ImageView ivQRCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.paddingView)
    View paddingView;

    @Override
    public AccountsInvitePresenter createPresenter() {
        return new AccountsInvitePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.student_accounts_invite_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come before any field access; the bound views are null until this call.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
    }

    @Override
    public void setIcon(UserBean userBean) {

    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    @Override
    public void setQRCodeImg() {

    }

    @Override
    public void setInviteCode(String code) {
        tvInviteCode.setText(code);
    }

    @OnClick({R.id.image_back_view, R.id.tv_register})
    public void onViewClicked(View view) {
        // isFastDoubleClick is keyed by view id, so each button is filtered on its own. A register
        // click does reach the presenter, but the presenter's switch only acts on the back image.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            mPresenter.onClick(view);
        }
    }

}
