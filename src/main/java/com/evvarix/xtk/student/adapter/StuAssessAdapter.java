/*
 * Shows a list of evaluation entries, one row each. A row carries the nickname, content, time, an
 * optional class name, a round avatar and a flow of reply lines, and when replyType is 2 it also
 * shows a five-star row and a reply-count view. update() fills the single internal list page by
 * page and stores the replyType that every later bind reads. mContext is captured in
 * onCreateViewHolder and reused by initDate and showStarSum, so those helpers rely on a holder
 * having been created first. Taps on the reply-count view are passed to the OnClickListener with
 * the adapter position and the bean at that position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.EvaluateBean;
import com.evvarix.xtk.student.bean.ReplyBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class StuAssessAdapter extends RecyclerView.Adapter<StuAssessAdapter.ViewHolder> {
    private List<EvaluateBean> list;
    private OnClickListener onClickListener;
    private Context mContext;
    private String TAG = getClass().getSimpleName();
    /**
     * Set only by update() and read on every bind. The value 2 turns on the star row and the
     * reply-count view, and any other value hides the star row as INVISIBLE, so it keeps its
     * space.
     */
    private int replyType;

    public StuAssessAdapter( OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }
    /**
     * A null list is ignored, and replyType is then left unchanged. Page 0 with a non-empty list
     * replaces the rows, while any other page appends to them. Page 0 with an empty list keeps the
     * old rows. For example, with 10 rows, update(5 items, 1, 2) gives 15 rows, and update(empty,
     * 0, 2) still leaves 15.
     */
    public void update(List<EvaluateBean> list, int page, int replyType) {
        if (list != null) {
            if (list.size() != 0) {
                if (page==0){
                    this.list.clear();
                }
            }
            this.list.addAll(list);
            this.replyType=replyType;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stu_ass_item, viewGroup, false);
         // Stored for the whole adapter, because initDate and showStarSum inflate and build views
         // with it outside this method.
         mContext = viewGroup.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i("bbbbbbb", "" + position);
        EvaluateBean courseWareBean = list.get(position);
        holder.name.setText(courseWareBean.getNickname());
        holder.tvContent.setText(courseWareBean.getContent());
        holder.tvAssessTime.setText(courseWareBean.getCreated_at());
        String className = courseWareBean.getClsss_name();
        if (TextUtils.isEmpty(className)) {
            holder.tvGradle.setVisibility(View.GONE);
        } else {
            holder.tvGradle.setVisibility(View.VISIBLE);
            holder.tvGradle.setText(className);
        }
        GlideUtil.LoadCircleImg(mContext, holder.icon, courseWareBean.getAvatar(), R.mipmap.teacher_yes);
        List<ReplyBean> replyBeanList = courseWareBean.getReply();

        // With type 2, a star count of 0 or less hides the star row, and the reply-count view
        // appears only when at least one reply exists.
        if (replyType==2){
            int star = courseWareBean.getStar();

            if (star>0){
                holder.linAllStar.setVisibility(View.VISIBLE);
                showStarSum(star,holder.linAllStar);
            }else {
                holder.linAllStar.setVisibility(View.GONE);
            }
            if (replyBeanList!=null&&replyBeanList.size()>0){
                holder.tvAssessSum.setVisibility(View.VISIBLE);
            }else {
                holder.tvAssessSum.setVisibility(View.GONE);
            }
        }else {
            holder.linAllStar.setVisibility(View.INVISIBLE);
        }
        // Replies are rebuilt on each bind because the holder may be recycled from another row. An
        // empty or null reply list hides the flow layout.
        if (replyBeanList!=null&&replyBeanList.size()>0){
            initDate(replyBeanList, holder.hotflowLayout);
            holder.hotflowLayout.setVisibility(View.VISIBLE);
        }else {
            holder.hotflowLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 回复
     * @param mlist
     * @param hotflowLayout
     */
    private void initDate(List<ReplyBean> mlist, FlowLayout hotflowLayout) {
        LogUtils.e(TAG, " initDate  ----- :: "  );
            if (mlist != null) {
                // Clearing first stops reply views from an earlier bind of a recycled holder from
                // piling up.
                hotflowLayout.removeAllViews();
                for (int i = 0; i < mlist.size(); i++) {
                    {
                        View view= LayoutInflater.from(mContext).inflate(R.layout.stu_ass_item_reply,hotflowLayout, false);
                        TextView tvTeaName=view .findViewById(R.id.tv_tea_name);
                        TextView tvReply=view .findViewById(R.id.tv_reply);
                        // Each reply becomes one inflated view that shows the nickname followed by
                        // a full-width colon, then the content.
                        tvTeaName.setText(mlist.get(i).getNickname()+"：");
                        tvReply.setText(mlist.get(i).getContent());
                        hotflowLayout.addView(view);
                    }
                }
        }
    }

    /**
     * Always builds five images and lights the first lightenUpSum of them. For example, 3 lights i
     * = 0, 1, 2 (because i + 1 <= 3) and leaves i = 3, 4 unlit. Any value of 5 or more lights all
     * five, and 0 or less lights none.
     */
    public void showStarSum(int lightenUpSum, LinearLayout linAllStar) {
        // Clears the star images left by an earlier bind, so a recycled row never ends up with
        // more than five.
        linAllStar.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView image = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            image.setLayoutParams(layoutParams);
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
        // The constructor always creates the list and update() only adds to it, so this normally
        // returns its size.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up all row views once. Only the reply-count view gets a click listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView name, tvGradle, tvContent, tvAssessTime,tvAssessSum;
        LinearLayout linAllStar;
        FlowLayout hotflowLayout;
        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            icon = itemView.findViewById(R.id.iv_image);
            linAllStar = itemView.findViewById(R.id.lin_all_star);
            name = itemView.findViewById(R.id.tv_name);
            tvGradle = itemView.findViewById(R.id.tv_gradle);
            tvContent=itemView.findViewById(R.id.tv_content);
            tvAssessTime = itemView.findViewById(R.id.tv_assess_time);
            tvAssessSum = itemView.findViewById(R.id.tv_assess_sum);
            hotflowLayout=(FlowLayout)itemView.findViewById(R.id.id_flowlayouthot);

            tvAssessSum.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_assess_sum:
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the item is removed or a layout is pending,
                    // and this check keeps list.get from being called with -1.
                    if (onClickListener!=null && position != RecyclerView.NO_POSITION){
                        onClickListener.onClick(position,list.get(position));
                    }
                    break;

            }
        }
    }

    /**
     * Callback for taps on the reply-count view. It receives the position and the bean held at
     * that position.
     */
    public interface OnClickListener{
        void onClick(int position, EvaluateBean evaluateBean);
    }






}
