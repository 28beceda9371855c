/*
 * Shows the student's orders as a RecyclerView list. updateData copies the orders into the
 * adapter's own list, which onBindViewHolder reads for each row. getStatusText turns the order's
 * status code into a label. Each ViewHolder listens for taps and passes the tapped order and its
 * position to the OnItemListener, if one is set.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.IndentBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生订单列表: one row per order with its picture, title, status, number, time and price. A tap
 * reports the row's order. Rows use the course list item layout.
 */
public class IndentAdapter extends RecyclerView.Adapter<IndentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The adapter owns this list and never keeps the caller's list, so later changes to a list
     * passed in show up only after the next updateData.
     */
    private List<IndentBean> list = new ArrayList<>();
    /**
     * May stay null. Taps are then ignored.
     */
    private OnItemListener onItemListener;

    public IndentAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Replaces the rows with the given orders; the presenter passes every page loaded so far.
     */
    public void updateData(List<IndentBean> orders) {
        // Clearing first makes each call a full replacement rather than an append. A null argument
        // leaves the list empty, so the view shows no rows.
        list.clear();
        if (orders != null) {
            list.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_int_more_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IndentBean bean = list.get(position);
        holder.tvClassName.setText(bean.getTitle());
        holder.tvClassType.setText(getStatusText(bean.getStatus()));
        // The status tag shows unselected for an unpaid order and selected for every other status.
        holder.tvClassType.setSelected(bean.getStatus() != 0);
        // The order number and creation time are shown as they arrive, with only a label in front
        // of the number.
        holder.courseTeacherName.setText("订单号：" + bean.getNo());
        holder.tvStudyClassTime.setText(bean.getCreated_at());
        // The price string is shown unchanged after a yuan sign. For example, "99.00" becomes
        // "￥99.00".
        holder.tvClassMoney.setText("￥" + bean.getPrice());
        // The mipmap resource is passed as the fallback image alongside the order's image URL.
        GlideUtil.LoadImg(mContext, holder.ivImageClass, bean.getImage(), R.mipmap.indent_default);
    }

    /**
     * The status texts of the order detail screen; 0 is unpaid.
     */
    private String getStatusText(int status) {
        // Codes with no case, such as 5 or 6, return an empty string, so the tag shows blank. For
        // example, status 7 gives "已评价", and setSelected(true) still draws the tag as selected.
        switch (status) {
            case 0:
                return "待支付";
            case 1:
                return "已完成付款";
            case 2:
                return "订单已完成";
            case 3:
                return "退款中";
            case 4:
                return "已退款";
            case 7:
                return "已评价";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvClassType, tvClassName, courseTeacherName, tvClassMoney, tvStudyClassTime;
        ImageView ivImageClass;

        /**
         * Child views are looked up once per holder here, not on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvClassType = itemView.findViewById(R.id.tv_class_type);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            courseTeacherName = itemView.findViewById(R.id.course_teacher_name);
            tvClassMoney = itemView.findViewById(R.id.tv_class_money);
            tvStudyClassTime = itemView.findViewById(R.id.tv_study_class_time);
            ivImageClass = itemView.findViewById(R.id.iv_image_class);
            // The item layout's course-only parts stay hidden in an order row.
            itemView.findViewById(R.id.tv_course_status).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_study_class_sum).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_course_gradle).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_recommend).setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or the data is
            // changing, and the guard keeps list.get from being called with -1.
            int position = getAdapterPosition();
            if (onItemListener != null && position != RecyclerView.NO_POSITION) {
                onItemListener.onItemClick(v, list.get(position), position);
            }
        }
    }

    /**
     * Gets the tapped row's view, its order and its adapter position.
     */
    public interface OnItemListener {
        void onItemClick(View view, IndentBean bean, int position);
    }
}
