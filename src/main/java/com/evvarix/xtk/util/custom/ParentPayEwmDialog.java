package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.util.NoDoubleClickListener;

/**
 * Shows the pay QR code for a parent to scan. The owner shows the dialog and then hands it the
 * code bitmap through onEwmShow. Every dismissal, by the close button, back key or dismiss(),
 * is reported through OnParentPayEwmShowListener, so the owner can stop polling the pay status.
 * Its views are built here in code.
 */
public class ParentPayEwmDialog extends Dialog {
    private ImageView ivEwm;
    private OnParentPayEwmShowListener listener;

    public ParentPayEwmDialog(Context context) {
        super(context);
        int padding = dip2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("请家长扫描二维码完成支付");
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(16);
        content.addView(tvTitle);

        ivEwm = new ImageView(context);
        int side = dip2px(context, 133);
        LinearLayout.LayoutParams ewmParams = new LinearLayout.LayoutParams(side, side);
        ewmParams.topMargin = padding;
        ewmParams.bottomMargin = padding;
        content.addView(ivEwm, ewmParams);

        TextView tvClose = new TextView(context);
        tvClose.setText("关闭");
        tvClose.setTextColor(Color.DKGRAY);
        tvClose.setTextSize(16);
        tvClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        content.addView(tvClose);
        setContentView(content);
        setCanceledOnTouchOutside(false);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onEwmDis();
                }
            }
        });
    }

    public void setListener(OnParentPayEwmShowListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the QR code; a null bitmap (the code could not be made) leaves the image empty.
     */
    public void onEwmShow(Bitmap bitmap) {
        ivEwm.setImageBitmap(bitmap);
    }

    public interface OnParentPayEwmShowListener {
        //二维码弹窗关闭
        void onEwmDis();
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
