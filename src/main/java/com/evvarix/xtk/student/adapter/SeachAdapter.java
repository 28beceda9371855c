/*
 * Turns search results (SeachBean) into rows of the course_int_more_item layout in a RecyclerView.
 * update either replaces or extends the backing list, depending on a status flag. onBindViewHolder
 * chooses the labels and which views are visible from the item's type string ("1", "2" or "3"),
 * then fills the fields every row shares. A tap on a row goes through the OnClickListener with its
 * adapter position and bean. mContext is captured when a holder is created and read during
 * binding, which relies on RecyclerView creating a holder before it binds one.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.SeachBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SeachAdapter extends RecyclerView.Adapter<SeachAdapter.ViewHolder> {
    /**
     * Log tag, read by the ViewHolder constructor when it logs the id of each inflated row.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Overwritten on every onCreateViewHolder call; onBindViewHolder passes it to GlideUtil to
     * load the teacher avatar.
     */
    private Context mContext;

    /**
     * Backing list, created in the constructor so it is never null; update changes it in place
     * rather than replacing it.
     */
    private List<SeachBean> courseList;
    private OnClickListener onClickListener;
    private String glName;

    public SeachAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.courseList = new ArrayList<>();
    }

    /**
     * status 0 replaces the rows and any other value appends them, e.g. 10 shown rows plus 5 new
     * ones give 15 with status 1 but 5 with status 0. An empty list with status 0 clears the
     * adapter. A null list is ignored entirely, so glName is not updated either.
     */
    public void update(List<SeachBean> list, int status, String glNames) {
        if (list != null) {
            if (status == 0) {
                courseList.clear();
            }
            courseList.addAll(list);
            this.glName = glNames;
            // Redraws every row, because the adapter does not track which positions changed.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SeachAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_int_more_item, viewGroup, false);
        mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SeachAdapter.ViewHolder viewHolder, int i) {
        SeachBean item = courseList.get(i);
        // Type "1" is the live-course branch, and it alone shows the status line and the schedule
        // time.
        if ("1".equals(item.getType())) {
            viewHolder.tvClassType.setText("直播课");
            // Types 2 and 3 set selected to true, so the view's selected state separates live
            // courses from the rest.
            viewHolder.tvClassType.setSelected(false);


            // Views are recycled across types, so every branch sets visibility explicitly;
            // otherwise a row reused from a recorded course would keep its status line hidden.
            viewHolder.tvCourseStatus.setVisibility(View.VISIBLE);
            int courseLiveStatus = item.getStatus();
             String courseOpenTime = item.getStartTime();
            // Status 1 means waiting. If the start-time text is exactly the zero-seconds value,
            // the row shows the teacher-late message instead of the plain waiting text.
            if (courseLiveStatus == 1) {
                if (!TextUtils.isEmpty(courseOpenTime)&& courseOpenTime.equals("0秒")) {
                    viewHolder.tvCourseStatus.setText("待开播，老师已迟到");
                } else {
                    viewHolder.tvCourseStatus.setText("等待中");
                }

            } else if (courseLiveStatus == 2) {
                // Status 2 puts the start-time text from the bean inside the course-started
                // sentence.
                viewHolder.tvCourseStatus.setText("开课" + courseOpenTime + "喽");
            } else if (courseLiveStatus == 3) {
                viewHolder.tvCourseStatus.setText("直播结束");
            }


            viewHolder.tvStudyClassTime.setVisibility(View.VISIBLE);

            viewHolder.tvStudyClassSum.setText(item.getSales() + "人报名");
            viewHolder.tvStudyClassTime.setText(item.getScheduleStartTime());
        } else if ("2".equals(item.getType())) {
            viewHolder.tvCourseStatus.setVisibility(View.GONE);
            viewHolder.tvClassType.setText("录播课");
            viewHolder.tvClassType.setSelected(true);

            viewHolder.tvStudyClassSum.setText(item.getSales() + "人购买");
            viewHolder.tvStudyClassTime.setVisibility(View.GONE);

        } else if ("3".equals(item.getType())) {
            viewHolder.tvCourseStatus.setVisibility(View.GONE);
            viewHolder.tvClassType.setText("课包");
            viewHolder.tvClassType.setSelected(true);

            viewHolder.tvStudyClassSum.setText(item.getSales() + "人购买");
            viewHolder.tvStudyClassTime.setVisibility(View.GONE);

        }
        // Everything from here on applies to every type.
        viewHolder.tvClassName.setText(item.getTitle());
        viewHolder.tvCourseGradle.setVisibility(View.GONE);
        // Loads the avatar as a circle, using R.mipmap.normal as the placeholder image.
        GlideUtil.LoadCircleImg(mContext, viewHolder.ivImageClass, item.getTeacherAvatar(), R.mipmap.normal);

        viewHolder.courseTeacherName.setText(item.getTeacherName());
        viewHolder.tvClassMoney.setText("￥" + item.getPrice());

        // The iv_recommend badge shows only when isCollect() is true; the other branch hides it
        // again on a recycled view.
        if (item.isCollect()) {
            viewHolder.ivRecommend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRecommend.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    /**
     * Looks up its views once per inflated row and makes the whole row clickable.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvClassType;
        public TextView tvClassName;
        public TextView tvCourseStatus;
        public TextView tvStudyClassSum;
        public TextView tvCourseGradle;
        public ImageView ivImageClass;
        public TextView courseTeacherName;
        public TextView tvClassMoney;
        public ImageView ivRecommend;
        public TextView tvStudyClassTime;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            tvClassType=itemView.findViewById(R.id.tv_class_type);
            tvClassName=itemView.findViewById(R.id.tv_class_name);
            tvCourseStatus=itemView.findViewById(R.id.tv_course_status);
            tvStudyClassSum=itemView.findViewById(R.id.tv_study_class_sum);
            tvCourseGradle=itemView.findViewById(R.id.tv_course_gradle);
            ivImageClass=itemView.findViewById(R.id.iv_image_class);
            courseTeacherName=itemView.findViewById(R.id.course_teacher_name);
            tvClassMoney=itemView.findViewById(R.id.tv_class_money);
            ivRecommend=itemView.findViewById(R.id.iv_recommend);
            tvStudyClassTime=itemView.findViewById(R.id.tv_study_class_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while a layout is pending or after the item was
            // removed; the guard avoids an out-of-range get.
            int position = getAdapterPosition();
            if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                onClickListener.onClick(position, courseList.get(position));
            }
        }
    }

    /**
     * Receives the clicked row's adapter position and its bean.
     */
    public interface OnClickListener {
        void onClick(int position, SeachBean seriesBean);
    }
}
