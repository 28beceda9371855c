/*
 * Shows student reviews: nickname, text, a combined class and school line, comment time, and an
 * avatar with a default image. Teacher replies are listed in a FlowLayout that is hidden when
 * there are none. A tap on the tv_assess_sum view sends the row's position and StudentAssessBean
 * to the listener as a reply action. showStarSum is a public helper that draws a five-star rating
 * into a given LinearLayout using the saved context.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.ReplyBean;
import com.evvarix.xtk.teacher.Bean.StudentAssessBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生评价  适配器
 */
public class StudentAssessAdapter extends RecyclerView.Adapter<StudentAssessAdapter.ViewHolder> {
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    private List<StudentAssessBean> list;
    private OnClickListener onClickListener;

    public StudentAssessAdapter(OnClickListener onClickListener) {
        list = new ArrayList<>();
        this.onClickListener = onClickListener;
    }

    /**
     * A null list is ignored. Old rows are cleared only when the new list is non-empty. So if 3
     * rows are showing, update with an empty list keeps all 3, and notifyDataSetChanged still
     * runs.
     */
    public void update(List<StudentAssessBean> list, int status) {
        if(list != null){
            if(list.size()!= 0){
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stu_ass_item, viewGroup, false);
        // Saved for Glide, for inflating replies and for showStarSum, which all need a context.
        mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Log.i("bbbbbbb", "" + i);
        StudentAssessBean data = list.get(i);
        holder.name.setText(data.getNickname());
        holder.tvContent.setText(data.getContent());
        /**年级 学校*/
        String gradle = data.getClass_name();
        String school = data.getSchool();
        // Builds the line from whichever parts are present. Both empty gives "", one empty gives
        // the other alone, and "A" with "B" gives "A B". The empty case still calls setText so a
        // recycled view drops its old text.
        if(TextUtils.isEmpty(gradle) && TextUtils.isEmpty(school)){
            holder.tvGradle.setText("");
        }else if(TextUtils.isEmpty(gradle)){
            holder.tvGradle.setText(school);
        }else if(TextUtils.isEmpty(school)){
            holder.tvGradle.setText(gradle);
        }else{
            holder.tvGradle.setText(gradle+" "+school);
        }

        holder.tvAssessTime.setText(data.getComment_time());

        // With an avatar URL, GlideUtil loads a circular image with teacher_yes as its default.
        // Without one, Glide.clear first cancels any load still pending on this recycled
        // ImageView, so an earlier row's image cannot replace the default afterwards.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            GlideUtil.LoadCircleImg(mContext,holder.icon, data.getAvatar(), R.mipmap.teacher_yes);
        } else {
            Glide.clear(holder.icon);
            holder.icon.setImageResource(R.mipmap.teacher_yes);
        }
        List<ReplyBean> replyBeanList = data.getReply();
        // The reply area is shown only when at least one reply exists. Otherwise it is set to
        // GONE.
        if (replyBeanList != null && replyBeanList.size() > 0) {
            //设置教师回复信息
           initDate(replyBeanList,holder.hotflowLayout);
            holder.hotflowLayout.setVisibility(View.VISIBLE);
        } else {
            holder.hotflowLayout.setVisibility(View.GONE);
        }


    }
    /**
     * Clears the FlowLayout first because holders are recycled and would otherwise keep the
     * previous row's replies. Then it inflates one stu_ass_item_reply view per ReplyBean, in list
     * order.
     */
    private void initDate(List<ReplyBean> mlist, FlowLayout hotflowLayout) {
        LogUtils.e(TAG, " initDate  ----- :: ");
        if (mlist != null) {
            hotflowLayout.removeAllViews();

            for (int i = 0; i < mlist.size(); i++) {
                View mView =  LayoutInflater.from(mContext).inflate(R.layout.stu_ass_item_reply,
                        hotflowLayout, false);
                TextView tvTeaName = (TextView) mView.findViewById(R.id.tv_tea_name);
                TextView tvReply = (TextView) mView.findViewById(R.id.tv_reply);

                // A full-width colon is appended after the teacher's name, before the reply text.
                tvTeaName.setText(mlist.get(i).getNickname()+"：");
                tvReply.setText(mlist.get(i).getContent());
                hotflowLayout.addView(mView);
            }

        }
    }
    /**设置几星*/
    public void showStarSum( int lightenUpSum,LinearLayout linAllStar){
        // Old stars are removed so repeated calls on the same layout do not pile up beyond five.
        linAllStar.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView image = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(params);
            // Lights the first lightenUpSum stars. For 3, stars 1 to 3 are lit and 4 to 5 are not.
            // Zero or less lights none, and 5 or more lights all five.
            if (i + 1 <= lightenUpSum) {
                image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.star_icon));
            } else {
                image.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.un_star_icon));
            }
            linAllStar.addView(image);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView name,tvGradle,tvContent,tvAssessTime,tvAssessSum;
        LinearLayout linAllStar;
        FlowLayout hotflowLayout;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            icon = itemView.findViewById(R.id.iv_image);
            linAllStar = itemView.findViewById(R.id.lin_all_star);
            name = itemView.findViewById(R.id.tv_name);
            tvGradle = itemView.findViewById(R.id.tv_gradle);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvAssessTime = itemView.findViewById(R.id.tv_assess_time);
            tvAssessSum = itemView.findViewById(R.id.tv_assess_sum);
            hotflowLayout = itemView.findViewById(R.id.id_flowlayouthot);

            // Only this view gets the click handler, so the switch below meets only this id.
            tvAssessSum.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_assess_sum://回复
                    if (onClickListener != null) {
                        onClickListener.onClick(getAdapterPosition(), list.get(getAdapterPosition()));
                    }
                    break;
                default:
                    break;
            }

        }
    }

    public interface OnClickListener {
        void onClick(int position, StudentAssessBean assess);
    }

}
