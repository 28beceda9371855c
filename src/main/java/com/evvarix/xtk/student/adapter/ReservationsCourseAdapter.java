/*
 * Lists a teacher's bookable course arrangements in a RecyclerView and reports row taps. update
 * gathers pages of ArrangeBean into one adapter-owned list. onBindViewHolder turns each bean into
 * a row with total hours, satisfaction percentage, introduction, grade names, avatar, name with
 * optional honor, and price. The inner ViewHolder reads the adapter's list and listener, so a tap
 * returns the position and its bean, and onCreateViewHolder must run before binding because it
 * sets the context used to load avatars.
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
import com.evvarix.xtk.student.bean.ArrangeBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

//教师预约课程列表
public class ReservationsCourseAdapter extends RecyclerView.Adapter<ReservationsCourseAdapter.ViewHolder> {
    private String TAG = getClass().getSimpleName();
    private OnClickListener onClickListener;
    /**
     * Created empty in the constructor and changed only by update, which appends the given beans
     * with addAll.
     */
    private List<ArrangeBean> reserList;
    private Context mContext;

    public ReservationsCourseAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.reserList = new ArrayList<>();
    }

    /**
     * A null list does nothing. A non-empty list for page 0 clears first, and other pages append,
     * so 5 rows at page 0 plus 5 at page 1 give 10. An empty page 0 keeps the current rows.
     */
    public void update(List<ArrangeBean> arrangeBeanList, int page) {
        if (arrangeBeanList != null) {
            if (arrangeBeanList.size() != 0) {
                if (page == 0) {
                    reserList.clear();
                }
            }
            reserList.addAll(arrangeBeanList);
            notifyDataSetChanged();
        }
    }

    public interface OnClickListener {
        void onClick(int position, ArrangeBean arrangeBean);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reservations_course_item, viewGroup, false);
        mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb", i + "");

        ArrangeBean arrangeBean = reserList.get(i);

        // A class_hour of 20 shows as "总课时：20小时", and a positive_ratio of 95 shows as "95%".
        viewHolder.tvCourseTime.setText("总课时：" + arrangeBean.getClass_hour() + "小时");
        viewHolder.tvSatisfaction.setText(arrangeBean.getPositive_ratio() + "%");
        viewHolder.tvTeacherHonor.setText(arrangeBean.getInstruction());

        List<String> className = arrangeBean.getClass_name();
        // Each grade name is followed by one space, so ["A","B"] becomes "A B " with a trailing
        // space. A null or empty list hides the view instead of showing empty text.
        if (className != null && className.size() > 0) {
            String classcName = "";
            for (int index = 0; index < className.size(); index++) {
                classcName += className.get(index) + " ";
            }
            viewHolder.tvTeacherGradle.setVisibility(View.VISIBLE);
            viewHolder.tvTeacherGradle.setText(classcName + "");
        } else {
            viewHolder.tvTeacherGradle.setVisibility(View.GONE);
        }
        // Loads the avatar as a circle, with normal as the placeholder.
        GlideUtil.LoadCircleImg(mContext, viewHolder.ivImageClass, arrangeBean.getAvatar(), R.mipmap.normal);
        // The name and the honor go to two separate views. The second gets " (H)", with a leading
        // space, when honor H is present, and is set to empty otherwise so recycled rows are
        // cleared.
        if(!TextUtils.isEmpty(arrangeBean.getHonor())){
            viewHolder.courseTeacherName.setText(arrangeBean.getNickname());
            viewHolder.courseTeacherName1.setText("" + " ("+arrangeBean.getHonor()+")");
        }else {
            viewHolder.courseTeacherName.setText(arrangeBean.getNickname());
            viewHolder.courseTeacherName1.setText("" + "");
        }
        // Puts a full-width yen sign before class_price, for example "￥120".
        viewHolder.tvClassMoney.setText("￥" + arrangeBean.getClass_price());
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvCourseTime;
        public TextView tvSatisfaction;
        public TextView tvTeacherHonor;
        public TextView tvTeacherGradle;
        public ImageView ivImageClass;
        public TextView courseTeacherName;
        public TextView courseTeacherName1;
        public TextView tvClassMoney;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());

            tvCourseTime = itemView.findViewById(R.id.tv_course_time);
            tvSatisfaction = itemView.findViewById(R.id.tv_satisfaction);
            tvTeacherHonor = itemView.findViewById(R.id.tv_teacher_honor);
            tvTeacherGradle = itemView.findViewById(R.id.tv_teacher_gradle);
            ivImageClass = itemView.findViewById(R.id.iv_image_class);
            courseTeacherName = itemView.findViewById(R.id.course_teacher_name);
            courseTeacherName1 = itemView.findViewById(R.id.course_teacher_name_1);

            tvClassMoney = itemView.findViewById(R.id.tv_class_money);

            // The whole row is clickable.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Holders without an adapter position are skipped, so reserList.get is never called
            // with NO_POSITION.
            int position = getAdapterPosition();
            if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                onClickListener.onClick(position, reserList.get(position));
            }
        }

    }


    @Override
    public int getItemCount() {
        return reserList == null ? 0 : reserList.size();
    }

}
