/*
 * Binds a list of students to list rows that show the avatar, the nickname and a grade name. The
 * grade name is looked up by the student's class_id in a separate grade list. In mode 1 each row
 * also shows a tick icon. Tapping the icon swaps it and reports the row position and the prior
 * state to a registered listener; the screen's listener flips the student's check flag, so later
 * binds and readers see the new state. Either list can be replaced, and each replacement triggers
 * a redraw.
 */
package com.evvarix.xtk.teacher.mystuent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.GradleBean;
import com.evvarix.xtk.teacher.Bean.StudentBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的学生adapter
 */

public class MyStudentAdapter extends BaseAdapter {

    private List<StudentBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Display mode, fixed at construction. Only 1 shows and wires the tick icon; any other value
     * hides it.
     */
    private int type;
    /**
     * May be null, in which case every grade name renders empty.
     */
    ArrayList<GradleBean> gradleBeenList;

    private OnClickCheckListener onClickListener;


    public MyStudentAdapter(List<StudentBean> mList, ArrayList<GradleBean> gradleBeenList, Context context, int showStudentType) {
        this.mList = mList;
        this.gradleBeenList = gradleBeenList;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.type = showStudentType;
    }

    public void setDatas(List<StudentBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setDataGradle(ArrayList<GradleBean> gradleBeens) {
        gradleBeenList = gradleBeens;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a student when the list is
        // replaced.
        return i;
    }

    /**
     * A recycled view brings its holder along, so the findViewById lookups run only once per
     * inflated row.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.mystudent_item, null);
            holder.tvStudentImage = (ImageView) convertView.findViewById(R.id.iv_mystudent_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvGradle = (TextView) convertView.findViewById(R.id.tv_gradle);
            holder.ivCheckStatus = (ImageView) convertView.findViewById(R.id.iv_check_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null && mList.size() != 0) {
            holder.tvName.setText(mList.get(i).getNickname());
            holder.tvGradle.setText(getGradleName(mList.get(i).getClass_id()));
            GlideUtil.LoadCircleImg(mContext, holder.tvStudentImage, mList.get(i).getAvatar(), R.mipmap.teacher_yes);
        }

        // The click listener is set again on every bind, so a recycled row's icon reports its
        // current position i rather than the one it was first built for.
        if (type == 1) {
            // 班级管理
            holder.ivCheckStatus.setVisibility(View.VISIBLE);
            if (mList.get(i).isCheck()) {
                holder.ivCheckStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.check_student));
            } else {
                holder.ivCheckStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.uncheck_student));
            }
            holder.ivCheckStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is read before notifying, and the icon is then drawn as its
                    // opposite. The bean itself is changed only by the listener, which here is the
                    // screen's checkItem.
                    boolean isChecked = mList.get(i).isCheck();
                    if (onClickListener != null) {
                        onClickListener.onClick(i, isChecked);
                    }
                    if (isChecked) {
                        holder.ivCheckStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.uncheck_student));
                    } else {
                        holder.ivCheckStatus.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.check_student));
                    }
                }
            });
        } else {
            // 我的学生
            holder.ivCheckStatus.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 暴露给activity的点击接口
     * @param onClickCheckListener
     */
    public void setOnClickCheckListener(OnClickCheckListener onClickCheckListener) {
        onClickListener = onClickCheckListener;
    }

    public interface OnClickCheckListener {
        void onClick(int position, boolean isChecked);
    }


    public class ViewHolder {
        private ImageView tvStudentImage, ivCheckStatus;

        private TextView tvName;
        private TextView tvGradle;

    }

    /**
     * Linear search for the first grade whose id equals the given id. For example, id 8 against
     * grades with ids 7, 8 and 9 returns the second grade's name. Returns an empty string when the
     * list is null or nothing matches.
     */
    private String getGradleName(int gradle_id) {
        String gradleName = "";
        if (gradleBeenList != null) {
            for (int i = 0; i < gradleBeenList.size(); i++) {
                if (gradleBeenList.get(i).getId() == gradle_id) {
                    gradleName = gradleBeenList.get(i).getName();
                    break;
                }
            }
        }



        return gradleName;
    }
}
