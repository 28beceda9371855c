/*
 * Lets the user check any number of grades, including none, from a list of GradleBean items. Each
 * bean's check flag is the only state. A click flips that flag on the caller's list and passes the
 * list to the listener. onBindViewHolder turns the flag into the selected state and text colour.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.GradleBean;

import java.util.List;

/**
 * A multiple-choice list of grades for the subject dialog: each tap turns one grade on or off.
 * Checked items are drawn selected, with white text.
 */
public class StudentClassOutDialogAdapter1 extends RecyclerView.Adapter<StudentClassOutDialogAdapter1.ViewHolder> {
    /**
     * Held by reference, not copied; getItemCount treats null as empty.
     */
    private List<GradleBean> list;
    /**
     * Used only to resolve the text colours.
     */
    private Context mContext;
    private StudentClassOutDialogAdapter1.OnClickListener onClickListener;

    public StudentClassOutDialogAdapter1(List<GradleBean> list, Context mContext, StudentClassOutDialogAdapter1.OnClickListener onClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the list reference without copying it. Later clicks change the flags of beans in
     * the list passed here.
     */
    public void setData(List<GradleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StudentClassOutDialogAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.student_class_dialog_item, viewGroup, false);
        return new StudentClassOutDialogAdapter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentClassOutDialogAdapter1.ViewHolder holder, int position) {
        // Both branches reset the look, so a recycled holder does not keep another row's state.
        if (list.get(position).isCheck()) {
            holder.nameView.setSelected(true);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.nameView.setSelected(false);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        holder.nameView.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout relativeLayout;
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            // Clicks are taken on the R.id.item container, which is cast to LinearLayout.
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.item);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Flips this grade and hands the whole list to the listener, which redraws it through
            // setData.
            GradleBean bean = list.get(getAdapterPosition());
            // Flipping affects only this bean. For example, with A on and B off, tapping A turns
            // it off and leaves B off.
            bean.setCheck(!bean.isCheck());
            if (onClickListener != null) {
                onClickListener.onClick(getAdapterPosition(), list);
            }
        }
    }

    /**
     * Receives the tapped position and the shared list after its flag has flipped.
     */
    public interface OnClickListener {
        void onClick(int position, List<GradleBean> list);
    }
}
