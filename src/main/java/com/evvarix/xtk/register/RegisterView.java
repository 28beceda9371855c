/*
 * Activity screen for account registration. ButterKnife binds the views and routes taps: a tap on
 * the place field opens a province-and-city picker in this class, and every other listed tap goes
 * to the RegisterPresenter. The presenter then drives the screen through the IRegisterView
 * methods. It switches between the role-selection panel and the form, reads the fields through the
 * getters, updates the send-code countdown and toggles password visibility. The picker must be
 * initialised in onViewCreated before areaShow can show it. The chosen city's id is kept as the
 * place field's tag so that getAddressId can read it.
 */
package com.evvarix.xtk.register;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.evvarix.xtk.Platform;
import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.ToastMsgUtil;

public class RegisterView extends PresenterActivity<RegisterPresenter> implements IRegisterView {
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.iv_select_role)
    ImageView ivSelectRole;
    @BindView(R.id.rl111)
    RelativeLayout rl111;
    @BindView(R.id.et_regiser_account)
    EditText etRegiserAccount;
    @BindView(R.id.et_ver_code)
    EditText etVerCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_see)
    ImageView ivPasswordSee;
    @BindView(R.id.rl11)
    RelativeLayout rl11;
    @BindView(R.id.et_place)
    TextView tvPlace;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.rl_register)
    RelativeLayout rlRegister;
    @BindView(R.id.iv_student)
    ImageView ivStudent;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.regiser_select)
    View regiserSelect;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Created with the activity but usable only after init in onViewCreated. Each areaShow call
     * gives it a new config and listener.
     */
    CityPickerView mPicker = new CityPickerView();

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.register_layout;
    }

    @Override
    public Context getContext() {
        return RegisterView.this;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must come first, since every annotated view field stays null until this call
        // fills it.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        mPicker.init(this, Platform.getInstance());
    }

    @OnClick({R.id.image_back_view, R.id.tv_right_title, R.id.rl111, R.id.rl11, R.id.tv_register, R.id.tv_send_code,
            R.id.iv_password_see, R.id.iv_student, R.id.tv_user_agreement, R.id.et_place, R.id.iv_teacher})
    public void onViewClicked(View view) {
        // A tap that ButtonUtils treats as too quick a repeat on the same view id is dropped, so
        // neither the picker nor the presenter sees it.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            // The place field is handled here because the picker belongs to this activity. Every
            // other bound id is forwarded with its view, so the presenter can branch on the id.
            if (view.getId() == R.id.et_place) {
                areaShow();
            } else {
                mPresenter.onClick(view);
            }
        }
    }

    /**
     * With b false, the role-selection panel shows, with the del icon and a hidden right title.
     * With b true, the form shows with the back icon and the registered title; role true picks the
     * teacher icon and false the student icon.
     */
    @Override
    public void setLayout(boolean b, boolean role) {
        if (!b) {
            regiserSelect.setVisibility(View.VISIBLE);
            rlRegister.setVisibility(View.GONE);

            imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.del));
            tvRightTitle.setVisibility(View.INVISIBLE);
        } else {
            regiserSelect.setVisibility(View.GONE);
            rlRegister.setVisibility(View.VISIBLE);

            imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
            tvTitleView.setText(getResources().getString(R.string.registered));
            // The right title's text is cleared only on this branch. The other branch just hides
            // the title, so any text it had is kept.
            tvRightTitle.setText(null);
            if (role) {
                ivSelectRole.setImageDrawable(getResources().getDrawable(R.mipmap.teacher_icon));
            } else {
                ivSelectRole.setImageDrawable(getResources().getDrawable(R.mipmap.student_icon));
            }
        }
    }

    /**
     * Each getter returns the field text as typed, untrimmed, so an empty field gives an empty
     * string.
     */
    @Override
    public String getAccount() {

        return etRegiserAccount.getText().toString() ;
    }

    @Override
    public String getVerCode() {

        return etVerCode.getText().toString();
    }

    @Override
    public String getPassword() {

        return etPassword.getText().toString();
    }

    @Override
    public void setSendCode(boolean bl, long millisUntilFinished) {
        // With bl false, the button is locked and shows a countdown in gray. With bl true, it is
        // re-enabled with the retry text and the yellow colour.
        if (!bl) {
            tvSendCode.setEnabled(false);
            // Integer division drops the fraction, so 59999 ms shows as 59 and anything under 1000
            // ms shows as 0.
            tvSendCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
            tvSendCode.setTextColor(getResources().getColor(R.color.colorgray8));
        } else {
            tvSendCode.setEnabled(true);
            tvSendCode.setText("重新获取");
            tvSendCode.setTextColor(getResources().getColor(R.color.coloryellow4));
        }
    }

    @Override
    public String getInviteCode() {

        return etInviteCode.getText().toString();
    }

    @Override
    public void setUserAgreement(String userAgreementUrl) {
        tvUserAgreement.setText(userAgreementUrl);
    }

    @Override
    public String getAddress() {

        return tvPlace.getText().toString();
    }
    @Override
    public String getAddressId() {

        // Stays null until areaShow stores the picked city's id here. It is also null again after
        // a pick that reports no city.
        return (String) tvPlace.getTag();
    }

    @Override
    public void setPasswordSee(boolean isSee) {
        // 判断是否可见, 如果不可见则设置EditText为密码框, 反之为普通文本框
        if (isSee) {
            ivPasswordSee.setImageResource(R.mipmap.icon_password_see);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivPasswordSee.setImageResource(R.mipmap.icon_password_cannt_see);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于文本末尾
        etPassword.postInvalidate();
        // The instanceof check guards the cast, and the selection then goes after the last
        // character, e.g. position 8 for an eight-character password.
        CharSequence charSequence = etPassword.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    public void areaShow() {
        // A new config and listener replace the previous ones every time the picker opens.
        CityConfig cityConfig = new CityConfig.Builder()
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .confirTextColor("#FF8C01")
                .province("北京市")
                .city("北京市").build();
        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份
                String proinceName = "";
                String cityName = "";
                // Either bean may be null, and a missing part becomes an empty string. For
                // example, a province with no city shows as the province name followed by a space.
                if (province != null) {
                    proinceName = province.getName();
                }
                if (city != null) {
                    cityName = city.getName();
                }
                tvPlace.setText(proinceName + " " + cityName);
                // When no city comes back, the tag becomes null, so getAddressId returns null even
                // though the text still shows a province.
                tvPlace.setTag(city != null ? city.getId() : null);
            }

            @Override
            public void onCancel() {
                // Cancelling only shows a toast, so the place text and tag keep their previous
                // values.
                ToastMsgUtil.ToastMsg(getContext(), "已取消");
            }
        });
        //显示
        mPicker.showCityPicker();
    }
}
