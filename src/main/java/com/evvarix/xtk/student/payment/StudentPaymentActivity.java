/*
 * Shows the order summary for one course passed in the launching intent, and hands the purchase to
 * StudentPaymentPresenter. onViewCreated binds the views, reads courseBean and courseType from the
 * intent's "data" bundle, and fills the screen through setData, which also resets the pay method
 * to Alipay. Tapping the pay-method row opens a chooser that overwrites payFlag. Tapping the
 * commit button sends the course id and payFlag to the presenter, which later reads getCourseId
 * and getCourseType back through the view interface. Permission results are forwarded to the
 * presenter so its Alipay permission check can finish.
 */
package com.evvarix.xtk.student.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.LiveClassBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.custom.PaywWayDialog;

public class StudentPaymentActivity extends PresenterActivity<StudentPaymentPresenter> implements IStudentPaymentView{

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.tv_couse_name)
    TextView tvCouseName;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_aggrement)
    ImageView ivAggrement;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_aggrement_name)
    TextView tvAggrementName;
    @BindView(R.id.rb_commit_order)
    RadioButton rbCommitOrder;

    /**
     * Pay method code sent with the order: "ALIPAY_APP" once setData runs, or whatever code the
     * pay-way dialog last returned.
     */
    private String payFlag=null;
    private boolean isAgreement=false;
    /**
     * Course read from the intent; it stays null if the bundle or its "courseBean" entry is
     * missing, and then the screen is never filled.
     */
    private LiveClassBean courseBean;
    private int courseType;

    @Override
    public StudentPaymentPresenter createPresenter() {
        return new StudentPaymentPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.laytou_student_payment;
    }

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setData(LiveClassBean bean) {
        // The commit button is made tappable here, so it becomes active once a course has been
        // displayed.
        rbCommitOrder.setClickable(true);
        rbCommitOrder.setEnabled(true);
        rbCommitOrder.setChecked(true);
        // Each call puts the pay method back to Alipay, discarding any earlier choice.
        payFlag="ALIPAY_APP";
        tvPayWay.setText("支付宝");
        //加载数据
        GlideUtil.LoadImg(getContext(),ivCourseImg,bean.getImage(),R.mipmap.indent_default);
        tvCouseName.setText(bean.getTitle());
        // The same price string fills all three amount fields; for example, a price of "99.00"
        // shows "¥99.00", "小计：¥99.00" and "¥99.00".
        tvCoursePrice.setText("¥"+bean.getPrice());
        tvTotalMoney.setText("小计：¥"+bean.getPrice());
        tvOrderMoney.setText("¥"+bean.getPrice());

    }

    @Override
    public int getCourseType() {
        return courseType;
    }

    @Override
    public int getCourseId() {
        // Returns 0 when no course was loaded, so the presenter's detail poll would then ask for
        // course 0.
        return courseBean!=null?courseBean.getId():0;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Binding must happen before any view access below, because setStatusBarHeight and setData
        // use the bound fields.
        ButterKnife.bind(this);

        setStatusBarHeight(paddingView);

        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));

        Intent intent=getIntent();
        if (intent!=null){
            // The extras bundle and its entries are optional; courseType keeps 0 when absent
            // because getInt falls back to 0.
            Bundle bundle=intent.getBundleExtra("data");
            if (bundle!=null){
                courseBean= (LiveClassBean) bundle.getParcelable("courseBean");
                courseType=bundle.getInt("courseType");
            }
        }


        if (courseBean!=null){
            setData(courseBean);
        }else {
            showToast("获取数据失败");
        }
    }

    @OnClick({R.id.image_back_view, R.id.rl_pay_way, R.id.rb_commit_order,R.id.iv_aggrement,R.id.tv_aggrement_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_view:
                finish();
                break;
            case R.id.rl_pay_way:
                // A new dialog is built on each tap, and its listener stores both the picked code
                // and its label, so the commit step always uses the latest choice.
                PaywWayDialog paywWayDialog=new PaywWayDialog(getContext());
                paywWayDialog.setListener(new PaywWayDialog.OnPayWayListener() {
                    @Override
                    public void onSelectedPayWay(String payWay,String payName) {
                        payFlag=payWay;
                        tvPayWay.setText(payName);
                    }
                });
                paywWayDialog.show();
                // The current payFlag is passed in so the dialog marks the method already in use.
                paywWayDialog.setDefaultSel(payFlag);
                break;
            case R.id.rb_commit_order:

                // The price string is parsed to compare it with the 0.01 minimum; for example,
                // "0.00" gives 0.0 and only the toast appears, while "0.01" reaches the presenter.
                float payMoney=Float.parseFloat(courseBean.getPrice());
                if (payMoney >= 0.01f) {
                    // The id is sent as a string together with the current payFlag, and payFlag
                    // decides which payment path the presenter takes.
                    mPresenter.getOrderPayInfo(courseBean.getId()+"",payFlag, "1");
                } else {
                    ToastMsgUtil.ToastMsg(this, "支付金额不能小于0.01元");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Forwarded so the PermissionUtil created by the presenter's startAlipay can resume the
        // Alipay flow once the user answers.
        mPresenter.requestPermissionResult(requestCode,permissions,grantResults);
    }
}
