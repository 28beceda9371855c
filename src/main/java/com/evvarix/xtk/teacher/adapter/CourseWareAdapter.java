/*
 * Lists courseware items, each showing its title and download count, from a single list that
 * update either replaces or extends. Every row uses the teacher_item_courseware layout, and a tap
 * reports the row's position together with its bean.
 */
package com.evvarix.xtk.teacher.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.CourseWareBean;

import java.util.ArrayList;
import java.util.List;

public class CourseWareAdapter extends RecyclerView.Adapter<CourseWareAdapter.ViewHolder> {

    private String TAG = getClass().getSimpleName();

    private OnClickListener onClickListener;
    public interface OnClickListener {
        void onClick(int position, CourseWareBean courseWareBean);
    }

    private List<CourseWareBean> list;

    public CourseWareAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    /**
     * Same rule as the course adapter. Type 0 with a non-empty list replaces the rows, and any
     * other type appends. An empty list with type 0 keeps the existing rows, and null does
     * nothing.
     */
    public void update(List<CourseWareBean> lists, int type)
    {
        if (lists != null) {
            if (lists.size() != 0) {
                if (type == 0) {
                    list.clear();
                }
            }
            list.addAll(lists);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.teacher_item_courseware, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb", i+"");

        CourseWareBean courseWareBean = list.get(i);

        viewHolder.name.setText(courseWareBean.getTitle());
        // Shows the download count followed by "人下载", e.g. 37 gives "37人下载".
        viewHolder.times.setText(courseWareBean.getDownload_num()+"人下载");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView type;
        TextView name;
        TextView times;

        ViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            icon = itemView.findViewById(R.id.icon);
            type = itemView.findViewById(R.id.type);
            name = itemView.findViewById(R.id.name);
            times = itemView.findViewById(R.id.times);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Position is checked against NO_POSITION, which getAdapterPosition returns while the
            // row has no current place in the data, such as between notifyDataSetChanged and the
            // next layout; without the check, list.get(-1) would throw.
            int position = getAdapterPosition();
            if (null != onClickListener && position != RecyclerView.NO_POSITION) {
                onClickListener.onClick(position, list.get(position));
            }
        }
    }
}
