/*
 * Shows collected courses in a RecyclerView, one my_collection_item row per CollectBean.
 * updateData replaces the whole backing list and redraws it. onBindViewHolder maps a bean's type
 * code, title, class name, teacher avatar and name, sales count and price onto the row. A tap on a
 * row goes through the holder's onClick to the registered OnItemListener, with the bean and its
 * current position.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.CollectBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentCollectionAdapter extends RecyclerView.Adapter<StudentCollectionAdapter.ViewHolder> {
    private Context mContext;
    private List<CollectBean> courseList;

    private OnItemListener onItemListener;
    private OnLongClickListener onLongClickListener;

    public StudentCollectionAdapter(Context context) {
        this.mContext = context;
        courseList = new ArrayList<>();
    }

    @Override
    public StudentCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent so its layout params apply, but with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_collection_item, parent, false);
        StudentCollectionAdapter.ViewHolder viewHolder = new StudentCollectionAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StudentCollectionAdapter.ViewHolder holder, int position) {
        CollectBean courseBean = courseList.get(position);
        // The type code picks the label, its selected state and the sales wording. For type "2"
        // with sales 15 the row shows 录播课, selected, and "15人购买". Live courses ("1") use 报名 and
        // leave the label unselected.
        if ("1".equals(courseBean.getType())) {
            holder.tvClassType.setText("直播课");
            holder.tvClassType.setSelected(false);
            holder.tvStudyNum.setText(courseBean.getSales() + "人报名");
        } else if ("2".equals(courseBean.getType())) {
            holder.tvClassType.setText("录播课");
            holder.tvClassType.setSelected(true);
            holder.tvStudyNum.setText(courseBean.getSales() + "人购买");
        } else if ("3".equals(courseBean.getType())) {
            holder.tvClassType.setText("课包");
            holder.tvClassType.setSelected(true);
            holder.tvStudyNum.setText(courseBean.getSales() + "人购买");
        }

        holder.tvClassName.setText(courseBean.getTitle());

        // The grade label is hidden when the class name is null or empty and shown otherwise. Both
        // branches are needed because a recycled row keeps the visibility from its previous item.
        if (TextUtils.isEmpty(courseBean.getClassName())) {
            holder.tvCourseGradle.setVisibility(View.GONE);
        } else {
            holder.tvCourseGradle.setVisibility(View.VISIBLE);
            holder.tvCourseGradle.setText(courseBean.getClassName());
        }
        // 用户头像
        GlideUtil.LoadCircleImg(mContext, holder.ivTeacherPhoto, courseBean.getAvatar(), R.mipmap.normal);
        //用户昵称
        String honorDesc = courseBean.getHonor();
        if (TextUtils.isEmpty(honorDesc)) {
            honorDesc = "";
        }
        // The honor is added in brackets only when present. Nickname N with honor H gives "N (H)";
        // otherwise the row shows just N.
        if (TextUtils.isEmpty(honorDesc)) {
            holder.tvTeacherName.setText(courseBean.getNickname());
        } else {
            holder.tvTeacherName.setText(courseBean.getNickname() + " (" + honorDesc + ")");
        }

        // The price is shown as the bean returns it, with the yuan sign in front, so 99 becomes
        // ￥99.
        holder.tvClassMoney.setText("￥" + courseBean.getPrice());
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list,
     * then refreshes every row. beans must not be null, or addAll throws.
     */
    public void updateData(List<CollectBean> beans) {
        courseList.clear();
        courseList.addAll(beans);
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public interface OnItemListener {
        void onItemClick(View view, CollectBean bean, int position);
    }

    public interface OnLongClickListener {
        void onLongClick(CollectBean bean);
    }

    /**
     * A non-static inner class, so onClick can read the adapter's listener and list.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_recommend)
        ImageView ivRecommend;
        @BindView(R.id.tv_class_type)
        TextView tvClassType;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_course_status)
        TextView tvCourseStatus;
        @BindView(R.id.tv_study_num)
        TextView tvStudyNum;
        @BindView(R.id.tv_course_gradle)
        TextView tvCourseGradle;
        @BindView(R.id.iv_teacher_photo)
        ImageView ivTeacherPhoto;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_class_money)
        TextView tvClassMoney;
        @BindView(R.id.rl_item_layout)
        RelativeLayout rlItemLayout;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and attaches the @OnClick handler for this row's views.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rl_item_layout)
        public void onClick(View v) {
            // The position is read when the click happens rather than stored at bind time, so it
            // stays correct after items move. A click is ignored when the position is NO_POSITION,
            // as during removal or right after a data reset, or when no listener is set.
            int position = getAdapterPosition();
            if (onItemListener != null && position != RecyclerView.NO_POSITION) {
                onItemListener.onItemClick(v, courseList.get(position), position);
            }
        }

    }
}
