/*
 * Feeds a list view from a list of CoursewareUploadBean. Rows are recycled through a ViewHolder
 * stored in the view's tag, and each delete tap is forwarded through OnClickDelListener with the
 * row index.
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
import com.evvarix.xtk.teacher.Bean.CoursewareUploadBean;

import java.util.List;

/**
 * The files picked for upload on the create-class screens, one row each with its name and a
 * delete icon. The delete icon reports the row's position; the owner removes the item and
 * refreshes. Rows use the courseware item layout.
 */
public class FileExhibitionAdapter extends BaseAdapter {
    private List<CoursewareUploadBean> mList;
    private LayoutInflater mInflater;
    /**
     * Optional. Until it is set, taps on the delete icon do nothing.
     */
    private OnClickDelListener onClickDelListener;

    public FileExhibitionAdapter(List<CoursewareUploadBean> mList, Context context) {
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnClickDelListener(OnClickDelListener onClickDelListener) {
        this.onClickDelListener = onClickDelListener;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift after removals: after row 0 is deleted, the
        // item that had id 1 now has id 0.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and looked up only when there is no row to reuse. Reused rows get
        // their holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.arr_live_item_courseware, viewGroup, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.name);
            holder.ivDel = (ImageView) convertView.findViewById(R.id.im_dow_file);
            // The layout's icon is swapped for the delete image once, at inflate time, and the
            // swap stays on reuse.
            holder.ivDel.setImageResource(R.mipmap.del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and listener are refreshed on every call because a reused row may show a different
        // item.
        holder.tvName.setText(mList.get(i).getName());
        // A fresh listener is set on each call so the final i always matches the row now shown.
        // For example, a view that earlier showed index 3 and is now reused for index 0 reports 0.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickDelListener != null) {
                    onClickDelListener.onClick(i);
                }
            }
        });
        return convertView;
    }

    public interface OnClickDelListener {
        void onClick(int position);
    }

    private class ViewHolder {
        TextView tvName;
        ImageView ivDel;
    }
}
