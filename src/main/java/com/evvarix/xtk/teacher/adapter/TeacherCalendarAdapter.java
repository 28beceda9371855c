/*
 * Renders a list of time-slot beans as cells whose background, selection state and state label
 * depend on each bean's type, and, in set mode, lets the user toggle slots into a selection list.
 * Binding reads the code and type from times and shows a tick for any slot whose code is in
 * listSet. When a listener is registered, a click in set mode on a type 0 or 3 slot toggles a
 * matching entry through setSlect and flips the tick directly, then hands the clicked bean, its
 * position and listSet to the OnItemListener. Slot codes serve as identity, so selection
 * membership is a string comparison of codes.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师时间表适配器
 */
public class TeacherCalendarAdapter extends RecyclerView.Adapter<TeacherCalendarAdapter.ViewHolder> {
    private final String TAG=getClass().getSimpleName();
    private List<ClassArrangeBean> times;
    private OnItemListener onItemListener;
    private boolean isSet;
    /**
     * Selected slots; created by the constructor only in set mode and null otherwise, in which
     * case isInSet returns false and setSlect does nothing.
     */
    List<ClassArrangeBean> listSet;

    public TeacherCalendarAdapter(List<ClassArrangeBean> times, boolean isSet) {
        this.isSet = isSet;
        this.times = times;
        if (isSet){
            listSet=new ArrayList<>();
        }
    }

    public void setRefreshData(List<ClassArrangeBean> times, boolean isSet) {
        this.isSet = isSet;
        this.times = times;
        // Clearing keeps the same list object, which listeners may already hold from onItemClick.
        // In every other case a new empty list is made, even when isSet is false, so listSet is
        // non-null after any refresh.
        if (listSet!=null&&isSet){
            listSet.clear();
        }else {
            listSet=new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_calendar_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        String time = times.get(position).getCode();
        // The code must contain a '-': "08:00-08:45" splits into "08:00" and "08:45", shown on two
        // lines; a code without one leaves no second element.
        String[] strTime = time.split("-");
        holder.timeView.setText(strTime[0] + "\n" + strTime[1]);
        Log.i(TAG,"time=="+time);
        // Type 0 restores the layout's own drawable and marks the cell selected; 1 and 2 use a
        // flat gray with a visible label, and only 2 marks the label selected; 3 restores the
        // drawable unselected; any other value is gray, selected and unlabeled.
        int subscribe = times.get(position).getType();
        if (subscribe == 0) {
            // A recycled holder may carry a flat color from an earlier bind, so the drawable saved
            // in the holder is put back here.
            ViewCompat.setBackground(holder.rl, holder.rlBackground);
            holder.rl.setSelected(true);
            holder.stateView.setText("");
            holder.stateView.setVisibility(View.GONE);
        } else if (subscribe == 1) {
            holder.rl.setSelected(false);
            holder.rl.setBackgroundColor(context.getResources().getColor(R.color.colorgray15));
            holder.stateView.setSelected(false);
            holder.stateView.setText("已被约");
            holder.stateView.setVisibility(View.VISIBLE);
        }else if (subscribe == 2) {
            holder.rl.setSelected(false);
            holder.rl.setBackgroundColor(context.getResources().getColor(R.color.colorgray15));
            holder.stateView.setSelected(true);
            holder.stateView.setText("直播");
            holder.stateView.setVisibility(View.VISIBLE);
        } else if (subscribe == 3) {
            ViewCompat.setBackground(holder.rl, holder.rlBackground);
            holder.rl.setSelected(false);
            holder.stateView.setText("");
            holder.stateView.setVisibility(View.GONE);
        } else {
            holder.rl.setBackgroundColor(context.getResources().getColor(R.color.colorgray15));
            holder.rl.setSelected(true);
            holder.stateView.setText("");
            holder.stateView.setVisibility(View.GONE);
        }
        // Every bind shows the tick only for slots held in listSet.
        holder.ivSelect.setVisibility(isInSet(time) ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return times == null ? 0 : times.size();
    }

    /**
     * Linear scan comparing codes with equals; bean codes must be non-null.
     */
    private boolean isInSet(String code) {
        if (listSet != null) {
            for (ClassArrangeBean bean : listSet) {
                if (bean.getCode().equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Toggles the slot with this code in the selection list
    private void setSlect(String code, int type, int id) {
        if (listSet!=null){
            // Removal matches on code alone and returns after the first hit, so at most one entry
            // is dropped.
            if (listSet.size()!=0){
                for (int i = 0; i <listSet.size(); i++) {
                    if (listSet.get(i).getCode().equals(code)){
                        listSet.remove(i);
                        return;
                    }
                }
            }
            // Adding happens only when no entry matched, which keeps codes in listSet unique; a
            // fresh bean holds just code, type and id.
            ClassArrangeBean classArrangeBean=new ClassArrangeBean();
            classArrangeBean.setCode(code);
            classArrangeBean.setType(type);
            classArrangeBean.setId(id);
            listSet.add(classArrangeBean);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;
        TextView timeView;
        TextView stateView;
        RelativeLayout rl;
        ImageView ivSelect;
        Drawable rlBackground;

        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.timeView = (TextView) itemView.findViewById(R.id.time);
            this.stateView = (TextView) itemView.findViewById(R.id.state);
            this.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            this.rl=(RelativeLayout) itemView.findViewById(R.id.rl);
            // Saved before any bind swaps in a flat color, so types 0 and 3 can restore the
            // original background later.
            this.rlBackground = rl.getBackground();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemListener != null) {
                // rl.isSelected mirrors the bind: a type 0 slot is selected, so it is stored with
                // type 3, and a type 3 slot is unselected, so it is stored with type 0. The stored
                // type is thus the opposite of the slot's current one.
                if (isSet&&(times.get(getAdapterPosition()).getType()==0||times.get(getAdapterPosition()).getType()==3)){
                    if (rl.isSelected()){
                        setSlect(times.get(getAdapterPosition()).getCode(),3,times.get(getAdapterPosition()).getId());
                    }else {
                        setSlect(times.get(getAdapterPosition()).getCode(),0,times.get(getAdapterPosition()).getId());
                    }
                    // The tick is flipped in place rather than by rebinding the item; the next
                    // bind recomputes it from listSet via isInSet.
                    if (ivSelect.getVisibility()==View.INVISIBLE){
                        ivSelect.setVisibility(View.VISIBLE);
                    }else {
                        ivSelect.setVisibility(View.INVISIBLE);
                    }

                }
                // Called on every click while a listener is set, including non-toggling slots and
                // non-set mode; the listener receives the live listSet, possibly null.
                onItemListener.onItemClick(times.get(getAdapterPosition()), getAdapterPosition(),listSet);
            }
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(ClassArrangeBean item, int position, List<ClassArrangeBean> listSet);
    }

}
