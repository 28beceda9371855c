/*
 * Shows courses as RecyclerView rows. Each TeaClassBean's status and living time fill a status
 * label and time text, alongside a price, a live or recorded type badge with its sales count, and
 * a recommend icon. update() appends pages into one list and redraws, and a row tap reports the
 * position and bean to the constructor's listener. The Context used for badge drawables is
 * captured when rows are created, so binding depends on RecyclerView creating a holder before
 * binding it.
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
import com.evvarix.xtk.student.bean.TeaClassBean;

import java.util.ArrayList;
import java.util.List;

public class TeaClassAdapter extends RecyclerView.Adapter<TeaClassAdapter.ViewHolder> {

    private String TAG = getClass().getSimpleName();

    /**
     * Items in display order, created empty and changed only by update().
     */
    private List<TeaClassBean> reserList;
    private OnClickListener onClickListener;
    /**
     * Parent's Context, reset at each onCreateViewHolder and read in onBindViewHolder for the type
     * badge backgrounds.
     */
    private Context mContext;

    public TeaClassAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        reserList = new ArrayList<>();
    }

    /**
     * A null list is ignored. Page 0 with items replaces the list; any other page, or an empty
     * list, appends. For example, 10 items then page 1 with 10 gives 20, and a later page 0 with 5
     * gives 5.
     */
    public void update(List<TeaClassBean> list, int page) {
        if (list != null) {
            if (list.size() != 0 && page == 0) {
                this.reserList.clear();
            }
            this.reserList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.arr_teaclass_introduce_item, viewGroup, false);
        mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        Log.i("bbbbbbb", "" + position);
        TeaClassBean teacherBean = reserList.get(position);
        viewHolder.tvClassName.setText(teacherBean.getTitle());
        int status = teacherBean.getStatus();
        // Status 1 is sign-up, 2 live and 3 ended. Any other value hides the status label and
        // shows the planned start time.
        if (status == 1) {
            viewHolder.tvClassStatus.setVisibility(View.VISIBLE);
            viewHolder.tvClassStatus.setText("报名中");
            String time = teacherBean.getLiving_time();
            // A living time of exactly "0秒" (zero seconds) shows a waiting, teacher-late message
            // instead of the countdown; an empty time falls to the else branch.
            if (!TextUtils.isEmpty(time) && time.equals("0秒")) {
                viewHolder.tvClaseTime.setText("待开播，老师已迟到");
            } else {
                viewHolder.tvClaseTime.setText(teacherBean.getLiving_time() + "后开播");
            }
        } else if (status == 2) {
            viewHolder.tvClassStatus.setVisibility(View.VISIBLE);
            viewHolder.tvClassStatus.setText("直播中");
            // While live, the living time is shown as minutes since the start, so 12 gives
            // "开播12分钟".
            viewHolder.tvClaseTime.setText("开播" + teacherBean.getLiving_time() + "分钟");
        } else if (status == 3) {
            viewHolder.tvClassStatus.setText("直播结束");
            viewHolder.tvClaseTime.setText(teacherBean.getPlan_starttime());
            viewHolder.tvClassStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvClassStatus.setVisibility(View.GONE);
            viewHolder.tvClaseTime.setText(teacherBean.getPlan_starttime());
        }
        viewHolder.tvClassMoney.setText("¥" + teacherBean.getPrice());
        // Type 1 is a live course: the time is shown and the count is labelled as sign-ups. Any
        // other type is recorded: the time is hidden and the count is labelled as purchases. This
        // runs after the status block, so it decides whether the time set above is seen.
        int type = teacherBean.getType();
        if (type == 1) {
            viewHolder.tvClaseTime.setVisibility(View.VISIBLE);
            viewHolder.tvStudyClassSum.setText(teacherBean.getSales() + "人报名");
            viewHolder.tvClassType.setText("直播课");
            viewHolder.tvClassType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.recommended_spare_bg_shape));
        } else {
            viewHolder.tvClaseTime.setVisibility(View.GONE);
            viewHolder.tvStudyClassSum.setText(teacherBean.getSales() + "人购买");
            viewHolder.tvClassType.setText("录播课");
            viewHolder.tvClassType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.super_teacher_bg_shape));
        }
        // Any non-zero recommend value shows the icon.
        if (teacherBean.getRecommend() != 0) {
            viewHolder.ivRecommend.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return reserList == null ? 0 : reserList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvClassStatus;//直播状态
        public TextView tvClassName;//课程名字
        public TextView tvClassType;//课程类型（直播课或录播课）
        public TextView tvClaseTime;//直播开始时间
        public TextView tvClassMoney;//课程价格
        public ImageView ivRecommend;//直播间推荐logo
        private TextView tvStudyClassSum;//报名或购买课的人数

        public ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            tvClassStatus = itemView.findViewById(R.id.tv_class_status);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvClassType = itemView.findViewById(R.id.tv_class_type);
            tvClaseTime = itemView.findViewById(R.id.tv_clase_time);
            tvClassMoney = itemView.findViewById(R.id.tv_class_money);
            ivRecommend = itemView.findViewById(R.id.iv_recommend);
            tvStudyClassSum = itemView.findViewById(R.id.tv_study_class_sum);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps on holders that have no adapter position are dropped. Otherwise the current
            // position and the item at that position are passed on.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onClickListener.onClick(getAdapterPosition(), reserList.get(getAdapterPosition()));
            }
        }
    }

    public interface OnClickListener {
        void onClick(int position, TeaClassBean teaClassBean);
    }

}
