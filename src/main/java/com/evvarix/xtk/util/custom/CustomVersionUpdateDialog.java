/*
 * Builds a version-update prompt showing release notes, a version label, an optional close icon
 * and a submit button. Setters only store values. create() builds the Dialog and its views and is
 * run lazily by show() or getWindow() if it was not called first. updateView() copies the stored
 * values into the views at creation and on each later show(). Clicks on the close icon or the
 * submit button go through NoDoubleClickListener to the caller's listener, or dismiss the dialog
 * when none is set, and every dismissal is forwarded to the optional OnDismissListener.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;

public class CustomVersionUpdateDialog {
    private Context mContext;
    private Dialog dialog;
    private View customview;
    private String title;
    private String message, version;
    /**
     * Controls the close icon only; the icon has no text.
     */
    private boolean showCloseBtn;
    private String submitTitle;
    private TextView tvTitle, tvEnsure, tvMessage, tvVersion;
    private ImageView tvCancel;
    private IButtonOnClickLister iCancelButtonOnClickLister, iSubmitButtonOnClickLister;
    private int theme;
    private boolean isCancel;
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public CustomVersionUpdateDialog(Context context, int theme) {
        this.mContext = context;
        this.theme = theme;
        this.theme = R.style.NewSettingDialog4;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The boolean shows or hides the close icon. A null listener makes the icon just dismiss the
     * dialog.
     */
    public void setCancleButton(boolean showCloseBtn, IButtonOnClickLister iButtonOnClickLister) {
        this.showCloseBtn = showCloseBtn;
        this.iCancelButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitButton(String submitTitle, IButtonOnClickLister iButtonOnClickLister) {
        this.submitTitle = submitTitle;
        this.iSubmitButtonOnClickLister = iButtonOnClickLister;
    }

    /**
     * Applied only in create(), so it must be set before the dialog is built.
     */
    public void setCancelable(boolean isCancel) {
        this.isCancel = isCancel;
    }


    /**
     * Public so callers can build the dialog early, for example before setSubmitEnable(). Calling
     * it again builds a new Dialog and replaces the stored reference.
     */
    public void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        dialog.setContentView(customview);
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null)
                    onDismissListener.onDismiss();
            }
        });
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Unlike the prompt dialog, width and height come from each screen side separately. A
        // 1080x1920 px portrait screen gives 810 x 1248 px.
        params.width = (int) (m.widthPixels * 0.75);
        params.height = (int) (m.heightPixels * 0.65);
        dialog.getWindow().setAttributes(params);
        tvTitle = (TextView) customview.findViewById(R.id.tv_title);
        tvEnsure = (TextView) customview.findViewById(R.id.tv_ok);
        tvCancel = (ImageView) customview.findViewById(R.id.iv_close);
        tvMessage = (TextView) customview.findViewById(R.id.tv_update);
        tvVersion = (TextView) customview.findViewById(R.id.tv_version);
        updateView();
    }

    /**
     * Needs the views found in create(). A null or empty message, submit text or version hides
     * that view with GONE.
     */
    public void updateView() {
        if (message != null && !message.equals("")) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        if (showCloseBtn) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // With a listener set, the dialog stays open unless the listener closes it.
                    if (iCancelButtonOnClickLister != null)
                        CustomVersionUpdateDialog.this.iCancelButtonOnClickLister.onClickLister();
                    else
                        CustomVersionUpdateDialog.this.dismiss();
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
                    if (iSubmitButtonOnClickLister != null)
                        CustomVersionUpdateDialog.this.iSubmitButtonOnClickLister.onClickLister();
                    else
                        CustomVersionUpdateDialog.this.dismiss();
                }
            });
        } else {
            tvEnsure.setVisibility(View.GONE);
        }
        if (version != null && !version.equals("")) {
            tvVersion.setText(version);
            tvVersion.setVisibility(View.VISIBLE);
        } else {
            tvVersion.setVisibility(View.GONE);
        }
    }

    /**
     * Uses tvEnsure directly, so the dialog must already be built through create(), show() or
     * getWindow().
     */
    public void setSubmitEnable(boolean enable) {
        tvEnsure.setEnabled(enable);
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Builds the dialog on the first call and otherwise refreshes the views. dialog.show() then
     * runs on every call.
     */
    public void show() {
        if (dialog == null) {
            create();
        } else {
            updateView();
        }
        dialog.show();
    }

    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    /**
     * Does nothing unless the dialog is currently showing.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public interface IButtonOnClickLister {
        void onClickLister();
    }
}
