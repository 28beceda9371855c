/*
 * Shows a confirmation box with an optional title, an optional message and up to two buttons, all
 * configured through setters before it appears. Nothing is built until the first show() or
 * getWindow(), which calls create(); later show() calls rerun updateView so changed text and
 * listeners take effect. Each button runs its own listener if one was given, and otherwise just
 * dismisses. Every dismissal reaches the OnDismissListener, whether it comes from a button, from
 * dismiss() or from the back key when cancelable.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;

/**
 * 支付完成提交对话框
 */
public class PayFinishCommitDialog {

    private Context mContext;

    private Dialog dialog;

    private int theme;

    private View customview;

    private IButtonOnClickLister iCancelButtonOnClickLister, iSubmitButtonOnClickLister;

    private TextView tvTitle;


    private TextView tvMessage;

    private TextView tvCancel;

    private TextView tvEnsure;

    /**
     * Only read in create(), so it must be set before the first show() or getWindow(); later calls
     * do not change a dialog that is already built.
     */
    public void setCancelable(boolean isCancel) {
        this.isCancel = isCancel;
    }

    private boolean isCancel = false;


    private OnDismissListener onDismissListener;

    /**
     * Read when the dialog closes, so it can be set at any time before that.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Only stores the context; the dialog is built lazily in create().
     */
    public PayFinishCommitDialog(Context context, int theme) {
        mContext = context;
        this.theme = theme;
        this.theme = R.style.NewSettingDialog;
    }

    private String title;

    private String message;

    private String cancelTitle;

    private String submitTitle;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * A null or empty title hides the button, and a null listener makes the button simply dismiss.
     */
    public void setCancleButton(String cancleTitle, IButtonOnClickLister iButtonOnClickLister) {
        this.cancelTitle = cancleTitle;
        this.iCancelButtonOnClickLister = iButtonOnClickLister;
    }

    /**
     * Follows the same rules as the cancel button; changes reach the view on the next show().
     */
    public void setSubmitButton(String submitTitle, IButtonOnClickLister iButtonOnClickLister) {
        this.submitTitle = submitTitle;
        this.iSubmitButtonOnClickLister = iButtonOnClickLister;
    }


    private void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.pay_finish_commit_dialog, null);
        dialog.setContentView(customview);
        // Cancelling with the back key follows isCancel, but outside touches never close the box.
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(false);
        // Forwards every dismissal to the caller's listener, whatever closed the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null)
                    onDismissListener.onDismiss();
            }
        });

        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        int screenWidth = Math.min(m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The width is 80% of the shorter screen side, for example 864 pixels on a 1080x1920
        // screen, and the height follows the content.
        params.width = (int) (screenWidth * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);

        tvTitle = customview.findViewById(R.id.title);
        tvEnsure = customview.findViewById(R.id.tv_ok);
        tvMessage = customview.findViewById(R.id.tv_message);
        tvCancel = customview.findViewById(R.id.tv_cancle);
        // The views must be looked up before this call, which fills them from the stored fields.
        updateView();
    }

    /**
     * Each part is shown only when its text is non-empty and hidden otherwise, so a part hidden
     * earlier reappears once its text is set again.
     */
    public void updateView() {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        if (message != null && !message.equals("")) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        if (cancelTitle != null && !cancelTitle.equals("")) {
            tvCancel.setText(cancelTitle);
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // With a listener set, the dialog stays open; the listener must call dismiss()
                    // itself to close it.
                    if (iCancelButtonOnClickLister != null) {
                        iCancelButtonOnClickLister.onClickLister();
                    } else {
                        dismiss();
                    }
                }
            });
        } else {
            tvCancel.setVisibility(View.GONE);
        }

        if (submitTitle != null && !submitTitle.equals("")) {
            tvEnsure.setText(submitTitle);
            tvEnsure.setVisibility(View.VISIBLE);
            tvEnsure.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // As with cancel, a listener replaces the default dismiss.
                    if (iSubmitButtonOnClickLister != null) {
                        iSubmitButtonOnClickLister.onClickLister();
                    } else {
                        dismiss();
                    }
                }
            });
        } else {
            tvEnsure.setVisibility(View.GONE);
        }

    }

    public boolean isShowing() {
        if (dialog == null)
            return false;
        if (dialog.isShowing())
            return true;
        return false;
    }

    /**
     * The first call builds and fills the views; later calls refresh them from the setters, and a
     * dialog that is already showing is not shown again.
     */
    public void show() {
        if (dialog == null) {
            create();
        }else {
            updateView();
        }
        if (!isShowing())
            dialog.show();
    }

    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    /**
     * isShowing() also covers the case where the dialog was never built.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Called after the dialog closes, for any reason.
     */
    public interface OnDismissListener {
        void onDismiss();
    }



    /*按钮监听类型*/
    public interface IButtonOnClickLister {
        /**
         * Called on a button tap in place of the default dismiss.
         */
        void onClickLister();
    }
}
