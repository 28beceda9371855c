/*
 * Account-tab fragment that renders the user profile and forwards button taps to
 * AccountsFragmentPresenter. Views are bound in onViewInit and unbound in onDestroyView. In
 * between, the presenter fills them through setTitle, setShowSwichStatus and setUserInfo. Taps on
 * the ten listed ids pass a fast-double-click filter keyed by view id before they reach the
 * presenter's onClick.
 */
package com.evvarix.xtk.student.fragment.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.PreferencesUtils;
import com.evvarix.xtk.util.UIUtils;

public class AccountsFragmentView extends PresenterFragment<AccountsFragmentPresenter> implements IAccountsFragmentView {


    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.tv_teacher_switch)
    TextView tvTeacherSwitch;
    @BindView(R.id.rl_open_vip_again)
    RelativeLayout rlOpenVip;
    @BindView(R.id.iv_account_image)
    ImageView ivAccountImg;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.iv_vip_bg)
    ImageView ivVipBg;
    @BindView(R.id.tv_teacher_name)
    TextView tvName;
    @BindView(R.id.tv_vip_endtime)
    TextView tvVipEndtime;
    @BindView(R.id.tv_top_grade)
    TextView tvTopGrade;
    @BindView(R.id.tv_top_time)
    TextView tvTopTime;
    @BindView(R.id.tv_top_integral)
    TextView tvTopIntegral;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.tv_exit_icon)
    TextView tvExitIcon;
    /**
     * Holds the binding made in onViewInit; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;

    @Override
    public AccountsFragmentPresenter createPresenter() {
        return new AccountsFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.accounts_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        setStatusBarHeight(paddingView);
    }

    @Override
    public void setTitle(String str) {
        tvTitleView.setText(str);
    }

    @Override
    public void setIcon() {

    }

    @Override
    public void setShowSwichStatus(int identify) {
        // Shows the switch button for every identify value, 0 included.
        tvTeacherSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserInfo(UserBean userInfo) {
        tvName.setText(userInfo.getNickname());
        // Class hours get a " 小时" suffix, the integral is shown as plain text, and the VIP value
        // is shown as a level, so vip 3 shows "Lv3".
        tvTopTime.setText(userInfo.getClass_hour()+ " 小时");
        tvTopIntegral.setText(userInfo.getIntegral() + "");
        tvTopGrade.setText("Lv" + userInfo.getVip());
        // VIP 0 hides the badge and the end time and uses the plain VIP banner; any other value
        // shows the badge, the other banner and the end time with a " 到期" suffix.
        if (userInfo.getVip() == 0) {
            ivVipIcon.setVisibility(View.GONE);
            ivVipBg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
            tvVipEndtime.setVisibility(View.GONE);
        } else {
            ivVipIcon.setVisibility(View.VISIBLE);
            ivVipBg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_again));
            tvVipEndtime.setText(userInfo.getVip_endtime() + "  到期");
            tvVipEndtime.setVisibility(View.VISIBLE);
        }

        // The default icon depends on gender and on whether the stored identify equals 2;
        // GlideUtil loads the avatar into a circular image.
        boolean isTeacher = PreferencesUtils.getInt(getContext(), "identify") == 2;
        GlideUtil.LoadCircleImg(getContext(), ivAccountImg, userInfo.getAvatar(), UIUtils.getDefaultIcon(userInfo.getGender(), isTeacher));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment no longer holds the destroyed view hierarchy.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_setting, R.id.tv_teacher_switch, R.id.rl_open_vip_again, R.id.tv_scan, R.id.tv_integral, R.id.tv_coupon,
            R.id.tv_order, R.id.tv_invite, R.id.tv_opinion, R.id.tv_exit_icon})
    public void onViewClicked(View view) {
        // A tap that isFastDoubleClick rejects for the same view id is dropped and never reaches
        // the presenter.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            mPresenter.onClick(view);
        }

    }
}
