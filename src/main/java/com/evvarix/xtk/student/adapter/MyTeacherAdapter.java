/*
 * Lists the user's teachers as cards, each showing class hours, positive ratio, introduction,
 * title, avatar, name, price per class hour and one tag per class name. update stores rows in
 * list, and getList hands out that same list object. onBindViewHolder fills each card, building
 * the tags as new TextViews at bind time. The holder's click handler reads the list at tap time to
 * report the tapped teacher.
 */
package com.evvarix.xtk.student.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.MyTeacherBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的老师
 */
public class MyTeacherAdapter extends RecyclerView.Adapter<MyTeacherAdapter.ViewHolder> {

    private String TAG = getClass().getSimpleName();
    private OnClickListener onClickListener;
    private Context mContext;
    private List<MyTeacherBean> list;

    /**
     * Returns the adapter's own list rather than a copy. Callers that change it must also notify
     * the adapter so the rows stay in step.
     */
    public List<MyTeacherBean> getList() {
        return list;
    }

    public MyTeacherAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    /**
     * list1 must not be null. A success value of 1 appends; any other value replaces the rows when
     * list1 has items, and an empty list1 leaves them unchanged.
     */
    public void update(List<MyTeacherBean> list1, int success) {
        if (1 != success && list1.size() != 0) {
            list.clear();
        }
        list.addAll(list1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_teacher_item, viewGroup, false);
        mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Log.i("bbbbbbb", "" + position);
        MyTeacherBean bean = list.get(position);
        // A class_hour of 12 shows "/ 总课时：12课时", and a positive_ratio of 98 on the next line shows
        // "98%".
        viewHolder.tvCourseTime.setText("/ 总课时：" + bean.getClass_hour() + "课时");
        viewHolder.tvSatisfaction.setText(bean.getPositive_ratio() + "%");
        viewHolder.tvTeacherHonor.setText(bean.getInstruction());
        viewHolder.courseTeacherJobTitle.setText(bean.getHonor_desc());
        GlideUtil.LoadCircleImg(mContext, viewHolder.ivImageClass, bean.getAvatar(), R.mipmap.teacher_yes);
        viewHolder.courseTeacherName.setText(bean.getNickname());
        viewHolder.tvClassMoney.setText("￥" + bean.getClass_price() + "/课时");
        List<String> class_name = bean.getClass_name();
        // A reused holder still holds the previous teacher's tags, so they are removed before new
        // ones are added.
        viewHolder.layoutTeacherGradle.removeAllViews();
        // getClass_name() must not return null, because the loop iterates over it directly. An
        // empty list leaves the tag row empty.
        for (String className : class_name) {
            //创建一个TextView用来显示标签
            TextView textView = new TextView(mContext);
            textView.setText(className);
            //设置标签字体颜色
            textView.setTextColor(mContext.getResources().getColor(R.color.c666666));
            //设置标签背景颜色
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.cF0F0F0));
            // setTextSize(float) takes sp, while the padding below and the margin are in pixels.
            textView.setTextSize(8);
            textView.setPadding(4, 3, 4, 3);
            // The view is added before its layout params are read. Until then getLayoutParams()
            // returns null, and afterwards LinearLayout's default params are present, which makes
            // the cast valid.
            viewHolder.layoutTeacherGradle.addView(textView);
            ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMarginStart(10);
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvCourseTime; // 总课时
        public TextView tvSatisfaction; // 好评率
        public TextView tvTeacherHonor; // 老师简介
        public LinearLayout layoutTeacherGradle; // 年级标签
        public ImageView ivImageClass; // 老师头像
        public TextView courseTeacherName; // 老师姓名
        public TextView courseTeacherJobTitle; // 职称
        public TextView tvClassMoney; // 课程价格

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            tvCourseTime = itemView.findViewById(R.id.tv_course_time);
            tvSatisfaction = itemView.findViewById(R.id.tv_satisfaction);
            tvTeacherHonor = itemView.findViewById(R.id.tv_teacher_honor);
            layoutTeacherGradle = itemView.findViewById(R.id.layout_teacher_gradle);
            ivImageClass = itemView.findViewById(R.id.iv_image_class);
            courseTeacherName = itemView.findViewById(R.id.course_teacher_name);
            courseTeacherJobTitle = itemView.findViewById(R.id.course_teacher_job_title);
            tvClassMoney = itemView.findViewById(R.id.tv_class_money);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the position at tap time and skips NO_POSITION (-1), which occurs while the
            // item is being removed, so list.get never receives -1.
            int position = getAdapterPosition();
            if (null != onClickListener && position != RecyclerView.NO_POSITION)
                onClickListener.onClick(position, list.get(position));
        }
    }

    public interface OnClickListener {
        public void onClick(int position, MyTeacherBean courseBean);
    }
}
