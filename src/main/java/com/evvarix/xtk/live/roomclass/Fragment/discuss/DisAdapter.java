/*
 * Feeds a ListView with discussion messages from a DisBean list held by reference. getView
 * inflates a toast_style row only when no recycled view is offered, caches its three TextViews in
 * a ViewHolder stored as the row's tag, then fills nickname and content and shows the identity
 * mark when the bean reports a lecturer. setDatas swaps the list and asks the ListView to redraw.
 */
package com.evvarix.xtk.live.roomclass.Fragment.discuss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvarix.trtclibrary.Bean.DisBean;
import com.evvarix.xtk.R;

import java.util.List;

/**
 * 课堂讨论列表: one row per chat message with the sender's name, a lecturer mark for the teacher,
 * and the text. Rows use the classroom's message toast layout.
 */
public class DisAdapter extends BaseAdapter {
    /**
     * Kept as passed, not copied, so changes made to the list elsewhere appear after the next
     * redraw.
     */
    private List<DisBean> mList;
    private LayoutInflater mInflater;

    public DisAdapter(List<DisBean> mList, Context context) {
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<DisBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView simply shows nothing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.toast_style, viewGroup, false);
            holder.tvIdentity = (TextView) convertView.findViewById(R.id.tv_identity);
            holder.tvNickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DisBean bean = mList.get(i);
        holder.tvNickname.setText(bean.getNickName());
        holder.tvContent.setText(bean.getConent());
        // Set on every bind, not only at inflation, because a recycled row may still carry the
        // previous sender's lecturer mark.
        holder.tvIdentity.setVisibility(bean.isLecturer() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private class ViewHolder {
        TextView tvIdentity, tvNickname, tvContent;
    }
}
