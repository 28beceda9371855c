/*
 * Shows a single-choice list of GradleBean names for a dialog. A checked item is drawn selected
 * with white text, and the others are drawn with black text. Tapping an unchecked item clears
 * every other check flag, checks that item and passes its position and the whole list to the
 * listener. Tapping an already checked item does nothing. The static dp2px helper converts dp to
 * pixels.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.fragment.myoutline.Bean.GradleBean;

import java.util.List;

public class StudentClassOutDialogAdapter1 extends RecyclerView.Adapter<StudentClassOutDialogAdapter1.ViewHolder> {
    private List<GradleBean> list;
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    private StudentClassOutDialogAdapter1.OnClickListener onClickListener;
    private boolean isDefault = false;

    public StudentClassOutDialogAdapter1(List<GradleBean> list, Context mContext, StudentClassOutDialogAdapter1.OnClickListener onClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onClickListener = onClickListener;


    }
    /**
     * Replaces the list reference instead of copying it. A null list gives a count of zero.
     */
    public void setData(                List<GradleBean> list
) {
        this.list =list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public StudentClassOutDialogAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.student_class_dialog_item, viewGroup, false);
        StudentClassOutDialogAdapter1.ViewHolder viewHolder = new StudentClassOutDialogAdapter1.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StudentClassOutDialogAdapter1.ViewHolder holder, int position) {
        Log.i("bbbbbbb", "" + position);
        // The check flag sets both the view's selected state and its text color, so the selector
        // drawable and the text stay in step.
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
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout relativeLayout;
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = (LinearLayout) itemView.findViewById(R.id.item);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item:
                    // Only an unchecked item reacts, so tapping the current choice neither
                    // unchecks it nor notifies the listener again.
                    if (!list.get(getAdapterPosition()).isCheck()) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCheck()) {
                                list.get(i).setCheck(false);
                            }
                        }
                        list.get(getAdapterPosition()).setCheck(true);
                        if (onClickListener != null) {
                            // The listener gets the same list object with its flags already
                            // updated. No rebind happens here.
                            onClickListener.onClick(getAdapterPosition(), list);
                        }
                    }
                    break;
            }


        }
    }

    public interface OnClickListener {
        void onClick(int position, List<GradleBean> list);
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the cast, which rounds positive results
     * to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5, which casts to
     * 28.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
