/*
 * ListView adapter over syllabus beans that shows each item's name, or its index when the name is
 * empty, an optional one-character suffix badge, and a check mark on the row at currentPos.
 * setCurrentPos moves the mark and redraws all rows. Rows reuse views through a ViewHolder stored
 * in the view's tag.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;

import java.util.List;

public class TextBookAdapter extends BaseAdapter{

    /**
     * Row to mark; starts at 0, so the first row is marked until setCurrentPos is called.
     */
    private int currentPos;

    private int type;

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
        notifyDataSetChanged();
    }

    private List<SyllabusTreeBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    public TextBookAdapter(List<SyllabusTreeBean> data, Context context, int type){
        this.mData=data;
        this.mContext=context;
        this.type=type;
        this.mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData==null? 0:mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData==null? null:mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; reused rows get the holder back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tea_textbook_item, null);
            holder.ivCheckitem = (ImageView) convertView.findViewById(R.id.iv_check_item);
            holder.tvTextbook = (TextView) convertView.findViewById(R.id.tv_textbook);
            holder.tvAfter = (TextView)convertView.findViewById(R.id.tv_after);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = mData.get(position).getName();
        // Falls back to the index when the name is null or empty.
        if (name == null||name.length()==0)
            name = mData.get(position).getIndex();
        holder.tvTextbook.setText(name);

        String after = mData.get(position).getSuffix();
        if (after != null&&after.length()>0){
            // This local boolean shadows the field; it picks the badge background by whether the
            // suffix contains the character checked here.
            boolean type =after.contains("下");
            if (type){
                holder.tvAfter.setBackground(mContext.getResources().getDrawable((R.drawable.tea_course_unit_selector)));
            }else {
                holder.tvAfter.setBackground(mContext.getResources().getDrawable((R.drawable.stu_course_unit_selector)));
            }

            // Only the first character is shown, so a suffix "AB" displays "A".
            after = after.substring(0,1);
            holder.tvAfter.setText(after);
            holder.tvAfter.setVisibility(View.VISIBLE);
        }else {
            // A null or empty suffix hides the badge.
            holder.tvAfter.setText(after);
            holder.tvAfter.setVisibility(View.GONE);
        }
        // Both branches set the badge and check mark, so a recycled row never keeps the state of
        // the row it last showed; the selected flag lets the selector drawables change the badge
        // for the current row.
        if (position == currentPos){
                holder.tvAfter.setSelected(true);
                holder.ivCheckitem.setVisibility(View.VISIBLE);
        } else {
                holder.tvAfter.setSelected(false);
                holder.ivCheckitem.setVisibility(View.GONE);
        }
        return convertView;
    }


    public class ViewHolder {
        private ImageView ivCheckitem;
        public TextView tvTextbook;
        private TextView tvAfter;
    }
}
