/*
 * Activity holding the feedback form. After binding views it pads for the status bar and keeps a
 * character counter under the feedback field. It also puts the stored user's phone into the phone
 * field as a hint. Back and submit clicks pass a double-click filter before reaching the
 * presenter, which reads the form through getOpinion and getPhone when it sends.
 */
package com.evvarix.xtk.student.opinion;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;

public class AccountsOpinionView extends PresenterActivity<AccountsOpinionPresenter> implements IAccountsOpinionView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_text_sum)
    TextView tvTextSum;

    @Override
    public AccountsOpinionPresenter createPresenter() {
        return new AccountsOpinionPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.student_accounts_opinion_layout;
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
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etVerCode.getText().toString();
                // The counter shows the current length over 200, so 37 characters give "37/200";
                // nothing in this listener stops input past 200.
                tvTextSum.setText(content.length() + "/200");
            }
        });

        UserBean userInfo;
        // Uses the application's shared DAO when one exists, otherwise a new DAO on this activity;
        // either way the stored user record is queried.
        if (XtlApplication.from().getmUserInfoDao() == null)
            userInfo = new UserInfoDao(getContext()).queryUserInfo();
        else
            userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        etPhone.setHint(userInfo.getPhone());
    }

    @OnClick({R.id.image_back_view, R.id.tv_register})
    public void onViewClicked(View view) {
        // A second click on the same id in quick succession is dropped before the presenter sees
        // it.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {//防抖动
            return;
        }
        mPresenter.onClick(view);
    }

    @Override
    public String getOpinion() {
        return etVerCode.getText().toString();
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public String getPhone() {
        // A typed number wins, and an empty field falls back to the hint set from the stored user,
        // so the stored phone is sent by default.
        String edits =  etPhone.getText().toString();
        if(edits == null || edits.length() <=0 ){
            edits =etPhone.getHint().toString();
        }
        return edits;
    }
}
