/*
 * Wraps a non-cancelable Dialog that lists SyllabusTreeBean items in a three-column grid, marks a
 * preselected id as checked and remembers the chosen id as a string. Callers set the preselection
 * with setEdIdAndGlID and setOldEdId, then pass the list to setData. A tap in the adapter updates
 * the selection. The close and confirm buttons only notify the OnDismissListener with 0 or 1, so
 * closing the dialog and reading getSelectclassValue are left to the caller.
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
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.adapter.StudentClassOutDialogAdapter;
import com.evvarix.xtk.student.adapter.StudentClassOutDialogAdapter1;
import com.evvarix.xtk.student.fragment.myoutline.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.util.NoDoubleClickListener;
import com.evvarix.xtk.util.ToastMsgUtil;

import java.util.List;

public class CustomGradeSlectDialog {
    private Context mContext;
    private Dialog dialog;
    private View customview;
    private int theme;
    private RecyclerView regionTeachingRecyclerView, middleGadleRecyclerView, higtGradleRecyclerView;
    private StudentClassOutDialogAdapter1 mStudentClassOutDialogAdapter;

    private int selectNewGlId = 0;
    /**
     * Id to preselect in setData; 0 means no preselection and skips every check change.
     */
    private int selectGlId = 0;
    private int type = 0;
    /**
     * When false, the close button shows a toast instead of notifying the listener.
     */
    private boolean isDiss = true;
    /**
     * -1 means none; only a positive value triggers the extra clearing pass in setData, after
     * which it resets to -1.
     */
    private int oldEdId = -1;
    /**
     * String form of the chosen item's id; it stays empty until setData runs.
     */
    private String selectclassValue="";
    private TextView tvRegionTeaching, tvMiddleGradle;

    public CustomGradeSlectDialog(Context context, int theme,int type) {
        mContext = context;
        this.theme = theme;
        this.type = type;
        // The theme argument is stored and then replaced here, so create() always builds the
        // dialog with R.style.NewSettingDialog.
        this.theme = R.style.NewSettingDialog;
        // Building in the constructor means the view fields are ready before setData or show is
        // called.
        create();
    }

    public void setDiss(boolean diss) {
        isDiss = diss;
    }

    public void setEdIdAndGlID(int id) {
        selectGlId = id;
    }

    public void setOldEdId(int oldEdId) {
        this.oldEdId = oldEdId;
    }

    public String getSelectclassValue() {
        return selectclassValue;
    }

    private void create() {
        dialog = new Dialog(mContext, theme);
        customview = LayoutInflater.from(mContext).inflate(R.layout.custim_grade_select_dialog, null);
        dialog.setContentView(customview);
        // With outside taps and the back key both blocked, the dialog closes only when code calls
        // dismiss(); the buttons below just notify the listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        customview.findViewById(R.id.iv_del).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (isDiss) {
                    // Code 0 marks the close button; the listener has to call dismiss() itself.
                    if (mOnDismissListener != null)
                        mOnDismissListener.onDismiss(0);

                } else {
                    ToastMsgUtil.ToastMsg(mContext, "请选择教材版本和年级");
                }
            }
        });
        tvRegionTeaching = customview.findViewById(R.id.tv_region_teaching);
        tvMiddleGradle = customview.findViewById(R.id.tv_middle_gradle);
        regionTeachingRecyclerView = customview.findViewById(R.id.region_teaching_recyclerView);
        middleGadleRecyclerView = customview.findViewById(R.id.middle_gradle_recyclerView);
        higtGradleRecyclerView = customview.findViewById(R.id.higt_gradle_recyclerView);
        TextView tvEnter = customview.findViewById(R.id.tv_enter);

        regionTeachingRecyclerView.setVisibility(View.VISIBLE);
        middleGadleRecyclerView.setVisibility(View.GONE);
        tvRegionTeaching.setVisibility(View.VISIBLE);
        tvRegionTeaching.setText("年级阶段");
        tvMiddleGradle.setVisibility(View.GONE);


        // Any non-zero type relabels the confirm button as 确认修改; type 0 keeps the layout's text.
        if (type != 0) {
            tvEnter.setText("确认修改");
        }
        tvEnter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnDismissListener != null)
                    mOnDismissListener.onDismiss(1);

            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // Taking the shorter side gives the same size in portrait and landscape: for a 1080-pixel
        // short side, the width is (int)1004.4 = 1004 and the height 1512.
        int screenWidth = Math.min(m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params =
                dialog.getWindow().
                        getAttributes(); //获取对话框当前的参数值
        params.width = (int) (screenWidth * 0.93);
        params.height = (int) (screenWidth * 1.4);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Sets b on every item whose id equals edId and clears all others, so passing false leaves the
     * whole list unchecked.
     */
    public void replaceEdNameById(List<SyllabusTreeBean> ebList, int edId, boolean b) {
        for (int i = 0; i < ebList.size(); i++) {
            if (edId == ebList.get(i).getId()) {
                ebList.get(i).setCheck(b);
            } else {
                ebList.get(i).setCheck(false);
            }
        }
    }


    StudentClassOutDialogAdapter adapter ;

    public void setData(List<SyllabusTreeBean> list) {
        //如果选中了值，设置相应的字段
        if (selectGlId != 0) {
            // This false pass unchecks every item, then oldEdId resets, so it does not run again
            // until setOldEdId is called.
            if (oldEdId > 0) {
                replaceEdNameById(list, oldEdId, false);
                oldEdId = -1;
            }
            replaceEdNameById(list, selectGlId, true);
        }
        // GridLayoutManager rejects a span count below 1, so an empty list throws here;
        // list.get(0) below also needs at least one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, list.size());
        regionTeachingRecyclerView.setLayoutManager(gridLayoutManager);
        regionTeachingRecyclerView.setHasFixedSize(true);
        regionTeachingRecyclerView.setNestedScrollingEnabled(false);
        // Replaces the grid manager set above, so items lay out in three vertical staggered
        // columns whatever the list size.
        regionTeachingRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new StudentClassOutDialogAdapter(list,mContext, new StudentClassOutDialogAdapter.OnClickListener() {
            @Override
            public void onClick(int position, List<SyllabusTreeBean> datas) {
                //刷新数据
                adapter.setData(datas);
                selectclassValue = String.valueOf(datas.get(position).getId());
            }
        });
        regionTeachingRecyclerView.setAdapter(adapter);
        // This starts as the id of the item checked from the previous selection, or the first
        // item's id if none matches. It changes only when an item is tapped.
        selectclassValue = String.valueOf(list.get(0).getId());
        for (int i = 0; i < list.size(); i++) {
            if (selectGlId != 0 && selectGlId == list.get(i).getId()) {
                selectclassValue = String.valueOf(list.get(i).getId());
            }
        }
        adapter.setData(list);
    }

    /**
     * Same rule as replaceEdNameById, applied to GradleBean items.
     */
    public void replaceglNameById(List<GradleBean> glList, int glId, boolean b) {
        for (int i = 0; i < glList.size(); i++) {
            if (glId == glList.get(i).getId()) {
                glList.get(i).setCheck(b);
            } else {
                glList.get(i).setCheck(false);
            }
        }
    }


    public boolean isShowing() {
        // The null check makes this return false rather than throw when no dialog exists.
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // Rebuilds the dialog and its views if the reference is null, which also resets the view
        // fields.
        if (dialog == null) {
            create();
        }
        dialog.show();
    }

    /**
     * Exposes the window so callers can change its attributes after the size set in create().
     */
    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Replaces any earlier listener; with none set, both buttons do nothing apart from the toast
     * case.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnSendDataListener(OnSendDataListener onDismissListener) {
        mOnSendDataListener = onDismissListener;
    }

    public interface OnDismissListener {
        /**
         * Receives 0 from the close button and 1 from the confirm button.
         */
        void onDismiss(int i);
    }

    public interface OnSendDataListener {
        void onSend(int i);
    }

    private OnDismissListener mOnDismissListener;
    private OnSendDataListener mOnSendDataListener;


}
