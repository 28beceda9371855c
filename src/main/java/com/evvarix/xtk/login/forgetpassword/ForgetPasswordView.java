/*
 * Forgot-password screen: it binds its views with ButterKnife, prefills the phone saved in
 * preferences, and forwards taps to ForgetPasswordPresenter. Before a reset it checks, in order,
 * that the phone, code, password and repeated password are filled in, that the two passwords
 * match, and that the password has at least 6 characters, stopping with a toast at the first
 * failure. setSendCode is the presenter's hook for the code button: disabled with a seconds count
 * during the countdown, enabled with a retry label otherwise.
 */
package com.evvarix.xtk.login.forgetpassword;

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
import com.evvarix.xtk.util.ToastMsgUtil;

/**
 * 忘记密码
 */
public class ForgetPasswordView extends PresenterActivity<ForgetPasswordPresenter> implements IForgetPasswordView {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
   @BindView(R.id.tv_title_view)
   TextView tvTitleView;
    @BindView(R.id.et_regiser_account)
    EditText etRegiserAccount;
    @BindView(R.id.tv_line_account)
    TextView tvLineAccount;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_again_password)
    TextView tvAgainPassword;
    @BindView(R.id.tv_re_password)
    EditText tvRePassword;
    @BindView(R.id.tv_update_password)
    TextView tvUpdatePassword;

    /**
     * Matches 6 to 20 characters that are not all digits, not all letters and not all other
     * symbols; for example "abc123" matches and "123456" does not.
     */
    String passwordPattern = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";

    @Override
    public Context getContext() {
        // The activity itself is the context the presenter uses for its dialog and toasts.
        return this;
    }

    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.forget_password_layout;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        tvTitleView.setText(getResources().getString(R.string.forgetpassword));

        // Prefills the phone stored under "phone" by a previous login; the field is left blank
        // when nothing is stored.
        String phone = PreferencesUtils.getString(this, "phone");
        if (!TextUtils.isEmpty(phone)) {
            etRegiserAccount.setText(phone);
        }
    }

  @OnClick({R.id.image_back_view, R.id.tv_update_password,R.id.tv_send_code})
    public void onViewClicked(View view) {
      // Taps that ButtonUtils.isFastDoubleClick flags for this view id are ignored before any
      // check runs.
      if(ButtonUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_send_code://获取验证码
                String phone = etRegiserAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入手机号");
                    return;
                }

                // Only emptiness is checked before a code is requested; the presenter disables the
                // button once the countdown starts.
                mPresenter.sendSmsByPhoneMessage(phone);
                break;
            case R.id.tv_update_password://修改密码
                phone = etRegiserAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入手机号");
                    return;
                }

                String code = etVerCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入验证码");
                    return;
                }

                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入密码");
                    return;
                }

                String rePassword = tvRePassword.getText().toString();
                if (TextUtils.isEmpty(rePassword)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请再次输入密码");
                    return;
                }

                // Equality is checked before length, so two short passwords that differ, such as
                // "abc" and "abd", get the mismatch toast first.
                if (!password.equals(rePassword)) {
                    ToastMsgUtil.ToastMsg(getContext(), "两次输入的密码不相同");
                    return;
                }
                // Only the minimum length is checked here: "abc12" (5 characters) is rejected and
                // "abc123" passes.
                if (password.length() < 6) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入至少6位密码");
                    return;
                }

                mPresenter.sendForgetPasswordMessage(phone, code, password, rePassword);
                break;
        }
    }

    @Override
    public void setSendCode(boolean isEnabled, long millis) {
        // While disabled, the label shows whole seconds from millis / 1000, so 42500 is shown as
        // 42; the enabled branch restores the retry label and its colour.
        if (!isEnabled) {
            tvSendCode.setEnabled(false);
            tvSendCode.setText("已发送(" + (millis / 1000) + ")");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorgray8));
        } else {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新获取");
            tvSendCode.setTextColor(getResources().getColor(R.color.coloryellow4));
        }
    }
}
