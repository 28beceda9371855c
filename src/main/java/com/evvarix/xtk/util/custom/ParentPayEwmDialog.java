package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;

/**
 * Shows the pay QR code for a parent to scan. The owner shows the dialog and then hands it the
 * code bitmap through onEwmShow. Every dismissal, by the close button, back key or dismiss(),
 * is reported through OnParentPayEwmShowListener, so the owner can stop polling the pay status.
 */
public class ParentPayEwmDialog extends Dialog {
    private ImageView ivEwm;
    private OnParentPayEwmShowListener listener;

    public ParentPayEwmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_parent_pay_ewm);
        ivEwm = findViewById(R.id.iv_ewm);
        findViewById(R.id.tv_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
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
}
