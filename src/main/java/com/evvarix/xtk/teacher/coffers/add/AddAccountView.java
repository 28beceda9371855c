/*
 * Activity form for adding a payout account of one of two kinds: type 1 (the rb_alipay radio
 * button) or type 2 (bank card). For bank cards, typing the account number starts a bank lookup
 * through the presenter, which answers through setAffiliatedBank. The bank field stays read-only
 * unless the lookup reports an unknown value. Submit checks that each field is filled, plus extra
 * bank rules for type 2, then hands all values to sendHiddenINfo. The radio group sets the type
 * field, and both the text watcher and the submit handler read it.
 */
package com.evvarix.xtk.teacher.coffers.add;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.LogUtils;

public class AddAccountView extends PresenterActivity<AddAccountPresenter> implements IAddAccountView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_id_number)
    EditText etIdNum;
    @BindView(R.id.tv_account_hint)
    TextView tvAccountHint;
    @BindView(R.id.et_account_id)
    EditText etAccountId;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.et_affiliated_bank)
    EditText etAffiliatedBank;
    @BindView(R.id.rl_affiliated_bank)
    RelativeLayout rlAffiliatedBank;
    /**
     * 1 matches the rb_alipay button and 2 the bank card. onCheckedChanged keeps this value in
     * step with the radio group, and both the text watcher and submit branch on it.
     */
    private int type = 1;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public AddAccountPresenter createPresenter() {
        return new AddAccountPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.teacher_forward_add_account_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);

        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        rgType.setOnCheckedChangeListener(this);
        // The bank is normally filled in only by the lookup, so the field starts read-only.
        etAffiliatedBank.setEnabled(false);
        etAccountId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Card-number handling applies only to bank cards; in type 1, typing does nothing
                // here.
                if (type == 2) {
                    LogUtils.e(TAG, " s :: " + charSequence.length() + "  - " + charSequence + " count ::  " + i2);
                    // Clearing the number also clears the bank, so a stale lookup result is not
                    // submitted.
                    if (charSequence.length() == 0) {
                        etAffiliatedBank.setText("");
                        etAffiliatedBank.setHint("所属银行");
                    } else {
                        // From 16 characters on, every change sends a new lookup with the full
                        // text. Typing a 19-digit number therefore sends lookups at 16, 17, 18 and
                        // 19 digits, and whichever response is handled last sets the field.
                        if (charSequence.length() >= 16) {
                            mPresenter.sendGradleMessage(charSequence.toString(), -1);
                        }
                        // Re-locks the field after any non-empty edit, which undoes an unlock from
                        // an earlier unknown result until a new lookup unlocks it again.
                        etAffiliatedBank.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.image_back_view, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Taps that ButtonUtils flags as fast repeats for this view id return without doing
        // anything.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back_view:
                mPresenter.exit();
                break;
            case R.id.tv_submit:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String no = etIdNum.getText().toString();
                String account = etAccountId.getText().toString();
                String bank = etAffiliatedBank.getText().toString();

                // Checks run in order and stop at the first empty field, each with its own toast.
                // Only emptiness is checked, not format.
                if (name.isEmpty()) {
                    ToastUtils.showLongToast(AddAccountView.this, "请输入真实名字");
                    return;
                }
                if (phone.isEmpty()) {
                    ToastUtils.showLongToast(AddAccountView.this, "请输入手机号");
                    return;
                }
                if (no.isEmpty()) {
                    ToastUtils.showLongToast(AddAccountView.this, "请输入身份证号");
                    return;
                }
                if (account.isEmpty()) {
                    ToastUtils.showLongToast(AddAccountView.this, "请输入账号");
                    return;
                }

                // Bank-card submits also need a bank. They reject the exact marker '未知' that
                // setAffiliatedBank leaves in the field when the lookup could not name the bank.
                if (type == 2) {
                    if (bank.isEmpty()) {
                        ToastUtils.showLongToast(AddAccountView.this, "请输入所属银行");
                        return;
                    }

                    if (bank.equals("未知")) {
                        ToastUtils.showLongToast(AddAccountView.this, "请手动输入所属银行或检查银行卡是否正确");
                        return;
                    }
                }

                // bank is passed for both types; in type 1 it is whatever the hidden bank field
                // holds.
                mPresenter.sendHiddenINfo(name, phone, no, type, account, bank);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setAffiliatedBank(String bank,String cardType) {
        // If either name is the unknown marker, the field is unlocked so the user can type the
        // bank, and only the bank name is shown. Otherwise it shows bank and card type joined by a
        // dash; for example, bank A and card type B give 'A-B'.
        if (bank.equals("未知") || cardType.equals("未知")) {
            etAffiliatedBank.setEnabled(true);
            etAffiliatedBank.setText(bank);
        } else {
            etAffiliatedBank.setText(bank + "-" + cardType);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Switching type updates the account label and hint and shows the bank row only for bank
        // cards. The bank text is not cleared.
        switch (i) {
            case R.id.rb_alipay:
                tvAccountHint.setText("支付宝账号");
                etAccountId.setHint("支付宝账号");
                type = 1;
                rlAffiliatedBank.setVisibility(View.GONE);
                break;
            case R.id.rb_bank_card:
                tvAccountHint.setText("银行卡账号");
                etAccountId.setHint("银行卡账号");
                rlAffiliatedBank.setVisibility(View.VISIBLE);
                type = 2;
                break;
        }
    }
}
