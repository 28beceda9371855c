/*
 * Activity that hosts the password-change form and implements the view contract over its bound
 * widgets. Clicks on the back, submit and send-code controls are filtered for fast repeats and
 * handed to the presenter. The presenter reads inputs through the getters and drives the code
 * button through setSendCode. The phone is read once from preferences in onViewCreated and shown
 * masked.
 */
package com.evvarix.xtk.student.password;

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

public class StudentUpdatePasswordView extends PresenterActivity<StudentUpdatePasswordPresenter>implements IStudentUpdatePasswordView {


    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.et_regiser_account)
    EditText etPhone;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_password)
    EditText etNewPassword;
    @BindView(R.id.et_name)
    EditText etNewAgainPassword;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;



    private String phone;

    @Override
    public Context getContext() {
        return StudentUpdatePasswordView.this;
    }

    @Override
    public StudentUpdatePasswordPresenter createPresenter() {
        return new StudentUpdatePasswordPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.update_password_layout;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Binding must happen before any widget field below is touched, because the fields are
        // null until then.
        ButterKnife.bind(this);

        setStatusBarHeight(paddingView);

        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        tvTitleView.setText(getResources().getString(R.string.forgetpassword));

        // The unmasked number stays in this field for getPhone. Only the display text is masked,
        // and the field is locked so it can't be edited.
        phone = PreferencesUtils.getString(getContext(),"phone");
        if(!TextUtils.isEmpty(phone)){
            StringBuilder phoneBuilder = new StringBuilder();
            phoneBuilder.append(phone);
            // Characters 3 to 6 become stars, so 13812345678 shows as 138****5678. replace clips
            // the end to the length, but a value shorter than three characters would throw.
            phoneBuilder.replace(3,7,"****");
            etPhone.setEnabled(false);
            etPhone.setText(phoneBuilder.toString());

        }



    }


    @OnClick({R.id.image_back_view, R.id.tv_update_password, R.id.tv_send_code})
    public void onViewClicked(View view) {

        // Repeated taps, checked by view id, are dropped here before the presenter sees them.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {

            return;
        }

        mPresenter.onClick(view);

    }

    /**
     * 旧密码
     */
    @Override
    public String getOldPassword() {
        return etOldPassword.getText().toString();
    }

    /**
     * 新密码
     */
    @Override
    public String getNewPassword() {
        return etNewPassword.getText().toString();
    }

    @Override
    public String getNewAginPassword() {
        return etNewAgainPassword.getText().toString();
    }

    /**
     * 手机号
     */
    @Override
    public String getPhone() {
        // Returns the preference value read in onViewCreated, not the field text, so the masked
        // text is never sent.
        return phone;
    }

    /**
     * 验证码
     */
    @Override
    public String getCode() {
        return etVerCode.getText().toString();
    }

    /**
     * 设置验证码按钮状态
     */
    @Override
    public void setSendCode(boolean isEnabled,long millisUntilFinished) {
        // The seconds shown are the remaining milliseconds divided by 1000 and truncated, so 45300
        // shows as 45.
        if(!isEnabled) {
            tvSendCode.setEnabled(false);
            tvSendCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorgray8));
        }else{
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新获取");
            tvSendCode.setTextColor(getResources().getColor(R.color.coloryellow4));
        }
    }
}
