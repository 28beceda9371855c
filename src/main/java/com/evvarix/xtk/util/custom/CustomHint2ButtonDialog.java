/*
 * Builds and shows a modal prompt with a title, an optional message, a close icon, two submit text
 * buttons and an extra text action, each tied to a caller listener. Callers set text and listeners
 * through the setters first. show() then builds the Dialog once through create(), and on later
 * calls it re-applies the stored fields with updateView(). A button whose title is null or empty
 * is hidden. A shown button either runs its listener or, when none is set, dismisses the dialog,
 * and every dismissal is forwarded to the optional OnDismissListener.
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

public class CustomHint2ButtonDialog {
    private TextView tvEnsure1;
    private TextView tvEnsure2;
    private ImageView tvCancel;
    private TextView tvTitle;
    private TextView tvMessage,tvEnterOther;
    private View customview;
    private String title, message;
    /**
     * These titles double as visibility switches: updateView() hides each button whose title is
     * null or empty.
     */
    private String submitTitle1,submitTitle2,cancelTitle,submitotherTitle;
    private IButtonOnClickLister iSubmitButtonOnClickLister1;
    private IButtonOnClickLister iSubmitButtonOnClickLister2;
    private IButtonOnClickLister iCancelButtonOnClickLister;
    private IButtonOnClickLister iSubmitOtherButtonOnClickLister;
    private Context mContext;
    /**
     * Null until create() runs; show() and getWindow() build it on demand, while updateView() and
     * the view fields need it built first.
     */
    private Dialog dialog;
    private int theme;
    /**
     * Read only in create(), so changing it after the first show() or getWindow() does not reach
     * the existing Dialog.
     */
    private boolean isCancel;
    private OnDismissListener onDismissListener;

    public CustomHint2ButtonDialog(Context context, int theme) {
        this.mContext = context;
        this.theme = theme;
        // The passed theme is always replaced by the app's dialog style
        this.theme = R.style.NewSettingDialog;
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
     * The title only decides whether the close icon is kept; the icon is an ImageView, so this
     * text is never displayed.
     */
    public void setCancleButton(String cancleTitle, IButtonOnClickLister iButtonOnClickLister) {
        cancelTitle = cancleTitle;
        iCancelButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitButton1(String submitTitle, IButtonOnClickLister iButtonOnClickLister) {
        submitTitle1 = submitTitle;
        iSubmitButtonOnClickLister1 = iButtonOnClickLister;
    }

    public void setSubmitButton2(String submitTitle, IButtonOnClickLister iButtonOnClickLister) {
        submitTitle2 = submitTitle;
        iSubmitButtonOnClickLister2 = iButtonOnClickLister;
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
        customview = LayoutInflater.from(mContext).inflate(R.layout.message_2button_dialog, null);
        dialog.setContentView(customview);
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(false);
        // The wrapper reads onDismissListener when the dismissal happens, so a listener set after
        // create() is still called, whether the dialog closed through dismiss() or by being
        // cancelled.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // Both size factors use the shorter display side, so a 1080 x 2340 screen gives a 918 by
        // 810 pixel window in either orientation.
        int screenWidth = Math.min(m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.85);
        params.height = (int) (screenWidth * 0.75);
        dialog.getWindow().setAttributes(params);
        tvTitle = (TextView) customview.findViewById(R.id.title);
        tvEnsure1 = (TextView) customview.findViewById(R.id.tv_ok1);
        tvEnsure2 = (TextView) customview.findViewById(R.id.tv_ok2);
        tvCancel = (ImageView) customview.findViewById(R.id.tv_cancle);
        tvMessage = (TextView) customview.findViewById(R.id.tv_message);
        tvEnterOther = (TextView) customview.findViewById(R.id.tv_enter_other);
        updateView();
    }

    /**
     * Copies the stored fields onto the views found by create(), so it needs create() to have run.
     * Each call installs new click handlers that replace the earlier ones, so listeners changed
     * between shows take effect.
     */
    public void updateView() {
        // An empty title leaves the view's current text as it is rather than clearing it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (message == null || message.equals("")) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        // When a cancel title is present, the icon's visibility is not touched here, so it keeps
        // whatever the layout or an earlier call set.
        if (cancelTitle == null || cancelTitle.equals("")) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A supplied listener takes over fully: the dialog stays open unless that
                    // listener closes it.
                    if (iCancelButtonOnClickLister != null) {
                        iCancelButtonOnClickLister.onClickLister();
                    } else {
                        dismiss();
                    }
                }
            });
        }
        if (submitTitle1 == null || submitTitle1.equals("")) {
            tvEnsure1.setVisibility(View.GONE);
        } else {
            tvEnsure1.setVisibility(View.VISIBLE);
            tvEnsure1.setText(submitTitle1);
            tvEnsure1.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (iSubmitButtonOnClickLister1 != null) {
                        iSubmitButtonOnClickLister1.onClickLister();
                    } else {
                        dismiss();
                    }
                }
            });
        }

        if (submitTitle2 == null || submitTitle2.equals("")) {
            tvEnsure2.setVisibility(View.GONE);
        } else {
            tvEnsure2.setVisibility(View.VISIBLE);
            tvEnsure2.setText(submitTitle2);
            tvEnsure2.setOnClickListener(new NoDoubleClickListener() {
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
        // Unlike the other buttons, this action does nothing when no listener is set.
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
     * The first call inflates and sizes the dialog; later calls only refresh the same Dialog.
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
     * This may build the dialog early, which fixes its cancelability and size at that moment.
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
