/*
 * Shows a paged list of online teachers in a RecyclerView and reports taps to an OnItemListener.
 * Pages arrive through update, which either replaces or appends to the backing list. The
 * RecyclerView then asks for holders, which bind themselves through ButterKnife, and
 * onBindViewHolder fills each row from one OnLineTeacherBean. The inner ViewHolder reads the
 * adapter's list and listener directly, so a tap returns the bean at the holder's current position
 * plus a type code.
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
import butterknife.OnClick;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.Course;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OnLineTeacherMoreAdapter extends RecyclerView.Adapter<OnLineTeacherMoreAdapter.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    /**
     * May be null, in which case clicks are ignored. It can be replaced at any time through
     * setOnItemListener.
     */
    public OnItemListener onItemListener;
    /**
     * Owned by the adapter: created empty and changed only by update. update adds the caller's
     * beans to it with addAll, so the caller's list object is not kept.
     */
    private List<OnLineTeacherBean> onlineTeaLis;
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder exists.
     * onBindViewHolder depends on that order.
     */
    Context context;


    public OnLineTeacherMoreAdapter(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
        onlineTeaLis = new ArrayList<>();
    }

    /**
     * A null list is ignored and no refresh happens. A non-empty list for page 0 replaces the
     * contents, and any other page appends. For example, page 0 with 10 teachers leaves 10 rows,
     * then page 1 with 10 more leaves 20. An empty list, even for page 0, keeps the old rows and
     * only triggers a refresh.
     */
    public void update(List<OnLineTeacherBean> onlineTeacherBeans, int page) {
        if (onlineTeacherBeans != null) {
            if (onlineTeacherBeans.size() != 0) {
                if (page == 0) {
                    onlineTeaLis.clear();
                }
            }
            onlineTeaLis.addAll(onlineTeacherBeans);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_tea_item,viewGroup,false);

        this.context=viewGroup.getContext();

        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // i comes from the RecyclerView and stays below getItemCount, so this get is in range.
        OnLineTeacherBean onLineTeacherBean = onlineTeaLis.get(i);
        // Loads the avatar as a circle, showing teacher_yes as the placeholder image.
        GlideUtil.LoadCircleImg(context,viewHolder.ivImageOnlneTeacher,onLineTeacherBean.getAvatar(),R.mipmap.teacher_yes);
        viewHolder.tvTeacherName.setText(onLineTeacherBean.getNickname());
        viewHolder.tvTeacherTitle.setText(onLineTeacherBean.getHonor_desc());
        viewHolder.tvTeacherIntroduce.setText(onLineTeacherBean.getInstruction());

        //老师课程价格
        String classPrice = onLineTeacherBean.getClass_price();
       // Both branches set the text, so a recycled row never keeps another teacher's price. A
       // price of "50" shows as "¥50", and an empty or null price shows nothing.
       if(!TextUtils.isEmpty(classPrice)){viewHolder.classPrice.setText("¥"+classPrice);}else{viewHolder.classPrice.setText("");}

        //课程信息
        Course course = onLineTeacherBean.getCourse();

        //老师直播课程信息
        if(course!=null && !TextUtils.isEmpty(course.getTitle())){
            // The live strip shows only when the teacher has a course with a non-empty title.
            // Visibility is set in both branches for the same recycling reason. Sales of 12 show
            // as "12人".
            viewHolder.relLiveDetails.setVisibility(View.VISIBLE);
            viewHolder.classType.setText(course.getTitle());
            viewHolder.teacherClassLookSum.setText(course.getSales()+"人");
        }else {
            viewHolder.relLiveDetails.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return onlineTeaLis==null?0:onlineTeaLis.size();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * type is 1 for a tap on the avatar, name, title or introduction, and 2 for a tap on the live
     * course strip. position is the adapter position at the moment of the tap.
     */
    public interface OnItemListener{
        void onItemClick(int type,OnLineTeacherBean onLineTeacherBean, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.tv_teacher_name)
            TextView tvTeacherName;
            @BindView(R.id.tv_teacher_title)
            TextView tvTeacherTitle;
            @BindView(R.id.tv_teacher_introduce)
            TextView tvTeacherIntroduce;
            @BindView(R.id.teacher_class_status)
            TextView teacherClassStatus;
            @BindView(R.id.class_type)
            TextView classType;
            @BindView(R.id.item)
            View layout_parent;
            @BindView(R.id.iv_image_onlne_teacher)
            ImageView ivImageOnlneTeacher;
            @BindView(R.id.teacher_class_look_status)
            TextView teacherClassLookStatus;
            @BindView(R.id.teacher_class_look_sum)
            TextView teacherClassLookSum;
            @BindView(R.id.rel_live_details)
            RelativeLayout relLiveDetails;
            @BindView(R.id.class_price)
            TextView  classPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and attaches the click handlers through
            // OnLineTeacherMoreAdapter$ViewHolder_ViewBinding. If online_tea_item lacks one of the
            // ids, this call fails.
            ButterKnife.bind(this,itemView);
        }

        @Override
        @OnClick({R.id.tv_teacher_name,R.id.iv_image_onlne_teacher,R.id.tv_teacher_title,R.id.tv_teacher_introduce,R.id.rel_live_details})
        public void onClick(View view) {
            // A holder that is being removed or not yet laid out has no position. Reading the list
            // with it would be out of range, so the tap is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_image_onlne_teacher:
                case R.id.tv_teacher_name:
                case R.id.tv_teacher_title:
                case R.id.tv_teacher_introduce:
                    if (onItemListener != null) {
                        onItemListener.onItemClick(1,onlineTeaLis.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
                case R.id.rel_live_details:
                    if (onItemListener != null) {
                        onItemListener.onItemClick(2,onlineTeaLis.get(getAdapterPosition()), getAdapterPosition());
                    }
                    break;
            }
        }
    }
}
