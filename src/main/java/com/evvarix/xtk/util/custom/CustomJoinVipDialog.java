/*
 * Shows a modal join-membership prompt with an image confirm button, an image close button, a
 * message line and an optional purchase text action. Setters store the message and the listeners.
 * show() builds the Dialog on its first call through create() and afterwards re-runs updateView(),
 * which also resizes the window to the current screen shape. The close and confirm images are
 * wired on every refresh. Each of them, like the optional purchase text, runs its listener or,
 * when none was set, dismisses the dialog, and dismissals are forwarded to the optional
 * OnDismissListener.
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

public class CustomJoinVipDialog {
    private ImageView tvCancel;
    private ImageView tvEnsure;
    private TextView tvTitle,tvBuyCourse;
    private View customview;
    private String title, message;
    private String submitTitle2;
    private IButtonOnClickLister iSubmitButtonOnClickLister;
    private IButtonOnClickLister iSubmitButtonOnClickLister2;
    private IButtonOnClickLister iCancelButtonOnClickLister;
    private Context mContext;
    /**
     * Null until create(); updateView() and setSubmitEnable() touch views that exist only after it
     * runs.
     */
    private Dialog dialog;
    private int theme;
    /**
     * Applied only in create(), so it must be set before the first show() or getWindow().
     */
    private boolean isCancel;
    private OnDismissListener onDismissListener;

    public CustomJoinVipDialog(Context context, int theme) {
        this.mContext = context;
        this.theme = theme;
        // The passed theme is always replaced by the app's dialog style
        this.theme = R.style.NewSettingDialog4;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The message is what fills the view with id tv_title on each refresh.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Only a listener is taken because the close icon is always shown; without a listener a tap
     * dismisses.
     */
    public void setCancleButton(IButtonOnClickLister iButtonOnClickLister) {
        iCancelButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitButton(IButtonOnClickLister iButtonOnClickLister) {
        iSubmitButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitButton2(String submitTitle2, IButtonOnClickLister iButtonOnClickLister) {
        this.submitTitle2 = submitTitle2;
        iSubmitButtonOnClickLister2 = iButtonOnClickLister;
    }

    public void setCancelable(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.dialog_join_vip, null);
        dialog.setContentView(customview);
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(false);
        // The wrapper reads onDismissListener when the dialog closes, so it may be assigned after
        // create().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });

        tvTitle = (TextView) customview.findViewById(R.id.tv_title);
        tvEnsure = (ImageView) customview.findViewById(R.id.tv_ok);
        tvBuyCourse = customview.findViewById(R.id.tv_buy_course);
        tvCancel = (ImageView) customview.findViewById(R.id.iv_close);
        updateView();
    }

    /**
     * Sizing is done here rather than in create(), so each show() measures the display again and
     * follows a rotation made since the last show.
     */
    public void updateView() {
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Landscape: fill the screen; portrait: a centered partial-size dialog
        if(m.widthPixels > m.heightPixels) {
        	// For a 2340 x 1080 landscape display, the window takes the full 2340 by 1080 pixels.
        	params.width = m.widthPixels * 1;
        	params.height = m.heightPixels * 1;
        }else {
        	// For a 1080 x 2340 portrait display, this gives 810 pixels wide and 1521 tall.
        	params.width = (int) (m.widthPixels * 0.75);
            params.height = (int) (m.heightPixels * 0.65);
        }
        dialog.getWindow().setAttributes(params);
        tvTitle.setText(message);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With a listener set, closing the dialog is left to that listener.
                if (iCancelButtonOnClickLister != null) {
                    iCancelButtonOnClickLister.onClickLister();
                } else {
                    dismiss();
                }
            }
        });
        tvEnsure.setOnClickListener(new NoDoubleClickListener() {
             @Override
             public void onNoDoubleClick(View v) {
                 if (iSubmitButtonOnClickLister != null) {
                     iSubmitButtonOnClickLister.onClickLister();
                 } else {
                     dismiss();
                 }
             }
         });

        // The purchase action is hidden when its title is null or empty, so its listener is then
        // never reachable.
        if (submitTitle2 == null || submitTitle2.equals("")) {
             tvBuyCourse.setVisibility(View.GONE);
        } else {
             tvBuyCourse.setVisibility(View.VISIBLE);
             tvBuyCourse.setText(submitTitle2);
             tvBuyCourse.setOnClickListener(new NoDoubleClickListener() {
                 @Override
                 public void onNoDoubleClick(View v) {
                     if (iSubmitButtonOnClickLister2 != null) {
                         iSubmitButtonOnClickLister2.onClickLister();
                     } else {
                         dismiss();
                     }
                 }
             });
         }

    }

    /**
     * Works on the view directly, so create() must have run first. updateView() does not reset the
     * enabled state, so it holds across later shows, and a disabled confirm image gets no taps.
     */
    public void setSubmitEnable(boolean isEnable) {
        tvEnsure.setEnabled(isEnable);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The first call builds the dialog; later calls refresh and resize the same Dialog.
     */
    public void show() {
        if (dialog == null) {
            create();
        } else {
            updateView();
        }
        dialog.show();
    }

    /**
     * This may build the dialog early, fixing cancelability before show().
     */
    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public interface IButtonOnClickLister {

        void onClickLister();
    }

    public interface OnDismissListener {

        void onDismiss();
    }
}
