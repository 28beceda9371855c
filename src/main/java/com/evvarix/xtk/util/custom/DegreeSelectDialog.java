/*
 * Shows a popup that lists strings four per row and tells a listener which one was tapped. The
 * constructor builds the window and views at once, so setData and setOnDismissListener can be
 * called in any order before show. Tapping an item passes its position to the listener and then
 * closes the dialog. The close icon passes -1 instead and leaves closing to the listener.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.adapter.DegreeSelectDialogAdapter;
import com.evvarix.xtk.util.NoDoubleClickListener;

import java.util.List;

/**
 * 学历选择对话框
 */
public class DegreeSelectDialog {

    private Context mContext;

    private Dialog dialog;

    private int theme;

    private View customview;


    private RecyclerView regionTeachingRecyclerView;
    DegreeSelectDialogAdapter adapter;

    /**
     * Builds the dialog right away, so the recycler view already exists when setData is called.
     */
    public DegreeSelectDialog(Context context, int theme) {
        mContext = context;
        this.theme = theme;
        this.theme = R.style.NewSettingDialog;
        create();
    }

    private OnDismissListener mOnDismissListener;

    private void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.degree_select_dialog, null);
        dialog.setContentView(customview);
        dialog.setCanceledOnTouchOutside(false);
        // Reports position -1 but does not dismiss; the dialog stays open unless the listener
        // calls dismiss().
        customview.findViewById(R.id.iv_del).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss(-1);
                }
            }
        });
        regionTeachingRecyclerView = customview.findViewById(R.id.region_teaching_recyclerView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // The shorter screen side is used so the size is the same in portrait and landscape; on a
        // 1080x1920 screen the window is 1004 by 864 pixels.
        int screenWidth = Math.min(m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.93);
        params.height = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
    }


    public void setData(List<String> degreeList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, degreeList.size());
        regionTeachingRecyclerView.setLayoutManager(gridLayoutManager);
        regionTeachingRecyclerView.setHasFixedSize(true);
        regionTeachingRecyclerView.setNestedScrollingEnabled(false);
        regionTeachingRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));


        // Each tap first passes the tapped index to the listener and then closes, so the listener
        // runs while the dialog is still showing.
        adapter = new DegreeSelectDialogAdapter(degreeList, mContext, new DegreeSelectDialogAdapter.OnClickListener() {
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
     * create() only runs here if the dialog was never built; the constructor normally builds it.
     */
    public void show() {
        if (dialog == null) {
            create();
        }
        dialog.show();

    }


    /**
     * Exposes the underlying window so callers can change its attributes, and builds the dialog
     * first if needed.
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
     * The listener is read at tap time, so it can be set before or after setData.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

}
