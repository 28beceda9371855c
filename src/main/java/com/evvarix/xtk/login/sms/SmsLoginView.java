/*
 * Activity for logging in with an SMS code, which also attaches a phone number to a third-party
 * login when started with the type_wechat_bind extra. It reads phone and code from its fields,
 * checks that neither is empty and hands them to SmsLoginPresenter. The presenter calls
 * setSendCode back to show the resend countdown. The mode is fixed once in onViewCreated from the
 * intent.
 */
package com.evvarix.xtk.login.sms;

import android.content.Context;
import android.content.Intent;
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
 * 短信登录视图
 */
public class SmsLoginView extends PresenterActivity<SmsLoginPresenter> implements ISmsLogin {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.et_regiser_account)
    EditText etRegiserAccount;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_sms_login)
    TextView tvSmsLogin;

    private boolean isTypeWechatBind;//是否为微信绑定手机号
    /**
     * Read from the intent and passed to sendBindMobile; only used in bind mode.
     */
    private String authId;
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public SmsLoginPresenter createPresenter() {
        return new SmsLoginPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.sms_login_layout;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come before any of the bound fields below are touched.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        tvTitleView.setText(getResources().getString(R.string.phonenumber));
        Intent intent = getIntent();
        if(intent != null) {
            isTypeWechatBind = intent.getBooleanExtra("type_wechat_bind", false);
            authId = intent.getStringExtra("authId");
        }
        // The saved phone is prefilled only for a normal login; in bind mode the field starts
        // empty.
        if(! isTypeWechatBind) {
            String phone =  PreferencesUtils.getString(this, "phone");
            if (! TextUtils.isEmpty(phone)) {
                etRegiserAccount.setText(phone);
            }
        }
    }

    @OnClick({R.id.image_back_view, R.id.tv_send_code, R.id.tv_sms_login})
    public void onViewClicked(View view) {
        // Repeat clicks on the same id in quick succession are ignored before any branch runs.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_send_code:
                String phone = etRegiserAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入手机号");
                    return;
                }
                // Tells the server what the code is for: LOGIN normally, BINDING in bind mode.
                String type = "LOGIN";
                if(isTypeWechatBind) {
                    type = "BINDING";
                }
                mPresenter.sendSmsByPhoneMessage(phone,type);
                break;
            case R.id.tv_sms_login:
                String phonenumber = etRegiserAccount.getText().toString();
                if (TextUtils.isEmpty(phonenumber)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入手机号");
                    return;
                }
                String code = etVerCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastMsgUtil.ToastMsg(getContext(), "请输入验证码");
                    return;
                }
                // Both fields are non-empty here; bind mode also sends authId, which is null if
                // the intent did not carry it.
                if(isTypeWechatBind) {
                    mPresenter.sendBindMobile(phonenumber,authId, code);
                }else{
                    mPresenter.sendSmsLoginMessage(phonenumber, code);
                }
                break;
        }
    }

    @Override
    public void setSendCode(boolean isEnabled, long millisUntilFinished) {
        // Disabled state: gray text with whole seconds left, since integer division turns 45200 ms
        // into 45. The enabled state restores a yellow retry label.
        if (!isEnabled) {
            tvSendCode.setEnabled(false);
            tvSendCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorgray8));
        } else {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新获取");
            tvSendCode.setTextColor(getResources().getColor(R.color.coloryellow4));
        }

    }
}
