/*
 * Shows a teacher's orders as a paged list and reports taps to an optional listener. updateDate
 * fills the adapter's own list and refreshes the view. onBindViewHolder copies one OrderBean into
 * a recycled row. The row's click handler reads the same list at its current adapter position and
 * passes that bean to the listener.
 */
package com.evvarix.xtk.teacher.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.OrderBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师订单列表: one row per order with its picture, title, buyer, time and price. A tap reports
 * the row's order. Rows use the course list item layout.
 */
public class OrderTeaAdapter extends RecyclerView.Adapter<OrderTeaAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never null, so getItemCount needs no null check. updateDate copies
     * the given elements in with addAll and does not keep the caller's list.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * Stays null until setOnItemListener is called; taps before that are ignored.
     */
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * refreshType 0 replaces the rows (first page); any other value appends a further page. A
     * null list changes nothing but the refresh.
     */
    public void updateDate(List<OrderBean> orders, int refreshType) {
        if (refreshType == 0) {
            list.clear();
        }
        if (orders != null) {
            list.addAll(orders);
        }
        // The whole list is redrawn even when a page was only appended.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_int_more_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderBean bean = list.get(position);
        holder.tvClassName.setText(bean.getTitle());
        holder.courseTeacherName.setText(bean.getNickname());
        holder.tvStudyClassTime.setText(bean.getCreated_at());
        // The price is joined as text after the yuan sign, so a price of 99 shows as ￥99.
        holder.tvClassMoney.setText("￥" + bean.getPrice());
        // Passes the row's context, the image view, the order's image address and the
        // indent_default picture resource to GlideUtil.
        GlideUtil.LoadImg(holder.itemView.getContext(), holder.ivImageClass, bean.getImage(), R.mipmap.indent_default);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvClassName, courseTeacherName, tvClassMoney, tvStudyClassTime;
        ImageView ivImageClass;

        ViewHolder(View itemView) {
            super(itemView);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            courseTeacherName = itemView.findViewById(R.id.course_teacher_name);
            tvClassMoney = itemView.findViewById(R.id.tv_class_money);
            tvStudyClassTime = itemView.findViewById(R.id.tv_study_class_time);
            ivImageClass = itemView.findViewById(R.id.iv_image_class);
            // The item layout's course-only parts stay hidden in an order row.
            itemView.findViewById(R.id.tv_class_type).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_course_status).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_study_class_sum).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_course_gradle).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_recommend).setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the row is being removed or laid out; reading the
            // list with -1 would throw.
            if (onItemListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemListener.onItemClick(v, list.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    /**
     * Receives the tapped row's view, its OrderBean and its adapter position.
     */
    public interface OnItemListener {
        void onItemClick(View view, OrderBean bean, int position);
    }
}
