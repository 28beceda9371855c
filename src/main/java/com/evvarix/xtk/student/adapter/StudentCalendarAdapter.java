/*
 * Shows bookable time slots (ClassArrangeBean) and prints each slot code split on '-' over two
 * lines. Type 0 slots are available: they keep the layout's own background and show a check icon
 * from the bean's check flag, while every other type gets a gray background. Clicks are handled
 * only when isSet is true and a listener is set. Type 0 then toggles a single selection among the
 * slots and reports it, and types 1 to 4 show a short toast instead. The times list is kept by
 * reference, so check flags set here are written into the caller's beans.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.ClassArrangeBean;

import java.util.ArrayList;
import java.util.List;

public class StudentCalendarAdapter extends RecyclerView.Adapter<StudentCalendarAdapter.ViewHolder> {
    private List<ClassArrangeBean> times;
    List<ClassArrangeBean> listSet;
    private OnItemListener onItemListener;
    private final String TAG=getClass().getSimpleName();
    /**
     * Result of the last type-0 toggle, passed to the listener. It is true when that tap checked
     * the slot.
     */
    private boolean isSelect;
    private Context context;
    private boolean isSet;

    /**
     * listSet is created only when isSet is true, and otherwise stays null until setRefreshData.
     */
    public StudentCalendarAdapter(List<ClassArrangeBean> times, boolean isSet) {
        isSelect = false;
        this.isSet = isSet;
        this.times = times;
        if (isSet) {
            listSet = new ArrayList<>();
        }
    }

    /**
     * Replaces the slot list reference. listSet is cleared when it exists and isSet is true, and a
     * new empty list is created otherwise, so it is non-null after any call.
     */
    public void setRefreshData(List<ClassArrangeBean> times, boolean isSet) {
        this.isSet = isSet;
        this.times = times;
        if (listSet != null && isSet) {
            listSet.clear();
        } else {
            listSet = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        View view= LayoutInflater.from(context).inflate(R.layout.student_calendar_item,null);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Each code must contain a '-'. For example, "09:00-10:00" shows as "09:00" above "10:00".
        // A code without '-' splits into one element, and strTime[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] strTime = times.get(position).getCode().split("-");
        holder.timeView.setText(strTime[0]+'\n'+strTime[1]);
        int subscribe = times.get(position).getType();
        // Recycled holders may carry a gray background from another row, so type 0 restores the
        // drawable saved at holder creation.
        if (subscribe == 0) {
            holder.rl.setBackgroundDrawable(holder.rlBackground);
            holder.rl.setSelected(true);
            holder.stateView.setText("");
            holder.stateView.setVisibility(View.GONE);
            if (times.get(position).isCheck()) {
                holder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                holder.ivSelect.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.rl.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.colorgray14)));
            holder.rl.setSelected(true);
            holder.stateView.setText("");
            holder.stateView.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.INVISIBLE);
        }





    }

    @Override
    public int getItemCount() {
        return times == null ? 0 : times.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView timeView,stateView;
        View itemView;
        ImageView ivSelect;
            RelativeLayout rl;
        /**
         * The layout's original background, captured before any bind could replace it with gray,
         * so available slots can get it back.
         */
        Drawable rlBackground;
        ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            timeView = (TextView) itemView.findViewById(R.id.time);
            stateView = (TextView) itemView.findViewById(R.id.state);
            ivSelect =  itemView.findViewById(R.id.iv_select);
            rl =  itemView.findViewById(R.id.rl);
            rlBackground = rl.getBackground();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing without a listener, when isSet is false, or while the position is
            // invalid.
            if (onItemListener != null && isSet && getAdapterPosition() != RecyclerView.NO_POSITION) {
                int type = times.get(getAdapterPosition()).getType();
                switch (type) {
                    case 0:
                        // Clears the check flag on every type-0 slot, so at most one slot is
                        // checked after a tap.
                        for (int i = 0; i < times.size(); i++) {
                            if (times.get(i).getType()==0){
                                times.get(i).setCheck(false);
                            }
                        }
                        // The toggle reads the icon on screen, not the bean's flag. For example,
                        // with slot A checked, tapping B clears A and finds B's icon invisible, so
                        // B becomes checked and isSelect is true. Tapping B again clears all
                        // checks, finds the icon visible and reports false. No rebind happens
                        // here, so the icons change only on the next bind.
                        if (ivSelect.getVisibility() == View.INVISIBLE) {
                            times.get(getAdapterPosition()).setCheck(true);
                            isSelect = true;
                        } else {
                            times.get(getAdapterPosition()).setCheck(false);
                            isSelect = false;
                        }
                        onItemListener.onItemClick(times.get(getAdapterPosition()), getAdapterPosition(), isSelect);
                        break;
                    // Types 1 to 4 show a fixed toast and leave every check flag unchanged. Any
                    // other type does nothing.
                    case 1:
                        ToastUtils.showShortToast(context, "该时间段老师已被预约");
                        break;
                    case 2:
                        ToastUtils.showShortToast(context, "该时间段老师已有直播课");
                        break;
                    case 3:
                        ToastUtils.showShortToast(context, "该时间段老师没有设置可以预约");
                        break;
                    case 4:
                        ToastUtils.showShortToast(context, "该时间段已过期");
                        break;
                }

            }
        }
    }

    public interface OnItemListener {
        void onItemClick(ClassArrangeBean classArrangeBean, int position, boolean isSelect);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Toggles a code in listSet. The first entry whose code equals name is removed and the method
     * returns. Otherwise a new bean is added with that code, with positionPage as its type and
     * classId as its id. Nothing happens while listSet is null.
     */
    private void setSlect(String name, int positionPage, int classId) {
        if (listSet != null) {
            if (listSet.size() != 0) {
                for (int i = 0; i < listSet.size(); i++) {
                    if (listSet.get(i).getCode().equals(name)) {
                        listSet.remove(i);
                        return;
                    }
                }

            }
            ClassArrangeBean classArrangeBean = new ClassArrangeBean();
            classArrangeBean.setCode(name);
            classArrangeBean.setType(positionPage);
            classArrangeBean.setId(classId);
            listSet.add(classArrangeBean);
        }
    }
}
