/*
 * Backs a RecyclerView list of TeaSeriesClassBean lessons using the same row layout as
 * TeaSeriesAdapter. Each row shows only the title and a fixed recorded-lesson label, and price and
 * time are hidden. update fills reserList, binding reads it by position, and each inner ViewHolder
 * reads it again on a tap to pass the bean to the OnClickListener supplied in the constructor.
 * mContext is stored when a holder is created and used while binding to load the label background.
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
import com.evvarix.xtk.student.bean.TeaSeriesClassBean;

import java.util.ArrayList;
import java.util.List;

public class TeaSeriesClassAdapter extends RecyclerView.Adapter<TeaSeriesClassAdapter.ViewHolder>{

    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private OnClickListener onClickListener;
    private List<TeaSeriesClassBean> reserList;

    public TeaSeriesClassAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        reserList = new ArrayList<>();
    }

    /**
     * Null does nothing. A non-empty list at offset 0 replaces the rows, and any other offset
     * appends, so 8 rows plus update(four, 8) gives 12. Each call redraws the whole list rather
     * than only the new range.
     */
    public void update(List<TeaSeriesClassBean> list, int offset) {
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.arr_teaclass_introduce_item,viewGroup,false);
        mContext = viewGroup.getContext() ;
        ViewHolder viewHolder = new TeaSeriesClassAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb",""+i) ;
        TeaSeriesClassBean bean = reserList.get(i) ;
        viewHolder.tvClassName.setText(bean.getTitle()) ;
        // Price and time are hidden on every bind. The badge, study-count and status views are
        // left as the layout inflates them.
        viewHolder.tvClassMoney.setVisibility(View.GONE);
        viewHolder.tvClaseTime.setVisibility(View.GONE);
        viewHolder.tvClassType.setText("录播课");
        // mContext is already set here because onCreateViewHolder assigns it before any holder
        // reaches binding.
        viewHolder.tvClassType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.super_teacher_bg_shape));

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

        /**
         * This is an inner, non-static class, so it can reach the adapter's TAG, listener and
         * reserList. It looks up each view once and registers itself as the row's click handler.
         */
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
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // 点击事件，一般直接回调给外部，简单方便
            int position = getAdapterPosition();
            // One condition covers both guards. With no listener there is no callback. NO_POSITION
            // means the row is mid-update, so reserList.get is not called with -1.
            if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                onClickListener.onClick(position, reserList.get(position));
            }
        }
    }

    public interface OnClickListener {
        void onClick(int position, TeaSeriesClassBean data);
    }
}
