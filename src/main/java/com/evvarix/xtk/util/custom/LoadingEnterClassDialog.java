/*
 * Shows a full-screen loading overlay with a chosen background that the user cannot cancel. The
 * constructor builds nothing; the dialog and views are made on the first show(boolean) or
 * getWindow(). show applies the background, restarts the indicator and displays the overlay, and
 * dismiss stops the indicator before closing. Exceptions in both are caught and printed.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.evvarix.xtk.R;

/**
 * 进教室对话框
 *
 */
public class LoadingEnterClassDialog {

    private Context mContext;

    private Dialog dialog;

    private int theme;

    private View customview;

    private RelativeLayout rlBg;

    private AVLoadingIndicatorView avi;


    /**
     * Only stores the context; views are created lazily.
     */
    public LoadingEnterClassDialog(Context context, int theme) {
        mContext = context;
        this.theme = theme;
        this.theme = R.style.NewSettingDialog;
    }

    /**
     * Needs the views from create(), so calling it before the first show() or getWindow() reaches
     * null fields. Transparent gives a yellow indicator, otherwise a black background with a white
     * indicator.
     */
    public void setBg(boolean isTransparent) {
        if (isTransparent) {
            rlBg.setBackgroundColor(Color.TRANSPARENT);
            avi.setIndicatorColor(Color.YELLOW);
        } else {
            rlBg.setBackgroundColor(Color.BLACK);
            avi.setIndicatorColor(Color.WHITE);
        }
    }

    private void create() {
        dialog = new Dialog(mContext, R.style.NewSettingDialog);
        customview = LayoutInflater.from(mContext).inflate(R.layout.dialog_enter_class_loading, null);
        dialog.setContentView(customview);
        dialog.setCanceledOnTouchOutside(false);
        // The back key and outside touch are both disabled, so dismiss() is the only way to close
        // it.
        dialog.setCancelable(false);

        avi = customview.findViewById(R.id.avi);

        rlBg = customview.findViewById(R.id.rl_bg);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        int minW = Math.min(m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Fills the whole screen, so the background set by setBg covers everything behind it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }

    public boolean isShowing() {
        if (dialog == null)
            return false;
        if (dialog.isShowing())
            return true;
        return false;
    }

    /**
     * The background and indicator are set on every call, so the same instance can be shown with a
     * different background each time.
     */
    public void show(boolean isTransparent) {
        try {
            if (dialog == null) {
                create();
            }
            setBg(isTransparent);
            avi.show();
            dialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog if needed, which also creates the views setBg relies on.
     */
    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    /**
     * Acts only while showing, so repeated calls do nothing; the indicator is hidden first so it
     * stops animating.
     */
    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                avi.hide();
                dialog.dismiss();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
