/*
 * Shows a growing list of course cards in a RecyclerView, each card bound from one CourseBean in
 * courseList. Callers feed pages through update, which clears the list on page 0 and otherwise
 * appends, then redraws everything. RecyclerView calls onCreateViewHolder before onBindViewHolder,
 * so mContext is captured when a holder is created and later reused to load each avatar. A tap on
 * a card goes through its holder back to the OnClickListener given to the constructor, with the
 * row's position and its bean.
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
import com.evvarix.xtk.student.bean.CourseBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.ViewHolder> {


    /**
     * Receives taps from every row; it may be null, and then taps are ignored.
     */
    private OnClickListener onClickListener;
    private String TAG = getClass().getSimpleName();
    private List<CourseBean> courseList;
    private Context mContext;

    private String gl_name;

    /**
     * Called with the adapter position of the tapped row and the bean stored at that position.
     */
    public interface OnClickListener{
        void onClick(int position,CourseBean bean);
    }

    public CourseAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        courseList = new ArrayList<>();
    }

    /**
     * A null page is ignored entirely. Page 0 replaces the rows and any other page number appends,
     * so loading page 0 with 10 beans and then page 1 with 10 gives 20 rows. An empty list on page
     * 0 still clears the rows, leaving the list blank.
     */
    public void update(List<CourseBean> courseModels,int pagenum,String glName){
        if (courseModels!=null){
            if (pagenum==0){
                courseList.clear();
            }
            courseList.addAll(courseModels);
            gl_name = glName;
            notifyDataSetChanged();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_int_more_item,parent,false);
        // Kept so onBindViewHolder can pass a context to the image loader; it is set on every
        // creation, so it holds the context of the most recent parent.
        mContext = parent.getContext();
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Views are recycled, so each branch below resets the visibility, selection and text that
        // the other branch may have changed on the same holder.
        CourseBean model = courseList.get(position);
        //1直播2录播
        if (model.getType()==1){
            holder.tvClassType.setText("直播课");
            holder.tvClassType.setSelected(false);
            holder.tvCourseStatus.setVisibility(View.VISIBLE);
            //课程状态 1未开课 2已开课 3已结束
            int status = model.getStatus();
            String living_time = model.getLiving_time();
            // Status 1 with living_time "0秒" shows the teacher-late text, and status 1 with any
            // other or empty value shows the waiting text. Status 2 inserts living_time as given,
            // so "5分钟" becomes "开课5分钟喽".
            if (status == 1 ){
                //未开课
                if (!TextUtils.isEmpty(living_time) && living_time.equals("0秒")) {
                    holder.tvCourseStatus.setText("待开播，老师已迟到");
                }else {
                    holder.tvCourseStatus.setText("等待中");
                }
            }else if (status == 2){
                //已开课
                holder.tvCourseStatus.setText("开课"+living_time+"喽");
            }else if (status == 3){
                holder.tvCourseStatus.setText("直播结束");
            }
            holder.tvStudyClassTime.setVisibility(View.VISIBLE);
            holder.tvStudyClassSum.setText(model.getSales()+"人报名");
            holder.tvStudyClassTime.setText(model.getPlan_starttime());
        }else{
            holder.tvCourseStatus.setVisibility(View.GONE);
            holder.tvClassType.setText("录播课");
            holder.tvClassType.setSelected(true);
            holder.tvStudyClassSum.setText(model.getSales()+"人购买");
            holder.tvStudyClassTime.setVisibility(View.GONE);
        }
        holder.tvClassName.setText(model.getTitle());
        holder.tvCourseGradle.setText(model.getClass_name());
        GlideUtil.LoadCircleImg(mContext, holder.ivImageClass, model.getAvatar(), R.mipmap.normal);

        // A null or empty honor description shows the nickname alone; otherwise the honor is
        // appended in parentheses, so nickname "teacher" with honor "senior" gives "teacher
        // (senior)".
        String honor_desc = model.getHonor_desc();
        if (TextUtils.isEmpty(honor_desc)) {
            holder.courseTeacherName.setText(model.getNickname());
        }else {
            holder.courseTeacherName.setText(model.getNickname() + " (" +model.getHonor_desc() + ")");
        }

        // The price is printed exactly as the bean returns it, with the yuan sign in front and no
        // formatting.
        holder.tvClassMoney.setText("￥"+model.getPrice());
        //是否推荐
        if ("0".equals(model.getRecommend())) {
            holder.ivRecommend.setVisibility(View.GONE);
        }else {
            holder.ivRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    /**
     * Non-static so it can reach the adapter's TAG, courseList and onClickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView ivImageClass;
        public TextView tvClassName;
        public TextView tvClassType;
        public TextView tvCourseGradle;
        public TextView tvCourseStatus;
        public TextView tvStudyClassSum;
        public TextView tvStudyClassTime;
        public TextView courseTeacherName;
        public TextView tvClassMoney;
        public ImageView ivRecommend;

        /**
         * Looks up every child view once per holder, so binding does not search the view tree on
         * each scroll, and makes the whole item view clickable.
         */
        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            tvClassType = (TextView) itemView.findViewById(R.id.tv_class_type);
            tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
            tvCourseStatus = (TextView) itemView.findViewById(R.id.tv_course_status);
            tvStudyClassSum = (TextView) itemView.findViewById(R.id.tv_study_class_sum);
            tvCourseGradle = (TextView) itemView.findViewById(R.id.tv_course_gradle);
            ivImageClass = (ImageView) itemView.findViewById(R.id.iv_image_class);
            courseTeacherName = (TextView) itemView.findViewById(R.id.course_teacher_name);
            tvClassMoney = (TextView) itemView.findViewById(R.id.tv_class_money);
            ivRecommend = itemView.findViewById(R.id.iv_recommend);
            tvStudyClassTime = itemView.findViewById(R.id.tv_study_class_time);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or a data
            // change is not yet laid out; the check keeps courseList.get from receiving -1.
            int position = getAdapterPosition();
            if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                onClickListener.onClick(position,courseList.get(position));
            }
        }
    }
}
