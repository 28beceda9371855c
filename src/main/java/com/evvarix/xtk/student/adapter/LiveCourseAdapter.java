/*
 * Shows live courses as cards in a RecyclerView and reports each tap to the caller with the
 * position and its bean. Callers pass rows to update, which stores them in courseList.
 * onBindViewHolder reads that list to fill each card, and the holder's click handler reads it
 * again at tap time. onCreateViewHolder captures the Context that image loading needs later and
 * reads the current user record.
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
import com.evvarix.xtk.XtkConstants;
import com.evvarix.xtk.XtlApplication;
import com.evvarix.xtk.common.db.dao.UserInfoDao;
import com.evvarix.xtk.student.bean.LiveCourseBean;
import com.evvarix.xtk.teacher.Bean.UserBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.widget.TimesUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseAdapter extends RecyclerView.Adapter<LiveCourseAdapter.ViewHolder> {

    private String TAG = getClass().getSimpleName();
    private OnClickListener onClickListener;
    private Context mContext;
    private List<LiveCourseBean> courseList;
    private UserBean userInfo;
    private String gradleName;

    public LiveCourseAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        courseList = new ArrayList<>();
    }


    /**
     * A null list is ignored. Old rows are dropped only when success is 0 and the new list has
     * items; otherwise the items are appended. For example, 5 items with success 0 replace the
     * list, 5 items with success 1 go after the existing rows, and an empty list with success 0
     * leaves the current rows as they are.
     */
    public void update(List<LiveCourseBean> list, int success) {
        if (list != null) {
            if (list.size() != 0 && success == 0) {
                courseList.clear();
            }
            courseList.addAll(list);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_int_more_item, viewGroup, false);
        // Stored for onBindViewHolder, which passes it to GlideUtil. RecyclerView creates a holder
        // before it binds one, so this is set by then.
        mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        // Uses the application's shared UserInfoDao when there is one and otherwise builds one
        // from this Context. The query runs again for every new holder, and a null result leaves
        // gradleName unchanged.
        if (XtlApplication.from().getmUserInfoDao() == null) {
            userInfo = new UserInfoDao(mContext).queryUserInfo();
        } else {
            userInfo = XtlApplication.from().getmUserInfoDao().queryUserInfo();
        }
        if (userInfo != null) {
            gradleName = userInfo.getClass_name();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Log.i("bbbbbbb", "" + position);
        LiveCourseBean bean = courseList.get(position);
        viewHolder.tvClassType.setText("直播课");
        viewHolder.tvClassType.setSelected(false);
        viewHolder.tvClassName.setText(bean.getTitle());
        int status = bean.getStatus();
        bean.getLiving_time();
        viewHolder.tvCourseStatus.setText(XtkConstants.getLiveStatusString(status));
        viewHolder.tvStudyClassSum.setText(bean.getSales() + "人报名");
        // The start time is multiplied by 1000L to turn seconds into the milliseconds the
        // formatter expects. The long literal keeps the product from overflowing, which int
        // arithmetic would do for any value above 2,147,483.
        String plan_time = TimesUtils.getDateToString(bean.getPlan_starttime() * 1000L, "yyyy-MM-dd HH:mm");
        viewHolder.tvStudyClassTime.setText(plan_time);
        viewHolder.tvCourseGradle.setVisibility(View.GONE);
        // Any nonzero recommend value shows the badge. Both branches set visibility because a
        // reused holder may still show the previous row's badge.
        if (bean.getRecommend() != 0) {
            viewHolder.ivRecommend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRecommend.setVisibility(View.GONE);
        }
        GlideUtil.LoadCircleImg(mContext, viewHolder.ivImageClass, bean.getAvatar(), R.mipmap.teacher_yes);
        // A hidden value of exactly 1 shows only the nickname. Any other value adds the honor in
        // parentheses, so honor "Senior" gives "Name (Senior)". A null or empty honor adds
        // nothing.
        if (bean.getHidden() == 1) {
            viewHolder.courseTeacherName.setText(bean.getNickname());
        } else {
            String honor = bean.getHonor();
            if (!TextUtils.isEmpty(honor)) {
                honor = " (" + honor + ")";
            } else {
                honor = "";
            }
            viewHolder.courseTeacherName.setText(bean.getNickname() + honor);
        }
        viewHolder.tvClassMoney.setText("￥" + bean.getPrice());
    }


    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvClassType; // 课程类型
        public TextView tvClassName; // 课程名称
        public TextView tvCourseStatus; // 直播状态
        public TextView tvStudyClassSum; // 报名人数
        public TextView tvCourseGradle; // 课程等级
        public ImageView ivImageClass; // 老师头像
        public TextView courseTeacherName; // 老师姓名
        public TextView tvClassMoney; // 课程价格
        public ImageView ivRecommend; // 是否推荐
        public TextView tvStudyClassTime; // 开课时间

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
            tvStudyClassTime = itemView.findViewById(R.id.tv_study_class_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, not at bind time. It is NO_POSITION (-1) while the
            // item is being removed or laid out, so that case is skipped before courseList.get.
            int position = getAdapterPosition();
            if (null != onClickListener && position != RecyclerView.NO_POSITION)
                onClickListener.onClick(position, courseList.get(position));
        }
    }

    public interface OnClickListener {
        public void onClick(int position, LiveCourseBean courseBean);
    }
}
