/*
 * Shows teaching honours as list rows, each with the entry's description and start time. update
 * swaps in a new set of rows. A tap on a row is passed to the listener given to the constructor,
 * along with the row's position and its HonorBean.
 */
package com.evvarix.xtk.teacher.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.HonorBean;

import java.util.ArrayList;
import java.util.List;

/**
 *教学荣誉    适配器
 */
public class HonorAdapter extends RecyclerView.Adapter<HonorAdapter.ViewHolder>{
    private String TAG = getClass().getSimpleName();
    /**
     * The adapter's own list, created once in the constructor and refilled by update, so outside
     * code never holds this reference.
     */
    private List<HonorBean> list;
    private OnClickListener onClickListener;

    public HonorAdapter(OnClickListener onClickListener) {
        list = new ArrayList<>();
        this.onClickListener = onClickListener;
    }

    /**
     * Clears the rows and then copies the given entries, so passing an empty list empties the
     * view. ArrayList.addAll throws NullPointerException on null, so callers must pass a list.
     */
    public void update(List<HonorBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teachder_honor_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        Log.i("bbbbbbb",""+i);
        holder.name.setText(list.get(i).getDesc());
        holder.times.setText(list.get(i).getStarttime());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView times;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            name = itemView.findViewById(R.id.name);
            times = itemView.findViewById(R.id.times);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the holder is detached from the data or
            // being removed, and list.get(-1) would then throw, so such taps are ignored.
            if (onClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onClickListener.onClick(getAdapterPosition(), list.get(getAdapterPosition()));
            }
        }
    }

    public interface OnClickListener {
        void onClick(int position, HonorBean scoreSort);
    }

}
