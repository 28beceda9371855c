/*
 * Lists a teacher's experience entries, each with a description and a month range built from its
 * start and end strings. update always replaces the whole list, and a tap reports the position
 * with its entry.
 */
package com.evvarix.xtk.teacher.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.ExpBean;

import java.util.ArrayList;
import java.util.List;

public class ExpAdapter extends RecyclerView.Adapter<ExpAdapter.ViewHolder> {
    private String TAG = getClass().getSimpleName();

    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position, ExpBean expBean);
    }

    private List<ExpBean> list;

    public ExpAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    /**
     * Always clears before adding, so this replaces the rows rather than paging them. lists must
     * not be null, because addAll is called on it directly.
     */
    public void update(List<ExpBean> lists)
    {

            list.clear();

            list.addAll(lists);
            notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.teachder_honor_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb", i+"");

        viewHolder.name.setText(list.get(i).getDesc());
        // Start and end must be non-null, since replace is called on them without a check.
        String starttime = list.get(i).getStarttime();
        String endtime = list.get(i).getEndtime();

        // Every "-" becomes "年", and "月" is appended below, so "2015-09" shows as "2015年09月".
        starttime = starttime.replace("-","年");
        endtime = endtime.replace("-","年");

        // An end of "至今" gets no month suffix, giving "2015年09月 - 至今"; any other end gives e.g.
        // "2015年09月 - 2018年06月".
        if (endtime.equals("至今")){
            viewHolder.times.setText(starttime + "月 - " + endtime);
        }else {
            viewHolder.times.setText(starttime + "月 - " + endtime + "月");
        }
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
            // Guards against NO_POSITION in the same way as the courseware adapter, so list.get is
            // never called with -1.
            int position = getAdapterPosition();
            if (null != onClickListener && position != RecyclerView.NO_POSITION) {
                onClickListener.onClick(position, list.get(position));
            }
        }
    }
}
