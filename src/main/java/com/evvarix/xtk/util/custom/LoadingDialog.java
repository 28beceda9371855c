/*
 * Shows a small loading box that cannot be cancelled, with an indicator, a message line and an
 * optional percentage. The message and percent-mode setters only store values; show() copies them
 * into the views through updateView, so call them before show(). setPercent and setBg write to the
 * views directly and work as soon as the constructor has built them.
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
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.evvarix.xtk.R;

/**
 * 对话框
 *
 */
public class LoadingDialog {

	private Context mContext;
	
	private Dialog dialog;
	
	private int theme;
	
	private View customview;

	private String textMsg;

	private RelativeLayout rlBg;

	private AVLoadingIndicatorView avi;

	private boolean isOpenPercent = false;

	private TextView tvMsg;


	private TextView tvPercent;

	public LoadingDialog(Context context, int theme) {
		mContext = context;
		this.theme = theme;
		this.theme = R.style.NewSettingDialog1;
		create();
	}

	/**
	 * Stored only; the shown text changes on the next show().
	 */
	public void setTextMsg(String msg){
		this.textMsg = msg;
	}

	/**
	 * When true, the next show() makes the percent label visible and resets it to 0%.
	 */
	public void setIsOpenPercent(boolean openPercent){
		isOpenPercent = openPercent;
	}

	/**
	 * Writes the value with a percent sign, so 42 becomes "42%"; the value is not range-checked.
	 */
	public void setPercent(int percent){
		tvPercent.setText(percent + "%");
	}

	/**
	 * A transparent background pairs with a yellow indicator, and an opaque black one with a white
	 * indicator.
	 */
	public void setBg(boolean isTransparent){
		if(isTransparent){
			rlBg.setBackgroundColor(Color.TRANSPARENT);
			avi.setIndicatorColor(Color.YELLOW);
		}else{
			rlBg.setBackgroundColor(Color.BLACK);
			avi.setIndicatorColor(Color.WHITE);
		}
	}
	
	private void create() {
		dialog = new Dialog(mContext, theme);
		customview = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
		dialog.setContentView(customview);
		dialog.setCanceledOnTouchOutside(false);
		// The back key and outside touches cannot close the box; the caller must call dismiss().
		dialog.setCancelable(false);

		avi = customview.findViewById(R.id.avi);

		rlBg = customview.findViewById(R.id.rl_bg);
		tvMsg = customview.findViewById(R.id.tv_msg);
		tvPercent = customview.findViewById(R.id.tv_percent);
		avi.show();

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		
		DisplayMetrics m= mContext.getResources().getDisplayMetrics();  
		int minW = Math.min(m.widthPixels, m.heightPixels);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The box is 45% by 35% of the shorter screen side; on a 1080x1920 screen that is 486 by
		// 378 pixels.
		params.width = (int) (minW * 0.45);
		params.height = (int) (minW * 0.35);
		dialog.getWindow().setAttributes(params);
	}
	
	/**
	 * Applies the stored message and percent mode; with percent mode off, the label keeps whatever
	 * visibility it had.
	 */
	private void updateView(){
		tvMsg.setText(textMsg);
		if(isOpenPercent){
			tvPercent.setVisibility(View.VISIBLE);
			tvPercent.setText("0%");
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
	 * The constructor already built the dialog, so show() normally takes the updateView branch and
	 * refreshes the text before displaying.
	 */
	public void show() {
		if (dialog == null) {
			create();
		}else {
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
	
	public void dismiss() {
		if(dialog != null){
			dialog.dismiss();
		}
	}

	public interface OnDismissListener{
		void onDismiss();
	}
}
