/*
 * Shows the teacher's account page and forwards its taps. ButterKnife binds the layout's views in
 * onViewInit and releases them in onDestroyView. The presenter made in createPresenter fills the
 * title and user through setTitle and setUserInfo. onViewClicked drops rapid repeat taps, then
 * calls a presenter action (settings, switch to student side, CoffersView, logout), shows a
 * placeholder toast, or starts the order, invite or rating screen directly. Logout goes through a
 * confirmation dialog built once in onViewInit.
 */
package com.evvarix.xtk.teacher.fragment.accounts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterFragment;
import com.evvarix.xtk.student.invite.AccountsInviteView;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.teacher.coffers.CoffersView;
import com.evvarix.xtk.teacher.order.TeaOrderView;
import com.evvarix.xtk.teacher.studentassess.StudentAssessView;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.UIUtils;
import com.evvarix.xtk.util.custom.CustomPromptDialog;

public class TeacherAccountsFragmentView extends PresenterFragment<TeacherAccountsFragmentPresenter> implements
        ITeacherAccountsFragmentView {
    @BindView(R.id.tv_back_view)
    TextView tvBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    /**
     * Held from ButterKnife.bind so onDestroyView can clear the bindings; it is null until
     * onViewInit runs.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_account_image)
    ImageView ivAccountImage;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_approve_status)
    TextView tvApproveStatus;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_exit_icon)
    TextView tvExitIcon;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_small_treasury)
    TextView tvSmallTreasury;
    @BindView(R.id.tv_student_rating)
    TextView tvStudentRating;
    /**
     * Built once in onViewInit and reused for every logout prompt; showChooseDialog does nothing
     * while it is null.
     */
    private CustomPromptDialog mCustomPromptDialog;

    @Override
    public TeacherAccountsFragmentPresenter createPresenter() {
        return new TeacherAccountsFragmentPresenter(this);
    }

    @Override
    public int getContentViewResource() {
        return R.layout.teacher_accounts_fragment_layout;
    }

    @Override
    protected void onViewInit(View contentView) {
        super.onViewInit(contentView);
        unbinder = ButterKnife.bind(this, contentView);

        // paddingView is only bound by the bind call above, so this step must come after it.
        setStatusBarHeight(paddingView);
        mCustomPromptDialog =  new CustomPromptDialog(getContext(),1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound view fields. onViewInit must have run first, or
        // unbinder is null.
        unbinder.unbind();
    }

    @Override
    public void setTitle(String appContext) {
        tvTitleView.setText(appContext);
    }

    @Override
    public void setUserInfo(UserBean userBean) {
        // userBean must be non-null, since every line here reads from it.
        tvTeacherName.setText(userBean.getNickname());
        // The avatar loads only for a non-empty URL, with a gender-based default icon from
        // UIUtils. A null or empty avatar leaves ivAccountImage as it was.
        if (!TextUtils.isEmpty(userBean.getAvatar())){
            GlideUtil.LoadCircleImg(getContext(),ivAccountImage,userBean.getAvatar(), UIUtils.getDefaultIcon(userBean.getGender(),true));
        }
        // Approve values 1, 2 and 3 each get their own label. Every other value, such as 0 or 4,
        // falls to the last branch and shows the not-approved label.
        if (userBean.getApprove() == 1){
            tvApproveStatus.setText("等待审核");
        }else if (userBean.getApprove() == 2){
            tvApproveStatus.setText("审核中");
        }else  if (userBean.getApprove() == 3){
            tvApproveStatus.setText("审核通过");
        }else {
            tvApproveStatus.setText("审核未通过");
        }
    }

    @OnClick({R.id.tv_setting, R.id.tv_integral, R.id.tv_order, R.id.tv_invite, R.id.tv_exit_icon, R.id.tv_switch, R.id.tv_small_treasury, R.id.tv_student_rating})
    public void onViewClicked(View view) {
        // Returns before the switch whenever ButtonUtils.isFastDoubleClick reports true for this
        // id.
        if (ButtonUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_setting:
                //设置
                mPresenter.enterSetting();
                break;
            case R.id.tv_integral:
                //我的积分
                mPresenter.ToastLog("敬请期待");
                break;
            case R.id.tv_order:
                //我的订单
                startActivity(new Intent(getContext(), TeaOrderView.class));
                break;
            case R.id.tv_invite:
                //邀请好友
                startActivity(new Intent(getContext(),AccountsInviteView.class));
                break;
            case R.id.tv_exit_icon:
                //退出
                showChooseDialog();
                break;
            case R.id.tv_switch:
                //切换学生端
                mPresenter.switchStudent();
                break;
            case R.id.tv_small_treasury:
                //小金库
                mPresenter.startActivity(CoffersView.class);
                break;
            case R.id.tv_student_rating:
                //学员评价
                startActivity(new Intent(getContext(),StudentAssessView.class));
                break;
        }
    }

    public void showChooseDialog() {
        if (mCustomPromptDialog != null) {
            mCustomPromptDialog.setTitle("温馨提示");
            mCustomPromptDialog.setMessage("确定退出享听课吗？");
            mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                @Override
                public void onClickLister() {
                    mCustomPromptDialog.dismiss();
                }
            });
            mCustomPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {

                @Override
                public void onClickLister() {
                    // Confirming hands off to the presenter's exitLogin, which clears the stored
                    // session and opens the login screen.
                    mPresenter.exitLogin();
                }
            });
            mCustomPromptDialog.show();
        }
    }
}
