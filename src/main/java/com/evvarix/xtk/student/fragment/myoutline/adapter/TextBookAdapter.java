/*
 * Lists the textbooks of a syllabus tree by name and marks one row, the one at currentPos, with a
 * check image. setCurrentPos moves the mark and triggers a rebind, while setList only swaps the
 * backing list.
 */
package com.evvarix.xtk.student.fragment.myoutline.adapter;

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

public class TextBookAdapter extends BaseAdapter {

    private List<SyllabusTreeBean> mData = null;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts at 0, so the first row is checked until setCurrentPos is called; a value outside the
     * list marks no row.
     */
    private int currentPos;


    public TextBookAdapter(List<SyllabusTreeBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Leaves mData null, so getCount returns 0 until setList supplies data.
     */
    public TextBookAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the view; call setCurrentPos or notifyDataSetChanged afterwards for the new
     * list to show.
     */
    public void setList(List<SyllabusTreeBean> mData) {
        this.mData = mData;
    }

    public void setCurrentPos(int position) {
        currentPos = position;
        notifyDataSetChanged();
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.textbook_item, null);
            holder.ivCheckitem = (ImageView) convertView
                    .findViewById(R.id.iv_check_item);
            holder.tvTextbook = (TextView) convertView
                    .findViewById(R.id.tv_textbook);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTextbook.setText(mData.get(position).getName());

        // Visibility is set in both branches because a recycled row may still show the check from
        // an earlier position.
        if (position == currentPos) {
            holder.ivCheckitem.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheckitem.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView tvTextbook;
        private ImageView ivCheckitem;
    }
}
