/*
 * Lists the room's members in a ListView from a RoomUserBean list held by reference. Rows inflate
 * mystudent_item once, cache the image and two TextViews in a ViewHolder tag, and on each bind
 * compare the member's uid with the teacherUid fixed at construction to choose label and icon.
 * setDatas replaces the list and triggers a redraw.
 */
package com.evvarix.xtk.live.roomclass.Fragment.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.live.roomclass.bean.RoomUserBean;

import java.util.List;

/**
 * 课堂成员列表: one row per member in the room with an icon and the nickname; the member whose
 * uid is the teacher's is marked "老师". Rows use the my-students item layout.
 */
public class StudentAdapter extends BaseAdapter {
    private List<RoomUserBean> mList;
    private LayoutInflater mInflater;
    /**
     * Set only in the constructor, so a different teacher needs a new adapter.
     */
    private int teacherUid;

    public StudentAdapter(List<RoomUserBean> mList, Context context, int teacherUid) {
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);
        this.teacherUid = teacherUid;
    }

    public void setDatas(List<RoomUserBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
            convertView = mInflater.inflate(R.layout.mystudent_item, viewGroup, false);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_mystudent_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvGradle = (TextView) convertView.findViewById(R.id.tv_gradle);
            // Hidden once at inflation; recycled rows keep this GONE state, so binding needs no
            // repeat.
            convertView.findViewById(R.id.iv_check_status).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoomUserBean bean = mList.get(i);
        // With teacherUid 1001, a member with uid 1001 gets the "老师" label and teacher icon, while
        // uid 2002 gets an empty label and the student icon.
        boolean isTeacher = bean.getUid() == teacherUid;
        holder.tvName.setText(bean.getNickname());
        // The empty string is written for students so a recycled teacher row does not keep its
        // label.
        holder.tvGradle.setText(isTeacher ? "老师" : "");
        holder.ivImage.setImageResource(isTeacher ? R.mipmap.teacher_icon : R.mipmap.student_icon);
        return convertView;
    }

    private class ViewHolder {
        ImageView ivImage;
        TextView tvName, tvGradle;
    }
}
