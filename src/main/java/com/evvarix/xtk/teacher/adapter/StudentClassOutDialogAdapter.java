/*
 * Lets the user pick exactly one subject from a list of SubjectSetBean items. The check flag lives
 * on the beans in a list shared with the caller. onBindViewHolder only reads that flag, and a
 * click changes it before passing the same list to the listener. The adapter does not notify
 * itself after a click, so the row is redrawn only when the caller calls setData or another notify
 * method.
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
import com.evvarix.xtk.teacher.Bean.SubjectSetBean;

import java.util.List;

/**
 * A single-choice list of subjects for the subject dialog. The checked item is drawn selected,
 * with white text.
 */
public class StudentClassOutDialogAdapter extends RecyclerView.Adapter<StudentClassOutDialogAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; it may be null, which getItemCount treats as empty.
     */
    private List<SubjectSetBean> list;
    /**
     * Used only to resolve the white and black text colours.
     */
    private Context mContext;
    private StudentClassOutDialogAdapter.OnClickListener onClickListener;

    public StudentClassOutDialogAdapter(List<SubjectSetBean> list, Context mContext, StudentClassOutDialogAdapter.OnClickListener onClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the list reference. Later clicks change the check flags of items in the caller's
     * list.
     */
    public void setData(List<SubjectSetBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StudentClassOutDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.student_class_dialog_item, viewGroup, false);
        return new StudentClassOutDialogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentClassOutDialogAdapter.ViewHolder holder, int position) {
        // Both branches set the selected state and the colour, because a recycled holder would
        // otherwise keep the previous row's look.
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
            // Only the R.id.item container takes clicks, not the whole row view.
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.item);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the checked item does nothing. Otherwise only this item is checked and the
            // whole list goes to the listener, which redraws it through setData.
            if (!list.get(getAdapterPosition()).isCheck()) {
                // Clearing every flag first leaves at most one item checked. For example, with A
                // checked, tapping C clears A and then checks C.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(getAdapterPosition()).setCheck(true);
                if (onClickListener != null) {
                    // For that example the listener receives position 2 and the changed list.
                    onClickListener.onClick(getAdapterPosition(), list);
                }
            }
        }
    }

    /**
     * Receives the tapped position and the shared list after its flags have changed.
     */
    public interface OnClickListener {
        void onClick(int position, List<SubjectSetBean> list);
    }
}
