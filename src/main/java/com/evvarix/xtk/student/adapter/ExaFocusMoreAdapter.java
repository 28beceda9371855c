/*
 * Binds a list of CourseTestFocusBean items to course rows for an AdapterView through BaseAdapter.
 * It uses the same convertView-and-tag reuse as the search adapter, but it loads the course image
 * rather than an avatar. The teacher line is built from the user name and honor. The list is kept
 * as given and read directly in each method.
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
import com.evvarix.xtk.student.bean.CourseTestFocusBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.List;

public class ExaFocusMoreAdapter extends BaseAdapter {
    /**
     * Must be non-null, since getCount and getItem call it directly.
     */
    private List<CourseTestFocusBean> courseRecList;

    private LayoutInflater mInflater;
    private Context mContext;

    public ExaFocusMoreAdapter(List<CourseTestFocusBean> courseRecList, Context mContext) {
        this.courseRecList = courseRecList;
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseRecList.size();
    }

    @Override
    public Object getItem(int i) {
        return courseRecList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflating and child lookups happen only for a fresh row; a recycled view already holds
        // its holder as the tag.
        if (view == null){
            //1初始化holder
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.course_int_more_item,null);
            holder.tvClassType = (TextView) view.findViewById(R.id.tv_class_type);
            holder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
            holder.tvCourseStatus = (TextView) view.findViewById(R.id.tv_course_status);
            holder.tvStudyClassSum = (TextView) view.findViewById(R.id.tv_study_class_sum);
            holder.tvCourseGradle = (TextView) view.findViewById(R.id.tv_course_gradle);
            holder.ivImageClass = (ImageView) view.findViewById(R.id.iv_image_class);
            holder.courseTeacherName = (TextView) view.findViewById(R.id.course_teacher_name);
            holder.tvClassMoney = (TextView) view.findViewById(R.id.tv_class_money);
            holder.ivRecommend = view.findViewById(R.id.iv_recommend);
            //2拿到convertView后，给它设置一个tag，这个tag就是holder
            view.setTag(holder);
        }else{
            //复用convertView
            holder = (ViewHolder) view.getTag();
        }
        //设置数据绑定
        CourseTestFocusBean courseRecModel = courseRecList.get(i);
        if (courseRecModel.getType() == 1){
            holder.tvClassType.setText("直播课");
            holder.tvClassType.setSelected(false);
        }else{
            holder.tvClassType.setText("录播课");
            holder.tvClassType.setSelected(true);
        }
        // A non-zero recommend flag shows the badge; 0 hides it.
        if (courseRecModel.getRecommend() != 0){
            holder.ivRecommend.setVisibility(View.VISIBLE);
        }else{
            holder.ivRecommend.setVisibility(View.GONE);
        }
        holder.tvClassName.setText(courseRecModel.getTitle());
        // The status text is the same fixed string for every row.
        holder.tvCourseStatus.setText("开课10分钟喽");
        holder.tvStudyClassSum.setText(courseRecModel.getSales()+"人报名");
        holder.tvCourseGradle.setText(courseRecModel.getClass_name());
        // Uses the plain image loader with the bean's image field, not the circular avatar load
        // used by the other adapters.
        GlideUtil.LoadImg(mContext,holder.ivImageClass,courseRecModel.getImage(),R.mipmap.normal);
        // Name and honor are joined without a space, so user name "teacher" with honor "senior"
        // gives "teacher(senior)".
        holder.courseTeacherName.setText(courseRecModel.getUsername()+"("+courseRecModel.getUser_teacher_honor()+")");
        holder.tvClassMoney.setText("￥"+courseRecModel.getPrice());
        return view;
    }
    /**
     * Caches a row's child views so a recycled row is rebound without further lookups.
     */
    public class ViewHolder{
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
