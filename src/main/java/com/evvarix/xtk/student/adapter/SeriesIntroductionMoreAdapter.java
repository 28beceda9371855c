/*
 * Lists SeriesBean course packages in rows of the course_int_more_item layout. A type of "outline"
 * gets the textbook-package label and anything else the topic-package label. Each row also shows
 * the sales count, title, teacher avatar and nickname, and price, while the status, time and grade
 * views are hidden. The ViewHolder's fields are filled by ButterKnife. update replaces or appends
 * data, and taps reach OnItemListener with the bean and its position.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.bean.SeriesTeacherDetailBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SeriesIntroductionMoreAdapter extends RecyclerView.Adapter<SeriesIntroductionMoreAdapter.ViewHolder> {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Public and also settable through setOnItemListener; the value read at click time is the one
     * used.
     */
    public OnItemListener onItemListener;
    private List<SeriesBean> courseRecList;
    /**
     * Captured from the parent in onCreateViewHolder and used by Glide during binding.
     */
    Context context;

    public SeriesIntroductionMoreAdapter(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
        courseRecList = new ArrayList<>();
    }

    /**
     * Clears only for status 0 with a non-empty list, e.g. status 0 with 3 items replaces the
     * rows, while status 0 with an empty list keeps them. Any other status appends.
     */
    public void update(List<SeriesBean> list, int status) {
        if (list != null) {
            if (list != null && list.size() != 0 && status == 0) {
                courseRecList.clear();
            }
            courseRecList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_int_more_item, viewGroup, false);
        context = viewGroup.getContext();
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesIntroductionMoreAdapter.ViewHolder viewHolder, int i) {
        SeriesBean item = courseRecList.get(i);
        /*课程类型*/
        if ("outline".equals(item.getType())) {
            viewHolder.tvClassType.setText("教材课包");
        } else {
            viewHolder.tvClassType.setText("专题课包");
        }
        viewHolder.tvCourseStatus.setVisibility(View.GONE);

        viewHolder.tvStudyClassTime.setVisibility(View.GONE);
        viewHolder.tvCourseStatus.setVisibility(View.GONE);

        viewHolder.tvStudyClassSum.setText(item.getSales() + "人购买");

        viewHolder.tvClassName.setText(item.getTitle());
        viewHolder.tvCourseGradle.setVisibility(View.GONE);
        // Each item must carry a teacher object, because its avatar and nickname are read without
        // a null check.
        SeriesTeacherDetailBean teacherDetail = item.getTeacherDto();

        // R.mipmap.teacher_yes is the placeholder shown while the avatar loads.
        GlideUtil.LoadCircleImg(context, viewHolder.ivImageClass, teacherDetail.getAvatar(), R.mipmap.teacher_yes);

        viewHolder.courseTeacherName.setText(teacherDetail.getNickname());

        viewHolder.tvClassMoney.setText("￥" + item.getPrice());

    }

    @Override
    public int getItemCount() {
        return courseRecList == null ? 0 : courseRecList.size();
    }

    /**
     * Its annotated fields are empty until ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_recommend)
        ImageView ivRecommend;
        @BindView(R.id.tv_class_type)
        TextView tvClassType;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;
        @BindView(R.id.tv_course_status)
        TextView tvCourseStatus;
        @BindView(R.id.tv_study_class_sum)
        TextView tvStudyClassSum;
        @BindView(R.id.tv_course_gradle)
        TextView tvCourseGradle;
        @BindView(R.id.iv_image_class)
        ImageView ivImageClass;
        @BindView(R.id.course_teacher_name)
        TextView courseTeacherName;
        @BindView(R.id.tv_class_money)
        TextView tvClassMoney;
        @BindView(R.id.tv_study_class_time)
        TextView tvStudyClassTime;
        @BindView(R.id.rl1)
        RelativeLayout rl1;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding, so it must run before any
            // field is read.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION appears while the item is being removed or a layout is pending; the
            // check keeps get() in range.
            int position = getAdapterPosition();
            if (onItemListener != null && position != RecyclerView.NO_POSITION) {
                onItemListener.onItemClick(courseRecList.get(position), position);
            }
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Gets the tapped bean first, then its adapter position.
     */
    public interface OnItemListener {
        void onItemClick(SeriesBean item, int position);
    }
}
