/*
 * Shows a full-width dialog anchored to the bottom of the screen with three payment options, each
 * a row with a check box, and reports the chosen one to an OnPayWayListener. ButterKnife binds the
 * views in onCreate, and onStart then sizes the window to the screen width and 360 dp tall.
 * Tapping a row checks only that row's box through setCheckPayView, passes the row's code and
 * label to the listener, and dismisses the dialog. setDefaultSel lets the caller pre-check a code
 * before the user picks.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.ButtonUtils;

public class PaywWayDialog extends Dialog {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_alipay_layout)
    RelativeLayout rlAlipayLayout;
    @BindView(R.id.cb_alipay)
    CheckBox cbAlipay;
    @BindView(R.id.rl_wxpay_layout)
    RelativeLayout rlWxpayLayout;
    @BindView(R.id.cb_wxpay)
    CheckBox cbWxpay;
    @BindView(R.id.rl_parent_pay_layout)
    RelativeLayout rlParentPayLayout;
    @BindView(R.id.cb_parent_pay)
    CheckBox cbParentPay;
    /**
     * Optional; when it is null, a selection still updates the check boxes and dismisses the
     * dialog, but nothing is notified.
     */
    private OnPayWayListener listener;


    /**
     * These codes are what the listener receives and what setDefaultSel accepts; matching uses
     * String.equals, so a caller must pass exactly these values.
     */
    private final String PAY_ALIPAY = "ALIPAY_APP";
    private final String PAY_WX = "WXPAY_APP";
    private final String PAY_OTHER = "WXPAY_SCAN";

    private Context context;


    public PaywWayDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_way);
        // The BindView fields stay null until this runs, so setDefaultSel and the click handler
        // can only be used once the dialog has been created by showing it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setWindowAnimations(R.style.bottomShow);
        WindowManager.LayoutParams windowparams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The height is fixed at 360 dp converted to pixels, and the width is the first element of
        // getScreenWH, the screen width in pixels, so the sheet spans edge to edge.
        windowparams.height = dip2px(context, 360);
        windowparams.width = (int) (getScreenWH(context).first);
        // A transparent window background leaves only the layout's own drawing visible around the
        // sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(windowparams);
    }

    /**
     * A known code checks only its own box, null clears all three boxes, and any other string
     * leaves the boxes as they are.
     */
    public void setDefaultSel(String type){
        if (PAY_ALIPAY.equals(type)) {
            setCheckPayView(cbAlipay);
        } else if (PAY_WX.equals(type)) {
            setCheckPayView(cbWxpay);
        } else if (PAY_OTHER.equals(type)) {
            setCheckPayView(cbParentPay);
        } else if(type == null){
            cbAlipay.setChecked(false);
            cbWxpay.setChecked(false);
            cbParentPay.setChecked(false);
        }
    }

    public void setListener(OnPayWayListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.iv_close, R.id.rl_alipay_layout, R.id.rl_wxpay_layout, R.id.rl_parent_pay_layout})
    public void onViewClicked(View view) {
        // Clicks for which ButtonUtils.isFastDoubleClick returns true for this view id are dropped
        // with no effect.
        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
            switch (view.getId()) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.rl_alipay_layout:
                    setCheckPayView(cbAlipay);
                    if (listener != null) {
                        listener.onSelectedPayWay(PAY_ALIPAY, "支付宝");
                    }
                    dismiss();
                    break;
                case R.id.rl_wxpay_layout:
                    dismiss();
                    setCheckPayView(cbWxpay);
                    if (listener != null) {
                        listener.onSelectedPayWay(PAY_WX, "微信支付");
                    }
                    break;
                case R.id.rl_parent_pay_layout:
                    dismiss();
                    setCheckPayView(cbParentPay);
                    if (listener != null) {
                        listener.onSelectedPayWay(PAY_OTHER, "家长支付");
                    }
                    break;
            }
        }
    }

    /**
     * All three boxes are cleared before the given one is checked, so exactly one box is checked
     * after each call.
     */
    private void setCheckPayView(CheckBox checkBox) {
        cbAlipay.setChecked(false);
        cbWxpay.setChecked(false);
        cbParentPay.setChecked(false);
        checkBox.setChecked(true);
    }

    public interface OnPayWayListener {
        //支付方式选择
        void onSelectedPayWay(String code, String name);
    }


    public Pair<Integer, Integer> getScreenWH(Context context) {
        // 获取屏幕分辨率
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new Pair<>(screenWidth, screenHeight);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 360 dp at density
     * 2.75 gives 990.5, which becomes 990, and 5 dp at density 1.5 gives 8.0, which becomes 8.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
