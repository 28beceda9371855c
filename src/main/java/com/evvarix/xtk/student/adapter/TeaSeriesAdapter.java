/*
 * Backs a RecyclerView list of SeriesBean course packs, filling each row with the title, price,
 * sales count, a type label and a recommend badge. The adapter owns reserList. update replaces or
 * appends to it and redraws the whole list, onBindViewHolder reads it by position, and each
 * ViewHolder reads it again on a tap to hand the clicked bean to the OnClickListener given at
 * construction. mContext is captured in onCreateViewHolder and used during binding, which works
 * because RecyclerView creates a holder before it binds it.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.SeriesBean;

import java.util.ArrayList;
import java.util.List;

public class TeaSeriesAdapter extends RecyclerView.Adapter<TeaSeriesAdapter.ViewHolder>{

    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private OnClickListener onClickListener;
    private List<SeriesBean> reserList;

    public TeaSeriesAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        reserList = new ArrayList<>();
    }

    /**
     * Null input changes nothing. A non-empty list with offset 0 replaces the rows, and any other
     * offset appends. For example, with 10 rows, update(five, 0) leaves 5 rows and update(five,
     * 10) leaves 15. An empty list at offset 0 keeps the old rows but still triggers a redraw.
     */
    public void update(List<SeriesBean> list, int offset) {
        if (list != null) {
            if (list.size() != 0 && offset == 0) {
                reserList.clear();
            }
            reserList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.arr_teaclass_introduce_item,viewGroup,false);
        mContext = viewGroup.getContext() ;
        ViewHolder viewHolder = new TeaSeriesAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb",""+i) ;
        SeriesBean bean = reserList.get(i) ;
        viewHolder.tvClassName.setText(bean.getTitle()) ;
        viewHolder.tvClassMoney.setText("¥"+bean.getPrice()) ;
        // The time field is hidden on every bind because this row layout also carries fields this
        // list does not use.
        viewHolder.tvClaseTime.setVisibility(View.GONE);
        viewHolder.tvStudyClassSum.setText(bean.getSales()+"人购买");

        // Any type other than "outline", null included, gets the topic-pack label. Calling equals
        // on the literal keeps a null type from throwing.
        if ("outline".equals(bean.getType())){
            viewHolder.tvClassType.setText("教材课包");
        }else {
            viewHolder.tvClassType.setText("专题课包");
        }
        viewHolder.tvClassType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.super_teacher_bg_shape));
        // Both branches set visibility because a recycled holder keeps whatever state the row it
        // showed before had.
        if (bean.getRecommend()!=0){
            viewHolder.ivRecommend.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivRecommend.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return reserList == null ? 0 : reserList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView tvClassStatus;
        public TextView tvClassName;
        public TextView tvClassType;
        public TextView tvClaseTime;
        public TextView tvClassMoney;
        public ImageView ivRecommend;
        private TextView tvStudyClassSum;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG , "itemView id="+itemView.getId());

            tvClassStatus = itemView.findViewById(R.id.tv_class_status);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvClassType = itemView.findViewById(R.id.tv_class_type);
            tvClaseTime = itemView.findViewById(R.id.tv_clase_time);
            tvClassMoney = itemView.findViewById(R.id.tv_class_money);
            ivRecommend = itemView.findViewById(R.id.iv_recommend);
            tvStudyClassSum = itemView.findViewById(R.id.tv_study_class_sum);
            // The holder is its own click listener, so each row's taps go through the onClick
            // below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // 点击事件，一般直接回调给外部，简单方便
            if (onClickListener != null) {
                // getAdapterPosition returns NO_POSITION while the data has changed and layout has
                // not caught up. Returning here keeps reserList.get from being called with -1.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onClickListener.onClick(position, reserList.get(position));
            }
        }
    }

    /**
     * Receives the row index and its SeriesBean. The adapter skips the call when no listener was
     * given.
     */
    public interface OnClickListener {
        void onClick(int position, SeriesBean data);
    }
}
