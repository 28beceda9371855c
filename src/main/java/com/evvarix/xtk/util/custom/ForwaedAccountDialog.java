/*
 * Shows a bottom sheet that lists AccountsBean items in one column and reports which row was
 * tapped. The window spans the full width, sits at the bottom of the screen and is built in the
 * constructor, so setData can be called before show. A tap passes the row position to
 * OnDismissListener and then dismisses. An outside touch closes the sheet without calling the
 * listener, because the platform dismiss callback is empty.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.AccountsBean;
import com.evvarix.xtk.teacher.adapter.AccountsSelectDialogAdapter;

import java.util.List;

/**
 * 账户选择对话框
 */
public class ForwaedAccountDialog {

    private Context mContext;

    private Dialog dialog;

    private int theme;

    private View customview;


    private RecyclerView regionTeachingRecyclerView;
    AccountsSelectDialogAdapter adapter;

    /**
     * Builds the sheet immediately, so the recycler view exists before setData.
     */
    public ForwaedAccountDialog(Context context, int theme) {
        mContext = context;
        this.theme = theme;
        this.theme = R.style.NewSettingDialog;
        create();
    }

    private OnDismissListener mOnDismissListener;

    private void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.account_select_dialog, null);
        dialog.setContentView(customview);
        // This sheet has no close button; an outside touch closes it, and no position is reported
        // in that case.
        dialog.setCanceledOnTouchOutside(true);
        regionTeachingRecyclerView = customview.findViewById(R.id.region_teaching_recyclerView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // On a 1080x1920 screen the sheet is full width and 864 pixels tall, which is 0.8 of the
        // short side.
        int screenWidth = Math.min(m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Removing the decor padding lets MATCH_PARENT reach the screen edges instead of stopping
        // at the window's default inset.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (screenWidth * 0.8);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;           // 设置位于底部
        dialog.getWindow().setAttributes(params);
    }


    public void setData(List<AccountsBean> degreeList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, degreeList.size());
        regionTeachingRecyclerView.setLayoutManager(gridLayoutManager);
        regionTeachingRecyclerView.setHasFixedSize(true);
        regionTeachingRecyclerView.setNestedScrollingEnabled(false);
        // A single column makes the grid a plain vertical list.
        regionTeachingRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));


        // The listener gets the row index before the sheet closes.
        adapter = new AccountsSelectDialogAdapter(degreeList, mContext, new AccountsSelectDialogAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(position);
                }
                dismiss();
            }
        });
        regionTeachingRecyclerView.setAdapter(adapter);
    }

    /**
     * False when no dialog exists, otherwise the dialog's own showing state.
     */
    public boolean isShowing() {
        if (dialog == null)
            return false;
        if (dialog.isShowing())
            return true;
        return false;
    }

    /**
     * Rebuilds only if the dialog is missing; normally it was built in the constructor.
     */
    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();

    }


    /**
     * Gives callers the window for further attribute changes, creating the dialog first if needed.
     */
    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public interface OnDismissListener {
        void onDismiss(int position);
    }

    /**
     * Read at tap time, so it can be set at any point before a row is tapped.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

}
