/*
 * Lists recommended courses (CourseRecBean) in a RecyclerView, using the same item layout as the
 * other course lists here. Rows arrive page by page through update, and each bind fills a
 * ButterKnife-bound holder. A tap is reported to onItemListener with the bean first and the
 * position second. Each time a holder is created, the adapter also reads the current user from the
 * user info DAO and keeps that user's class name in gradleName.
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

import com.evvarix.xtk.R;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.student.bean.CourseRecBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseIntroductionMoreAdapter extends RecyclerView.Adapter<CourseIntroductionMoreAdapter.ViewHolder> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Public, and also set through the constructor and setOnItemListener; the last assignment
     * wins, and null silences taps.
     */
    public OnItemListener onItemListener;


    public interface OnItemListener{
        void onItemClick(CourseRecBean courseModel,int position);
    }
    Context context;
    private List<CourseRecBean> courseRecList;
    /**
     * Reloaded on every onCreateViewHolder, so it reflects the stored user as of the latest holder
     * creation; it stays null when the query returns no user.
     */
    private UserBean userInfo;
    private String gradleName;
    //设置监听
    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }
    //刷新数据
    public void update(List<CourseRecBean> courseRecModels,int pagenum){
        if (courseRecModels != null){
            if (courseRecModels.size() != 0){
                if (pagenum == 0){
                    courseRecList.clear();
                }
            }
            courseRecList.addAll(courseRecModels);
            notifyDataSetChanged();
        }
    }
    //Konstruktor
    public CourseIntroductionMoreAdapter(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
        courseRecList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_int_more_item, parent, false);
        // Saved for the avatar load in onBindViewHolder, which runs only after at least one holder
        // has been created.
        context = parent.getContext();
        ViewHolder holder = new ViewHolder(view);
        // Uses the application's shared DAO when it exists, and otherwise builds a UserInfoDao on
        // the parent's context to run the same query.
        if (XtlApplication.from().getmUserInfoDao()==null) {
            userInfo = new UserInfoDao(context).queryUserInfo();
        }else {
            userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        }
        if (userInfo!=null){
            gradleName = userInfo.getClass_name();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        //设置数据绑定
        CourseRecBean courseRecModel = courseRecList.get(position);
        //1直播2录播
        if (courseRecModel.getType() == 1){
            //直播课
            holder.tvClassType.setText("直播课");
            holder.tvClassType.setSelected(false);
            holder.tvCourseStatus.setVisibility(View.VISIBLE);
            // Only status 1 is tested here, so every other status, 3 included, goes to the
            // living_time branch. A living_time of "0秒" gives the teacher-late text; any other
            // value is inserted as is before "分钟喽", so "12" gives "开课12分钟喽".
            int status = courseRecModel.getStatus();
            //1未开课
            if (status == 1){
                holder.tvCourseStatus.setText("等待中");
            }else{
                String living_time = courseRecModel.getLiving_time();
                if (!TextUtils.isEmpty(living_time) && living_time.equals("0秒")){
                    holder.tvCourseStatus.setText("待开播，老师已迟到");
                }else{
                    //已开课
                    holder.tvCourseStatus.setText("开课"+living_time+"分钟喽");
                }
            }
            //开课时间
            holder.tvStudyClassTime.setVisibility(View.VISIBLE);
            holder.tvStudyClassTime.setText(courseRecModel.getPlan_starttime());
            // Live courses label the sales count as learners; the recorded branch below labels the
            // same count as buyers.
            holder.tvStudyClassSum.setText(courseRecModel.getSales()+"人在学");
        }else{
            //录播课
            holder.tvCourseStatus.setVisibility(View.GONE);
            holder.tvClassType.setText("录播课");
            holder.tvClassType.setSelected(true);
            holder.tvStudyClassSum.setText(courseRecModel.getSales()+"人购买");
            holder.tvStudyClassTime.setVisibility(View.GONE);
        }
        holder.tvClassName.setText(courseRecModel.getTitle());
        // Passes R.mipmap.teacher_yes as the placeholder image, where the other adapters pass
        // R.mipmap.normal.
        GlideUtil.LoadCircleImg(context, holder.ivImageClass, courseRecModel.getAvatar(), R.mipmap.teacher_yes);
        //是否隐藏 1隐藏
        if (courseRecModel.getHidden() == 1){
            holder.courseTeacherName.setText(courseRecModel.getNickname());
        }else{
            holder.courseTeacherName.setText(courseRecModel.getNickname());
        }
        holder.tvClassMoney.setText("￥"+courseRecModel.getPrice());
    }

    @Override
    public int getItemCount() {
        return courseRecList == null ? 0 : courseRecList.size();
    }

    /**
     * Non-static so onClick can read the adapter's courseRecList and onItemListener; the fields
     * are package-private because the binding class assigns them directly.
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
            //绑定控件
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are skipped while the row has no adapter position, which would otherwise index
            // the list with -1.
            int position = getAdapterPosition();
            if (onItemListener != null && position != RecyclerView.NO_POSITION){
                onItemListener.onItemClick(courseRecList.get(position),position);
            }
        }
    }
}
