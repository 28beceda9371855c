/*
 * Feeds search-result courses to an AdapterView such as a ListView through BaseAdapter. The list
 * is stored as passed in, so the caller owns it, and changes to it show once the adapter is
 * redrawn. getView reuses the convertView it is handed and keeps a ViewHolder in that view's tag,
 * so child views are looked up only when a row is first inflated.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.HomeSearchCourseBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.List;

public class CourseSearchAdapter extends BaseAdapter {
    private List<HomeSearchCourseBean> courseList;
    private LayoutInflater mInflater;
    private Context mContext;

    public CourseSearchAdapter(List<HomeSearchCourseBean> courseRecList, Context mContext) {
        this.courseList = courseRecList;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return courseList==null ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int i) {
        return courseList==null ? null : courseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay attached to a course when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no row is free for reuse, so the layout is inflated and its children
        // are looked up once; a non-null view is one this method returned earlier, so it carries
        // the holder set here as its tag.
        if (view == null) {
            // 初始化 holder
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.course_int_more_item, null);
            holder.tvClassType = (TextView) view.findViewById(R.id.tv_class_type);
            holder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
            holder.tvCourseStatus = (TextView) view.findViewById(R.id.tv_course_status);
            holder.tvStudyClassSum = (TextView) view.findViewById(R.id.tv_study_class_sum);
            holder.tvCourseGradle = (TextView) view.findViewById(R.id.tv_course_gradle);
            holder.ivImageClass = (ImageView) view.findViewById(R.id.iv_image_class);
            holder.courseTeacherName = (TextView) view.findViewById(R.id.course_teacher_name);
            holder.tvClassMoney = (TextView) view.findViewById(R.id.tv_class_money);
            holder.ivRecommend = view.findViewById(R.id.iv_recommend);
            // 拿到convertView后， 给他设置一个 Tag， 这个 tag就是 holder
            view.setTag(holder);
        } else {
            // 重复使用convertView
            holder = (ViewHolder) view.getTag();
        }
        //设置数据绑定
        HomeSearchCourseBean courseRecModel = courseList.get(i);
        if (courseRecModel.getType() == 1){
            holder.tvClassType.setText("直播课");
            holder.tvClassType.setSelected(false);

        }else{
            holder.tvClassType.setText("录播课");
            holder.tvClassType.setSelected(true);
        }
        // Any non-zero recommend value shows the badge; only 0 hides it.
        if (courseRecModel.getRecommend() != 0){
            holder.ivRecommend.setVisibility(View.VISIBLE);
        }else{
            holder.ivRecommend.setVisibility(View.GONE);
        }
        holder.tvClassName.setText(courseRecModel.getTitle());
        // Every row gets the same fixed status text, whatever the course.
        holder.tvCourseStatus.setText("开课10分钟喽");
        holder.tvStudyClassSum.setText(courseRecModel.getSales()+"人报名");
        holder.tvCourseGradle.setText(courseRecModel.getClass_name());
        GlideUtil.LoadCircleImg(mContext, holder.ivImageClass, courseRecModel.getAvatar(), R.mipmap.normal);
        //是否隐藏 1隐藏
        if (courseRecModel.getHidden() == 1){
            holder.courseTeacherName.setText(courseRecModel.getNickname());
        }else{
            holder.courseTeacherName.setText(courseRecModel.getNickname()+" (暂无)");
        }
        holder.tvClassMoney.setText("￥"+courseRecModel.getPrice());
        return view;
    }
    /**
     * Holds a row's child views between getView calls; ivRecommend is private but still reachable
     * from the outer class because the class is nested.
     */
    public class ViewHolder {
        public TextView tvClassType;
        public TextView tvClassName;
        public TextView tvCourseStatus;
        public TextView tvStudyClassSum;
        public TextView tvCourseGradle;
        public ImageView ivImageClass;
        public TextView courseTeacherName;
        public TextView tvClassMoney;
        private ImageView ivRecommend;
    }
}
