/*
 * Shows one order and lets the user pay for it through the presenter. onViewCreated binds the
 * views and reads order_sn and isSeries from the launch Intent. Each onResume asks the presenter
 * to fetch the order, and the presenter calls back setOrderInfo, which rebuilds the visible
 * sections from the order status. The public fields orderSn, isSeries and courseType are shared
 * state: the presenter reads the first two for its refetches, and the pay button sends courseType
 * with the pay way. The pay-way check boxes act as a single choice through setCheckBoxSel.
 */
package com.evvarix.xtk.student.order.orderdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.student.bean.IndentBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.ButtonUtils;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.UIUtils;

public class StudentOrderDetailView extends PresenterActivity<StudentOrderDetailPresenter> implements IStudentOrderDetailView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumber;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_offer)
    TextView tvOrderOffer;
    @BindView(R.id.tv_real_pay)
    TextView tvRealPay;
    @BindView(R.id.rl_pay_list_layout)
    RelativeLayout rlPayListLayout;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.iv_person_photo)
    ImageView ivPersonPhoto;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_is_pay_other)
    TextView tvIsPayOther;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_has_pay_layout)
    LinearLayout llHasPayLayout;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.rl_alipay_layout)
    RelativeLayout rlAlipayLayout;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.rl_wx_layout)
    RelativeLayout rlWxLayout;
    @BindView(R.id.cb_parent)
    CheckBox cbParent;
    @BindView(R.id.rl_parent_layout)
    RelativeLayout rlParentLayout;
    @BindView(R.id.cb_huabei)
    CheckBox cbHuabei;
    @BindView(R.id.rl_huabei_layout)
    RelativeLayout rlHuabeiLayout;
    @BindView(R.id.rb_pay_now)
    RadioButton rbPayNow;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout rlBottomLayout;

    /**
     * Signed-in user, read once when the view is created; setOrderInfo uses it for the payer name
     * and avatar.
     */
    private UserBean userInfo;
    /**
     * Set by setOrderInfo from the order type and sent as the type of a pay request. Type "3" and
     * unknown types leave it as it was, which is null if no earlier order set it.
     */
    public String courseType;

    /**
     * Taken from the order_sn extra; the presenter reads this field directly for its polling and
     * refetches.
     */
    public String orderSn;
    /**
     * From the isSeries extra, false when absent; it selects the series detail endpoint in
     * getOrderDetail.
     */
    public boolean isSeries;

    @Override
    protected int getContentViewResource() {
        return R.layout.layout_student_order_detail;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public StudentOrderDetailPresenter createPresenter() {
        return new StudentOrderDetailPresenter(this);
    }

    /**
     * ButterKnife.bind must run before any bound field is used, including paddingView on the next
     * line. Without an Intent, orderSn stays null and isSeries stays false.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this);

        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();

        Intent intent = getIntent();
        if (intent != null) {
            orderSn = intent.getStringExtra("order_sn");
            isSeries = intent.getBooleanExtra("isSeries", false);
        }

    }

    /**
     * Refetches on every resume, so returning from a payment app or another screen shows the
     * current status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getOrderDetail(orderSn, isSeries);
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    /**
     * This runs again on every refetch and poll, so it first hides all four optional sections.
     * Each status branch then shows only what it needs, so no section left over from an earlier
     * status stays visible.
     */
    @Override
    public void setOrderInfo(IndentBean indentBean) {
        rlPayListLayout.setVisibility(View.GONE);
        rlBottomLayout.setVisibility(View.GONE);
        llHasPayLayout.setVisibility(View.GONE);
        tvOrderType.setVisibility(View.GONE);

        tvSerialNumber.setText("订单编号：" + indentBean.getNo());
        GlideUtil.LoadImg(getContext(), ivImg, indentBean.getImage(), R.mipmap.indent_default);
        tvName.setText(indentBean.getTitle());
        tvBuyTime.setText(indentBean.getCreated_at());
        tvRealPrice.setText("¥" + indentBean.getPrice());
        tvOldPrice.setText("¥" + indentBean.getPaper_price());
        // OR-ing in the strike-through flag keeps the other paint flags and changes nothing when
        // the flag is already set.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //设置删除线
        tvBuyNum.setText("X1");
        tvOrderPrice.setText("¥" + indentBean.getPrice());
        tvOrderOffer.setText("¥0.00");
        tvBuyTime.setText(indentBean.getCreated_at());

        // Maps the type string to a label and to courseType; for example, "2" shows the
        // recorded-course label and sets VIDEO.
        switch (indentBean.getType()) {
            case "1":
                tvCourseType.setText("直播课");
                courseType = "LIVE";
                break;
            case "2":
                tvCourseType.setText("录播课");
                courseType = "VIDEO";
                break;
            case "3":
                tvCourseType.setText("预约课");
                break;
            case "4":
                tvCourseType.setText("课包");
                courseType = "SERIES";
                break;
        }

        // Status 0 is unpaid: the pay list, the WeChat and parent rows and the pay bar are shown,
        // and Alipay is preselected, which also enables the pay button. The Huabei row is not made
        // visible here. Statuses 1, 2, 3, 4 and 7 show a label and the paid-info block; any other
        // status shows only the common fields.
        switch (indentBean.getStatus()) {
            case 0:
                setCheckBoxSel(cbAlipay);
                rlPayListLayout.setVisibility(View.VISIBLE);
                rlWxLayout.setVisibility(View.VISIBLE);
                rlParentLayout.setVisibility(View.VISIBLE);
                rlBottomLayout.setVisibility(View.VISIBLE);
                tvRealPay.setText("¥" + indentBean.getPrice());
                break;
            case 1:
                tvOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setText("已完成付款");
                setPaidOrderInfo(indentBean);
                break;
            case 2:
                tvOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setText("订单已完成");
                setPaidOrderInfo(indentBean);
                break;
            case 3:
                tvOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setText("退款中");
                setPaidOrderInfo(indentBean);
                break;
            case 4:
                tvOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setText("已退款");
                setPaidOrderInfo(indentBean);
                break;
            case 7:
                tvOrderType.setVisibility(View.VISIBLE);
                tvOrderType.setText("已评价");
                setPaidOrderInfo(indentBean);
                break;
        }

        // The payer name and avatar come from the stored user, not the order; with no user they
        // keep their earlier content.
        if (userInfo != null) {
            tvPersonName.setText(userInfo.getNickname());
            GlideUtil.LoadCircleImg(getContext(), ivPersonPhoto, userInfo.getAvatar(), UIUtils.getDefaultIcon(userInfo.getGender(), true));
        }
    }

    /**
     * Pay type codes 1 and 4 show the Alipay label, 2 and 5 WeChat, and 3 balance; any other code
     * leaves the previous text. pay_for_another is compared as the string "1".
     */
    private void setPaidOrderInfo(IndentBean indentBean) {
        llHasPayLayout.setVisibility(View.VISIBLE);
        tvPayTime.setText(indentBean.getPay_at());
        if ("1".equals(indentBean.getPay_for_another())) {
            tvIsPayOther.setText("是");
        } else {
            tvIsPayOther.setText("否");
        }

        if (indentBean.getPay_type() == 1 || indentBean.getPay_type() == 4) {
            tvPayType.setText("支付宝");
        } else if (indentBean.getPay_type() == 2 || indentBean.getPay_type() == 5) {
            tvPayType.setText("微信");
        } else if (indentBean.getPay_type() == 3) {
            tvPayType.setText("余额支付");
        }
    }

    /**
     * Row and check-box clicks share a case, so either one selects the same pay way. Clicks are
     * ignored when ButtonUtils.isFastDoubleClick reports true for that view id.
     */
    @OnClick({R.id.image_back_view, R.id.rl_alipay_layout, R.id.rl_huabei_layout, R.id.rl_wx_layout, R.id.rl_parent_layout,
            R.id.rb_pay_now, R.id.cb_alipay, R.id.cb_huabei, R.id.cb_wx, R.id.cb_parent})
    public void onViewClicked(View view) {
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.image_back_view:
                    finish();
                    break;
                case R.id.rl_alipay_layout:
                case R.id.cb_alipay:
                    setCheckBoxSel(cbAlipay);
                    break;
                case R.id.rl_huabei_layout:
                case R.id.cb_huabei:
                    setCheckBoxSel(cbHuabei);
                    break;
                case R.id.rl_wx_layout:
                case R.id.cb_wx:
                    setCheckBoxSel(cbWx);
                    break;
                case R.id.rl_parent_layout:
                case R.id.cb_parent:
                    setCheckBoxSel(cbParent);
                    break;
                // Only a checked pay button sends a request. The pay way comes from the first
                // checked box in the order Alipay, WeChat, parent, so with only cbHuabei checked
                // no branch matches and nothing is sent.
                case R.id.rb_pay_now:
                    if (rbPayNow.isChecked()) {
                        if (cbAlipay.isChecked())
                            mPresenter.getOrderPayInfo("ALIPAY_APP", courseType);
                        else if (cbWx.isChecked())
                            mPresenter.getOrderPayInfo("WXPAY_APP", courseType);
                        else if (cbParent.isChecked())
                            mPresenter.getOrderPayInfo("WXPAY_SCAN", courseType);
                    }
                    break;
            }
        }
    }

    /**
     * All four boxes are cleared before the chosen one is checked, so exactly one stays checked;
     * the pay button is then enabled and checked so the rb_pay_now case will act on the next
     * click.
     */
    private void setCheckBoxSel(CheckBox cbView) {
        cbAlipay.setChecked(false);
        cbHuabei.setChecked(false);
        cbWx.setChecked(false);
        cbParent.setChecked(false);
        cbView.setChecked(true);
        rbPayNow.setClickable(true);
        rbPayNow.setEnabled(true);
        rbPayNow.setChecked(true);
    }

    /**
     * Forwards to the presenter, which hands the reply to the PermissionUtil that startAlipay
     * created.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        mPresenter.requestPermissionResult(requestCode, permissions, grantResults);
    }
}
