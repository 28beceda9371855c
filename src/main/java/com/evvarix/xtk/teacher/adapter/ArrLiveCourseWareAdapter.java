/*
 * Lists courseware titles and lets the user remove one after a confirmation prompt. update copies
 * a new list into the adapter's own list; onCreateViewHolder captures the parent's Context and
 * builds a prompt dialog, and onBindViewHolder and the holder's click handler rely on both, so
 * they are set only once the first row view is made. Tapping a row's delete icon shows the dialog,
 * and confirming it hands the row's current position and bean to the OnClickListener; the adapter
 * does not remove the item itself.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;
import com.evvarix.xtk.util.custom.CustomPromptDialog;

import java.util.ArrayList;
import java.util.List;

public class ArrLiveCourseWareAdapter extends RecyclerView.Adapter<ArrLiveCourseWareAdapter.ViewHolder> {

    private List<CourseWareBean> list;
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private OnClickListener onClickListener;
    /**
     * Replaced each time a new holder is created, so all rows share the most recently built
     * dialog.
     */
    private CustomPromptDialog mCustomPromptDialog;

    public interface OnClickListener {

        void onClick(int position, CourseWareBean item);
    }

    public ArrLiveCourseWareAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    /**
     * Copies the entries into the internal list, so later changes to the caller's list do not show
     * until the next update; a null argument is ignored and the current rows stay.
     */
    public void update(List<CourseWareBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.arr_live_item_courseware, viewGroup, false);
        // Stored here because the constructor receives no Context; onBindViewHolder reads it for
        // the text color.
        mContext = viewGroup.getContext();
        mCustomPromptDialog = new CustomPromptDialog(mContext, 1);
        ArrLiveCourseWareAdapter.ViewHolder viewHolder = new ArrLiveCourseWareAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb", "" + i);
        CourseWareBean bean = list.get(i);
        viewHolder.name.setText(bean.getTitle());
        // Only unchecked items get the unselected icon and black text set here; this method leaves
        // checked items unchanged.
        if (!bean.isCheck()){
            viewHolder.imDowFile.setSelected(false);
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.colorblack1));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon, imDowFile;
        TextView type, name;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            icon = (ImageView) itemView.findViewById(R.id.icon);
            type = (TextView) itemView.findViewById(R.id.type);
            name = (TextView) itemView.findViewById(R.id.name);
            imDowFile = itemView.findViewById(R.id.im_dow_file);
            // Only the delete icon is clickable; taps elsewhere on the row do nothing here.
            imDowFile.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Set in onCreateViewHolder before any holder is constructed, so a holder handling a
            // click always finds a dialog.
            if (mCustomPromptDialog!=null) {
                mCustomPromptDialog.setTitle("温馨提示");
                mCustomPromptDialog.setMessage("是否确认删除？");
                // Cancel only closes the dialog and leaves the list untouched.
                mCustomPromptDialog.setCancleButton("取消", new CustomPromptDialog.IButtonOnClickLister() {
                    @Override
                    public void onClickLister() {
                        mCustomPromptDialog.dismiss();
                    }
                });
                mCustomPromptDialog.setSubmitButton("确定", new CustomPromptDialog.IButtonOnClickLister() {
                    @Override
                    public void onClickLister() {
                        mCustomPromptDialog.dismiss();
                        // Read when the user confirms rather than when the icon was tapped, so the
                        // reported item matches the row's position at that time; NO_POSITION,
                        // returned when the row is no longer in the adapter, skips the callback.
                        int position = getAdapterPosition();
                        if (onClickListener != null && position != RecyclerView.NO_POSITION)
                            onClickListener.onClick(position, list.get(position));
                    }
                });
                mCustomPromptDialog.show();
            }
        }
    }
}
