/*
 * Binds a list of strings into a RecyclerView, one TextView per row, and reports each tap only as
 * an adapter position. The owner keeps the list and looks up the string itself.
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

import java.util.List;

/**
 * The degree names of the degree dialog; a tap reports the tapped position. Rows use the grade
 * dialog's item layout.
 */
public class DegreeSelectDialogAdapter extends RecyclerView.Adapter<DegreeSelectDialogAdapter.ViewHolder> {
    private List<String> list;
    private Context mContext;
    private DegreeSelectDialogAdapter.OnClickListener onClickListener;

    public DegreeSelectDialogAdapter(List<String> list, Context mContext, DegreeSelectDialogAdapter.OnClickListener onClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public DegreeSelectDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.student_class_dialog_item, viewGroup, false);
        return new DegreeSelectDialogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DegreeSelectDialogAdapter.ViewHolder holder, int position) {
        // Applied on every bind, before the text, so each row shows black no matter what the
        // shared item layout sets.
        holder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
        holder.nameView.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Inner rather than static so it can reach the adapter's onClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout relativeLayout;
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.item);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            // Attached once per holder, not per bind, because the position is read when the tap
            // happens.
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onClickListener != null) {
                // getAdapterPosition gives the row's current position, which stays correct after
                // inserts or removals. A tap on a row that is being removed can report
                // RecyclerView.NO_POSITION (-1).
                onClickListener.onClick(getAdapterPosition());
            }
        }
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
