/*
 * Wraps an Android Dialog as a prompt with an optional title, an optional message and up to two
 * text buttons. Setters only store values. The Dialog and its views are built lazily by create()
 * on the first show() or getWindow(), and updateView() copies the stored values into the views at
 * creation and again on each later show(). Button clicks go through NoDoubleClickListener to the
 * caller's listener, or close the dialog when no listener was given. Every dismissal of the
 * underlying Dialog is forwarded to the optional OnDismissListener.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;

public class CustomPromptDialog {
    private Context mContext;
    private Dialog dialog;
    private View customview;
    private String title;
    private String message;
    private String cancelTitle,submitTitle;
    private TextView tvTitle,tvEnsure,tvMessage,tvCancel;
    private IButtonOnClickLister iCancelButtonOnClickLister,iSubmitButtonOnClickLister;
    private int theme;
    /**
     * Read only inside create(), so changing it after the dialog first exists does not affect the
     * live dialog.
     */
    private boolean isCancel;
    private OnDismissListener onDismissListener;
    public interface OnDismissListener{
        void onDismiss();
    }
    public void setCancelable(boolean isCancel){
        this.isCancel=isCancel;
    }
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
    public interface IButtonOnClickLister {
        void onClickLister();
    }

    public CustomPromptDialog(Context context, int theme) {
        this.mContext = context;
        this.theme = theme;
        this.theme= R.style.NewSettingDialog;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * A null or empty title hides this button on the next updateView(). A null listener makes the
     * button just dismiss the dialog; when a listener is given, closing the dialog is left to it.
     */
    public void setCancleButton( String cancle_title,  IButtonOnClickLister iButtonOnClickLister) {
        this.cancelTitle = cancle_title;
        this.iCancelButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitButton( String submitTitle,  IButtonOnClickLister iButtonOnClickLister) {
        this.submitTitle = submitTitle;
        this.iSubmitButtonOnClickLister = iButtonOnClickLister;
    }

    private void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.message_choose_dialog, null);
        dialog.setContentView(customview);
        // The back key follows isCancel, but taps outside the window never close the dialog.
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(false);
        // Dialog dismiss events fire for every close (button, back key or dismiss()), so the
        // caller's listener hears about each one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener!=null)
                    onDismissListener.onDismiss();
            }
        });
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // Width is based on the shorter screen side, so it stays the same in portrait and
        // landscape. For example, a 1080x1920 px screen gives 1080 * 0.8 = 864 px wide, with the
        // height wrapping the content.
        int screenWidth = Math.min(m.widthPixels,m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        tvTitle= (TextView) customview.findViewById(R.id.title);
        tvEnsure= (TextView) customview.findViewById(R.id.tv_ok);
        tvMessage= (TextView) customview.findViewById(R.id.tv_message);
        tvCancel= (TextView) customview.findViewById(R.id.tv_cancle);
        updateView();
    }
    /**
     * Must run after create(), because the TextView fields are null until then; show() guarantees
     * this order. Each null or empty text hides its view with GONE so the layout collapses, and
     * the button listeners are attached again on every call.
     */
    public void updateView(){

        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        if (message!=null&&!message.equals("")){
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }else {
            tvMessage.setVisibility(View.GONE);
        }

        if (cancelTitle!=null&&!cancelTitle.equals("")){
            tvCancel.setText(cancelTitle);
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // With a listener set, the dialog stays open unless the listener dismisses it.
                    if (iCancelButtonOnClickLister != null)
                        CustomPromptDialog.this.iCancelButtonOnClickLister.onClickLister();
                    else
                        CustomPromptDialog.this.dismiss();
                }
            });
        }else {
            tvCancel.setVisibility(View.GONE);
        }
        if (submitTitle!=null&&!submitTitle.equals("")){
            tvEnsure.setText(submitTitle);
            tvEnsure.setVisibility(View.VISIBLE);
            tvEnsure.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (iSubmitButtonOnClickLister != null)
                        CustomPromptDialog.this.iSubmitButtonOnClickLister.onClickLister();
                    else
                        CustomPromptDialog.this.dismiss();
                }
            });
        }else {
            tvEnsure.setVisibility(View.GONE);
        }
    }


    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }
    /**
     * The first call builds the dialog. Later calls refresh the views from the current fields
     * first, and the show step is skipped if the dialog is already visible.
     */
    public void show() {
        if (dialog == null) {
            create();
        }else {
            updateView();
        }
        if (!isShowing()) {
            dialog.show();
        }
    }
    /**
     * Builds the dialog if needed, so callers can adjust window attributes before the first
     * show().
     */
    public Window getWindow(){
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismiss(){
        if (isShowing()){
            dialog.dismiss();
        }
    }
}
