/*
 * Activity that shows one order's details. In onViewInit it binds the views, reads the order
 * number and series flag from the "data" bundle extra, and asks the presenter to fetch them. When
 * the presenter reports back, setOrderDeatilsBean fills the text and image views and maps numeric
 * codes for parent payment, pay method and course type to labels. Without a bundle no request is
 * sent, and the fields keep their layout values.
 */
package com.evvarix.xtk.teacher.order.orderdetails;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.common.PresenterActivity;
import com.evvarix.xtk.teacher.Bean.OrderDeatilsBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.widget.RoundImageView;

public class OrderDetailsView extends PresenterActivity<OrderDetailsPresenter> implements IOrderDetailsView {

    @BindView(R.id.image_back_view)
    ImageView imageBackView;
    @BindView(R.id.paddingView)
    View paddingView;
    @BindView(R.id.tv_title_view)
    TextView tvTitleView;
    @BindView(R.id.image_view)
    RoundImageView imageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.buy_number)
    TextView buyNumber;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rrl)
    RelativeLayout rrl;
    @BindView(R.id.iv_name_image)
    ImageView ivNameImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.layout_parent)
    LinearLayout layoutParent;
    @BindView(R.id.serial_number)
    TextView serialNumber;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.paid_price)
    TextView paidPrice;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_money_lin)
    TextView tvOrderMoneyLin;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_is_parent_pay_way)
    TextView isParentPayway;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;

    @Override
    public void setTitle(String title) {
        tvTitleView.setText(title);
    }

    @Override
    public void setOrderDeatilsBean(OrderDeatilsBean mOrderDeatilsBean) {
        // A null bean leaves every view unchanged.
        if (mOrderDeatilsBean != null) {
            serialNumber.setText("订单编号：" + mOrderDeatilsBean.getNo());
            String image = mOrderDeatilsBean.getImage();
            GlideUtil.LoadImg(this, imageView, image, R.mipmap.indent_default);
            GlideUtil.LoadCircleImg(this, ivNameImage, mOrderDeatilsBean.getAvatar(), R.mipmap.teacher_yes);
            tvNickname.setText(mOrderDeatilsBean.getNickname());
            time.setText(mOrderDeatilsBean.getPay_at());
            // The paid price and the order amount both show getPrice. The struck-through price
            // view shows getPaper_price.
            paidPrice.setText("￥" + mOrderDeatilsBean.getPrice());
            price.setText("￥" + mOrderDeatilsBean.getPaper_price());
            name.setText(mOrderDeatilsBean.getTitle());
            tvOrderMoney.setText("￥" + mOrderDeatilsBean.getPrice());
            tvPurchase.setText(mOrderDeatilsBean.getCreated_at());

            int payWay = mOrderDeatilsBean.getPay_type();
            int isParentPay = mOrderDeatilsBean.getPay_for_another();
            // Quantity is always shown as one.
            buyNumber.setText("X1");
            // Only a value of 1 shows the yes label; 0 or any other value shows no.
            if (isParentPay == 1) {
                isParentPayway.setText("是");
            } else {
                isParentPayway.setText("否");
            }

            // Codes 1 and 4 share a label, as do 2 and 5, and 3 means balance payment. Any other
            // code leaves the text as it was before the call.
            if (payWay == 1 || payWay == 4) {
                tvPayWay.setText("支付宝");
            } else if (payWay == 2 || payWay == 5) {
                tvPayWay.setText("微信");
            } else if (payWay == 3) {
                tvPayWay.setText("余额支付");
            }

            int type = mOrderDeatilsBean.getType();
            // Types 1, 2 and 4 each get their own label. Every other value, for example 0 or 3,
            // falls through to the last label.
            if (type == 1) {
                tvCourseType.setText("直播课");
            }else if (type == 2){
                tvCourseType.setText("录播课");
            }else if(type == 4){
                tvCourseType.setText("课包");
            }else {
                tvCourseType.setText("预约课");
            }

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public OrderDetailsPresenter createPresenter() {
        // The presenter's constructor shows the loading dialog at once, so the dialog appears as
        // soon as the presenter is created.
        return new OrderDetailsPresenter(this);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.order_details_layout;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Binding must come first, because every bound field used below is null until it runs.
        ButterKnife.bind(this);
        setStatusBarHeight(paddingView);
        imageBackView.setImageDrawable(getResources().getDrawable(R.mipmap.back));
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            String no = bundle.getString("no");
            // When the key is missing, the flag defaults to false and selects the non-series
            // endpoint.
            boolean isSeries = bundle.getBoolean("isSeries",false);
            mPresenter.sendOrderDatailsMessage(no,isSeries);
            // The strike-through flag is OR-ed into the existing paint flags, so the other flags
            // stay set. It is applied only when a bundle is present.
            price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @OnClick(R.id.image_back_view)
    public void onViewClicked() {
        // The back arrow hands closing the screen to the presenter's exit.
        mPresenter.exit();
    }
}
