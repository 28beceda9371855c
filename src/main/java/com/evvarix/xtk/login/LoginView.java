/*
 * Login screen whose clicks on six controls are screened by ButtonUtils.isFastDoubleClick and
 * passed to LoginPresenter.onClick, while getAccount and getPassword give the presenter the
 * current text of the two inputs. onViewInit binds the views, sets up the title bar and prefills
 * the account from stored preferences. The static instance points at the most recently initialised
 * screen until that screen is destroyed.
 */
package com.evvarix.xtk.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.PreferencesUtils;

/**
 * 登录: phone and password, with links to register, SMS login, forgotten password and WeChat
 * login; the presenter routes every button.
 */
public class LoginView extends PresenterActivity<LoginPresenter> implements ILoginView {
    /**
     * The open login screen, so SMS login and registration can close it once signed in.
     */
    public static LoginView instance;

    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.login_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        instance = this;
        // Binding must come before any use of the annotated fields below; until then they are
        // null.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        tvTitleView.setText("登录");
        tvRightTitle.setText("注册");
        // The last phone that signed in is offered again.
        String phone = PreferencesUtils.getString(this, "phone");
        if (!TextUtils.isEmpty(phone)) {
            etAccount.setText(phone);
        }
    }

    @OnClick({R.id.image_back_view, R.id.tv_right_title, R.id.tv_login, R.id.tv_login_wx, R.id.tv_forget_password,
            R.id.tv_sms_verification_login})
    public void onViewClicked(View view) {
        // Only clicks that isFastDoubleClick, keyed by the view id, does not flag reach the
        // presenter.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            mPresenter.onClick(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops an older screen's destroy from clearing a newer screen's reference when
        // two were opened.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public String getAccount() {
        // Returns the raw text without trimming; an empty field gives an empty string.
        return etAccount.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }
}
