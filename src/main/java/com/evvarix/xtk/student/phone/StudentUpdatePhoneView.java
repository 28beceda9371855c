/*
 * Activity for the phone-change screen. It binds the account field, the code field and the two
 * action buttons, forwards their clicks to the presenter, and renders the presenter's stage
 * changes and countdown on those widgets.
 */
package com.evvarix.xtk.student.phone;

import android.content.Context;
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

public class StudentUpdatePhoneView extends PresenterActivity<StudentUpdatePhonePresenter> implements IStudentUpdatePhoneView {


    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.et_regiser_account)
    EditText etRegiserAccount;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;


    @Override
    public StudentUpdatePhonePresenter createPresenter() {
        return new StudentUpdatePhonePresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.student_phone_layout;
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

    }

    @Override
    public void setSendCode(boolean isEnabled, long millis) {
        if (!isEnabled) {
            tvSendCode.setEnabled(false);
            tvSendCode.setText("已发送" + "(" + millis / 1000 + ")");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorgray8));
        } else {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新获取");
            tvSendCode.setTextColor(getResources().getColor(R.color.coloryellow4));
        }
    }

    @Override
    public void setUpdataStatus(boolean status) {
        if (!status) {
            etRegiserAccount.setEnabled(true);
            etRegiserAccount.setText("");
            tvRegister.setText("确定");
            etVerCode.setText("");
            tvSendCode.setEnabled(true);
            tvSendCode.setText("获取验证码");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorgray22));
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public String getAccount() {
        return etRegiserAccount.getText().toString();
    }

    @Override
    public String getVerCode() {
        return etVerCode.getText().toString();
    }

    @Override
    public void setAccount(String phone) {
        StringBuilder sb = new StringBuilder();
        sb.append(phone);
        sb.replace(3, 7, "****");
        etRegiserAccount.setText(sb.toString());
        etRegiserAccount.setEnabled(false);
        tvRegister.setText("下一步");
        etVerCode.setText("");
        tvSendCode.setEnabled(true);
        tvSendCode.setText("获取验证码");
        tvSendCode.setTextColor(getResources().getColor(R.color.colorgray22));
    }

    @OnClick({R.id.image_back_view, R.id.tv_send_code, R.id.tv_register})
    public void onViewClicked(View view) {
        // Clicks that ButtonUtils reports as a fast repeat for the same id are dropped before they
        // reach the presenter.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        mPresenter.onClick(view);
    }
}
