/*
 * Lists courseware titles inside the live room, and how it behaves depends on the isTeacher flag
 * fixed at construction. On the student side, only the download icon is clickable, and its tap
 * goes straight to the listener. On the teacher side, the whole row is clickable and opens a
 * confirmation dialog. Confirming makes that row the single checked item and then calls the
 * listener. A checked item shows a selected icon and a yellow title, and every other item shows a
 * white title.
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

/**
 * 直播间 直播课件    适配器
 */
public class LiveCourseWareAdapter extends RecyclerView.Adapter<LiveCourseWareAdapter.ViewHolder> {
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    private List<CourseWareBean> list;
    private OnClickListener onClickListener;
    /**
     * Made again on every onCreateViewHolder call and shared by all holders, so every row uses the
     * one created last. It stays null until the first row is created.
     */
    private CustomPromptDialog mCustomPromptDialog;
    /**
     * Used both in the ViewHolder constructor, to pick which view is clickable, and in
     * onBindViewHolder, to pick the icon. It is only set in the constructor.
     */
    private boolean isTeacher;//学生、教师端分别区分

    public LiveCourseWareAdapter(OnClickListener onClickListener, boolean is) {
        isTeacher = is;
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears them.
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_item_courseware, viewGroup, false);
        // Saved here because onBindViewHolder reads drawables and colours through it. RecyclerView
        // creates a holder before binding it, so the field is set by the time it is read.
        mContext = viewGroup.getContext();
        mCustomPromptDialog = new CustomPromptDialog(mContext, 1);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Log.i("bbbbbbb", "" + i);
        CourseWareBean data = list.get(i);
        holder.name.setText(data.getTitle());
        // Students get the plain download image. Teachers get the live_course_select_status
        // drawable, whose look follows the selected state set just below.
        if (!isTeacher) {
            holder.imDowFile.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.dow));
        } else {
            holder.imDowFile.setImageDrawable(mContext.getResources().getDrawable(R.drawable.live_course_select_status));
        }
        // Both branches set the selected state and the text colour, so a recycled view never keeps
        // the look of the item it showed before.
        if(!data.isCheck()){
            holder.imDowFile.setSelected(false);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.imDowFile.setSelected(true);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.coloryellow5));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView type;
        TextView name;
        ImageView imDowFile;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            icon = itemView.findViewById(R.id.icon);
            type = itemView.findViewById(R.id.type);
            name = itemView.findViewById(R.id.name);
            imDowFile = itemView.findViewById(R.id.im_dow_file);
            // Students can only tap the download icon. Teachers tap anywhere on the row.
            if (!isTeacher) {
                imDowFile.setOnClickListener(this);
            } else {
                itemView.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View view) {
            // The student path calls the listener at once, with no dialog.
            if (!isTeacher) {
                if (onClickListener != null) {
                    onClickListener.onClick(getAdapterPosition(), list.get(getAdapterPosition()));
                }
            } else {//选中上课
                if (mCustomPromptDialog != null) {
                    mCustomPromptDialog.setTitle("温馨提示");
                    mCustomPromptDialog.setMessage("是否确定选择当前课件上课");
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
                            // Keeps a single selection. If the confirmed item is not yet checked,
                            // every other checked item is cleared and rebound through
                            // notifyItemChanged. This item is then checked and its views are
                            // updated directly, without a rebind. If it was already checked, this
                            // block is skipped.
                            if (!list.get(getAdapterPosition()).isCheck()) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isCheck()) {
                                        list.get(i).setCheck(false);
                                        notifyItemChanged(i);
                                    }
                                }
                                list.get(getAdapterPosition()).setCheck(true);
                                imDowFile.setSelected(true);
                                name.setTextColor(mContext.getResources().getColor(R.color.coloryellow5));

                            }
                            // Runs whether or not the check changed, so confirming an item that is
                            // already selected still notifies the listener.
                            if (onClickListener != null) {
                                onClickListener.onClick(getAdapterPosition(), list.get(getAdapterPosition()));
                            }

                        }
                    });
                    mCustomPromptDialog.show();

                }
            }

        }
    }

    public interface OnClickListener {
        void onClick(int position, CourseWareBean courseWare);
    }
}
