/*
 * Activity that shows the withdrawal screen and passes clicks and the add-account result to
 * ForwardPresenter. It reads the starting balance from the "data" bundle of its launch intent. It
 * also limits the amount field to two decimal places. The IForwardView methods only set or read
 * widgets bound by ButterKnife.
 */
package com.evvarix.xtk.teacher.coffers.forward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.ButtonUtils;

public class ForwardView extends PresenterActivity<ForwardPresenter> implements IForwardView {
    @BindView(R.id.tv_right_title)
    TextView tvRightTitleView;
    @BindView(R.id.tv_current_account)
    TextView tvCurrentACcount;
    @BindView(R.id.tv_can_put_forward)
    TextView tvCanPut;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_money)
    TextView etMoneyNum;
    @BindView(R.id.tv_all_put_forward)
    TextView tvAllPut;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;

    @Override
    public ForwardPresenter createPresenter() {
        return new ForwardPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_forward_layout;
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
        tvRightTitleView.setText("添加账号");
        tvRightTitleView.setTextColor(getResources().getColor(R.color.forward_right_title));
        // Without this bundle the presenter's balance stays empty, and submit always reports an
        // insufficient balance.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            String money = bundle.getString("money");
            mPresenter.setAllMoney(money);
            setCanPutForward(money);
        }
        etMoneyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Trims input past two decimals one character at a time. For "12.345", the dot is at 2
            // and three digits follow, so delete(5, 6) leaves "12.34". The deletion fires this
            // watcher again, which then stops. Text with no dot, or with the dot first, is not
            // checked.
            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                int posDot = temp.indexOf(".");
                if (posDot <= 0) {
                    return;
                }
                if (temp.length() - posDot - 1 > 2) {
                    editable.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    @OnClick({R.id.tv_right_title, R.id.image_back_view, R.id.tv_current_account, R.id.tv_submit,R.id.tv_all_put_forward})
    public void onViewClicked(View view) {
        // Drops repeated taps on the same view id that ButtonUtils counts as a fast double click,
        // so a fast double tap on submit does not open the dialog twice.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            mPresenter.onClick(view);
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setCurrentaccount(String currentaccount) {
        rlAccount.setVisibility(View.VISIBLE);
        tvCurrentACcount.setText(currentaccount);
    }

    @Override
    public void setCanPutForward(String forward) {
        tvCanPut.setText("可提金额 " + forward + "元");
    }

    @Override
    public void setAllPutForward(String forward) {
        etMoneyNum.setText(forward);
    }

    @Override
    public String getPutForwardNum() {
        // Concatenating with "" turns the field's CharSequence into a String, which is empty when
        // the field is empty.
        return etMoneyNum.getText() + "";
    }

    @Override
    public void setEmptyAccount() {
        rlAccount.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the presenter can reload accounts after one is added.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
