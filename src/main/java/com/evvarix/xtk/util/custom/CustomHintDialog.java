/*
 * Builds and shows a modal hint with a title, an optional message, a close icon, one submit button
 * and an optional extra text action, each tied to a caller listener. Setters only store values.
 * show() builds the Dialog on its first call through create() and afterwards re-applies the fields
 * through updateView(). Buttons with a null or empty title are hidden. A tap runs the matching
 * listener, or dismisses the dialog when no listener is set, except for the extra action, which
 * then does nothing. The submit button's background follows the setSubmitStyle flag, and
 * dismissals reach the optional OnDismissListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;

public class CustomHintDialog {
    /**
     * Picks one of two submit backgrounds; false, the default, gives the first drawable.
     */
    private boolean isUpdateStyle =false;
    private TextView tvEnsure;
    private ImageView tvCancel;
    private TextView tvTitle;
    private TextView tvMessage,tvEnterOther;
    private View customview;
    private String title, message;
    private String submitTitle,cancelTitle,submitotherTitle;
    private IButtonOnClickLister iSubmitButtonOnClickLister;
    private IButtonOnClickLister iCancelButtonOnClickLister;
    private IButtonOnClickLister iSubmitOtherButtonOnClickLister;
    private Context mContext;
    /**
     * Null until create(); updateView() and the view fields depend on it being built.
     */
    private Dialog dialog;
    private int theme;
    /**
     * Applied only inside create(), so it must be set before the first show() or getWindow().
     */
    private boolean isCancel;
    private OnDismissListener onDismissListener;

    public CustomHintDialog(Context context, int theme) {
        this.mContext = context;
        this.theme = theme;
        // The passed theme is always replaced by the app's dialog style
        this.theme = R.style.NewSettingDialog;
    }

    public void setSubmitStyle(boolean bol){
        isUpdateStyle = bol;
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

    /**
     * The close icon is an ImageView, so this title only controls whether the icon stays visible.
     */
    public void setCancleButton(String cancleTitle, IButtonOnClickLister iButtonOnClickLister) {
        cancelTitle = cancleTitle;
        iCancelButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitButton(String submitTitle, IButtonOnClickLister iButtonOnClickLister) {
        this.submitTitle = submitTitle;
        iSubmitButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitOtherButton(String submitotherTitle,IButtonOnClickLister iButtonOnClickLister) {
        this.submitotherTitle = submitotherTitle;
        iSubmitOtherButtonOnClickLister = iButtonOnClickLister;

    }

    public void setCancelable(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.message_dialog, null);
        dialog.setContentView(customview);
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(false);
        // The wrapper looks up onDismissListener at dismissal time, so it may be set or replaced
        // after create().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // Size from the shorter screen side so the dialog fits in either orientation
        int screenWidth = Math.min( m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With a shorter side of 1080 pixels, the window becomes 918 pixels wide and 810 tall.
        params.width = (int) (screenWidth * 0.85);
        params.height = (int) (screenWidth * 0.75);
        dialog.getWindow().setAttributes(params);
        tvTitle = (TextView) customview.findViewById(R.id.title);
        tvEnsure = (TextView) customview.findViewById(R.id.tv_ok);
        tvCancel = (ImageView) customview.findViewById(R.id.tv_cancle);
        tvMessage = (TextView) customview.findViewById(R.id.tv_message);
        tvEnterOther = (TextView) customview.findViewById(R.id.tv_enter_other);
        updateView();
    }

    /**
     * Needs the views from create(). Each call attaches fresh click handlers, so listener changes
     * made between shows are picked up.
     */
    public void updateView() {
        // An empty title keeps the view's existing text instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (message == null || message.equals("")) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        // A non-empty cancel title leaves the icon's current visibility as it is.
        if (cancelTitle == null || cancelTitle.equals("")) {
            tvCancel.setVisibility(View.GONE);
        } else {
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
        }
        if (submitTitle == null || submitTitle.equals("")) {
            tvEnsure.setVisibility(View.GONE);
        } else {
            // The background is reset on every refresh, so toggling setSubmitStyle between shows
            // switches it on the next show().
            if (!isUpdateStyle) {
                tvEnsure.setBackground(mContext.getDrawable(R.drawable.net_error_bg));
            }else{
                tvEnsure.setBackground(mContext.getDrawable(R.drawable.appvoe_status_bg));
            }
            tvEnsure.setVisibility(View.VISIBLE);
            tvEnsure.setText(submitTitle);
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
        }

        // Without a listener this text stays visible but a tap has no effect.
        if (TextUtils.isEmpty(submitotherTitle)){
            tvEnterOther.setVisibility(View.GONE);
        }else{
            tvEnterOther.setVisibility(View.VISIBLE);
            tvEnterOther.setText(submitotherTitle);
            tvEnterOther.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (iSubmitOtherButtonOnClickLister != null){
                        iSubmitOtherButtonOnClickLister.onClickLister();
                    }
                }
            });

        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Later calls reuse the built Dialog and only refresh its contents before showing.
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
     * Calling this before show() builds the dialog, which fixes cancelability at that point.
     */
    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    /**
     * Does nothing when the dialog was never built or is not showing.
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
