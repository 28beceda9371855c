/*
 * Shows a full-screen loading overlay with an animated indicator that the user cannot cancel. The
 * constructor builds the dialog and starts the indicator, so callers only pair show() with
 * dismiss(). Both calls catch and print any exception instead of throwing it, so a failing show or
 * dismiss does not stop the caller.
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
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;
import com.evvarix.xtk.R;

/**
 * 对话框
 *
 */
public class LoadingDataDialog {

	private Context mContext;
	
	private Dialog dialog;
	
	private int theme;
	
	private View customview;

	private String textMsg;

	private RelativeLayout rlBg;

	private AVLoadingIndicatorView avi;
	
	/**
	 * Builds the overlay immediately, so show() normally just displays it.
	 */
	public LoadingDataDialog(Context context, int theme) {
		mContext = context;
		this.theme = theme;
		this.theme = R.style.NewSettingDialog3;
		create();
	}
	
	private void create() {
		dialog = new Dialog(mContext, theme);
		customview = LayoutInflater.from(mContext).inflate(R.layout.dialog_data_loading, null);
		dialog.setContentView(customview);
		// Neither outside touches nor the back key close the overlay; only dismiss() removes it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		avi = customview.findViewById(R.id.avi);

		rlBg = customview.findViewById(R.id.rl_bg);
		// The indicator starts once here and show() does not restart it.
		avi.show();

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		
		DisplayMetrics m= mContext.getResources().getDisplayMetrics();  
		int minW = Math.min(m.widthPixels, m.heightPixels);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Both dimensions fill the screen, so the overlay covers the whole window area.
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
	 * Any exception from showing, for example with a context that can no longer host windows, is
	 * printed and dropped.
	 */
	public void show() {
		try {
			if (dialog == null) {
				create();
			}
			dialog.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public Window getWindow() {
		if (dialog == null) {
			create();
		}
		return dialog.getWindow();
	}
	
	/**
	 * Exceptions from dismissing are printed, not thrown, so callers can dismiss without extra
	 * checks.
	 */
	public void dismiss() {
		try {
			if(dialog != null){
				dialog.dismiss();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public interface OnDismissListener{
		void onDismiss();
	}
}
