/*
 * Shows recorded courses page by page in a RecyclerView and reports row taps. update builds one
 * adapter-owned list from the pages, and onCreateViewHolder captures the context used for image
 * loading. onBindViewHolder fills each row from a RecordeCourseBean: title, buyer count, recommend
 * icon, teacher avatar, teacher name with optional honor, and price. The inner ViewHolder reads
 * the adapter's list and listener directly, so a tap returns the position and the bean at it.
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
import com.evvarix.xtk.student.bean.RecordeCourseBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class RecCourseAdapter extends RecyclerView.Adapter<RecCourseAdapter.ViewHolder> {
    private String TAG = getClass().getSimpleName();
    private OnClickListener onClickListener;
    private List<RecordeCourseBean> courseList;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder. It therefore depends on a holder
     * being created before any bind, which RecyclerView does.
     */
    private Context mContext;

    public RecCourseAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.courseList = new ArrayList<>();
    }

    /**
     * A null list is ignored. A non-empty page 0 replaces the rows, and anything else appends, so
     * 8 rows followed by a page of 8 more gives 16. An empty page 0 leaves the old rows in place.
     */
    public void update(List<RecordeCourseBean> recordeCourseBeans, int page) {
        if (recordeCourseBeans != null) {
            if (recordeCourseBeans.size() != 0) {
                if (page == 0) {
                    courseList.clear();
                }
            }
            courseList.addAll(recordeCourseBeans);
            notifyDataSetChanged();
        }
    }

    public interface OnClickListener {
        void onClick(int position, RecordeCourseBean recordeCourseBean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rec_course_item, viewGroup, false);
        mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb", i + "");

        RecordeCourseBean recordeCourseBean = courseList.get(i);
        // Every row gets the same fixed label and an unselected state, so a recycled view never
        // keeps a selected look.
        viewHolder.tvClassType.setText("录播课");
        viewHolder.tvClassType.setSelected(false);
        viewHolder.tvClassName.setText(recordeCourseBean.getTitle());
        viewHolder.tvStudyClassSum.setText(recordeCourseBean.getSales()+"人购买");
        viewHolder.tvCourseGradle.setText(recordeCourseBean.getClass_name());

        // Any non-zero recommend value shows the icon, not only 1, and 0 hides it.
        if (recordeCourseBean.getRecommend() != 0) {
            viewHolder.ivRecommend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRecommend.setVisibility(View.GONE);
        }

        //设置不显示
        viewHolder.tvCourseGradle.setVisibility(View.GONE);

        // Loads the teacher avatar as a circle, with teacher_yes as the placeholder.
        GlideUtil.LoadCircleImg(mContext,viewHolder.ivImageClass,recordeCourseBean.getAvatar(),R.mipmap.teacher_yes);

        // The honor is wrapped in parentheses only when it is present. Nickname N with honor H
        // reads "N(H)", and with no honor the text is just "N".
        String honor = recordeCourseBean.getHonor();
        if(!TextUtils.isEmpty(honor)){
            honor="("+honor+")";
        }else {
            honor="";
        }

        viewHolder.courseTeacherName.setText(recordeCourseBean.getNickname() +honor);
        // Uses the full-width yen sign, so a price of 30 shows as "￥30".
        viewHolder.tvClassMoney.setText("￥" + recordeCourseBean.getPrice());
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvClassType;
        public TextView tvClassName;
        public TextView tvCourseStatus;
        public TextView tvStudyClassSum;
        public TextView tvCourseGradle;
        public ImageView ivImageClass;
        public TextView courseTeacherName;
        public TextView tvClassMoney;
        private ImageView ivRecommend;


        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            tvClassType = itemView.findViewById(R.id.tv_class_type);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvCourseStatus = itemView.findViewById(R.id.tv_course_status);
            tvStudyClassSum = itemView.findViewById(R.id.tv_study_class_sum);
            tvCourseGradle = itemView.findViewById(R.id.tv_course_gradle);
            ivImageClass = itemView.findViewById(R.id.iv_image_class);
            courseTeacherName = itemView.findViewById(R.id.course_teacher_name);
            tvClassMoney = itemView.findViewById(R.id.tv_class_money);
            ivRecommend = itemView.findViewById(R.id.iv_recommend);

            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read once so the check and the lookup use the same value. Rows at
            // NO_POSITION are ignored.
            int position = getAdapterPosition();
            if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                onClickListener.onClick(position, courseList.get(position));
            }
        }

    }


    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

}
