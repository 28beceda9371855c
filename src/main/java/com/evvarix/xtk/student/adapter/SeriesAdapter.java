/*
 * Shows SeriesBean items as rows of the studen_item_study_transeribe layout. Each row carries the
 * title, the teacher's nickname and circular avatar, and the creation time; the state, date block
 * and up button are hidden and the enter label is shown. update replaces or appends rows according
 * to a status flag. Every row is bound to a ViewHolderCourseware, and a tap reports the position
 * and bean through OnClickListener. The view field keeps the most recently inflated row, and
 * binding takes its Context from it for image loading.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.student.bean.SeriesTeacherDetailBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

//系列展示
public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.ViewHolder> {
    private String TAG = this.getClass().getSimpleName();
    private List<SeriesBean> list;
    private OnClickListener onClickListener;

    public static final int COURSE_APPOINTMENT = 0;
    public static final int COURSE_SIGN_UP = 1;
    public static final int COURSE_PROGRSMME = 2;
    public static final int COURSE_SERIES = 3;
    /**
     * Set from the constructor's code and only read by the log line in onCreateViewHolder.
     */
    private int course;

    /**
     * Replaced each time a row is inflated; onBindViewHolder uses it only as a Context source for
     * Glide.
     */
    private View view;


    public SeriesAdapter(int code, OnClickListener onClickListener) {
        this.course = code;
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    public void setOnItemCancelListener(OnItemCancelListener onItemCancelListener) {
        mOnItemCancelListener = onItemCancelListener;
    }

    public void setOnItemConfirmListener(OnItemConfirmListener onItemConfirmListener) {
        mOnItemConfirmListener = onItemConfirmListener;
    }
    /**
     * Returns the backing list itself, so a caller that changes it must also notify the adapter.
     */
    public List<SeriesBean> getList() {
        return list;
    }

    /**
     * Clears only when status is not 1 and the new list is non-empty. So status 0 with an empty
     * list keeps the old rows, and status 1 always appends. A null list changes nothing.
     */
    public void update(List<SeriesBean> list, int status) {
        if (list != null) {
            if (status != 1&& list.size() != 0){
                this.list.clear();
            }
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public SeriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Log.i(TAG, "course==" + course);
        view = null;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.studen_item_study_transeribe, viewGroup, false);
            // Every row gets a ViewHolderCourseware whatever the viewType, which is why the cast
            // in onBindViewHolder holds.
            ViewHolder viewHolder = new ViewHolderCourseware(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesAdapter.ViewHolder holder, int i) {
        ViewHolderCourseware viewHolder = (ViewHolderCourseware) holder;
        SeriesBean item = list.get(i);
        viewHolder.title.setText(item.getTitle());
        SeriesTeacherDetailBean teacherDetail = item.getTeacherDto();
        // When teacherDto is null, the name and avatar are not set, so they keep whatever an
        // earlier bind put in the reused views.
        if (teacherDetail != null) {
            viewHolder.is_name.setText(teacherDetail.getNickname());
            if (view != null) {
                Context context = view.getContext();
                // R.mipmap.teacher_yes is the placeholder shown while the avatar loads.
                GlideUtil.LoadCircleImg(context, viewHolder.is_recommend, teacherDetail.getAvatar(), R.mipmap.teacher_yes);
            }
        }
        viewHolder.courseTime.setText(item.getCreatedAtStr());
        // These visibilities are set on every bind, so every row looks the same whatever view it
        // was recycled from.
        viewHolder.courseState.setVisibility(View.GONE);
        viewHolder.dateLayout.setVisibility(View.GONE);
        viewHolder.tvEnter.setVisibility(View.VISIBLE);
        viewHolder.upBtn.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * A bare holder that gives the adapter's generic type a base for ViewHolderCourseware to
     * extend.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the looked-up views of one row and handles taps on the whole row.
     */
    class ViewHolderCourseware extends ViewHolder implements View.OnClickListener {

        ImageView is_recommend;
        TextView title;
        TextView is_name;
        TextView courseState;
        TextView courseTime;
        TextView upBtn;
        LinearLayout dateLayout;
        TextView day;
        TextView month;
        TextView tvEnter;//立即进入

        ViewHolderCourseware(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            is_recommend = (ImageView) itemView.findViewById(R.id.teacher_icon);
            title = (TextView) itemView.findViewById(R.id.title);
            is_name = (TextView) itemView.findViewById(R.id.teacher_name);
            courseState = (TextView) itemView.findViewById(R.id.state);
            courseTime = (TextView) itemView.findViewById(R.id.course_time);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.date_layout);
            day = (TextView) itemView.findViewById(R.id.day);
            month = (TextView) itemView.findViewById(R.id.month);
            upBtn = (TextView) itemView.findViewById(R.id.up_btn);
            tvEnter = (TextView) itemView.findViewById(R.id.tv_enter);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // Skips taps that arrive while the position is NO_POSITION, such as during a pending
            // layout.
            int position = getAdapterPosition();
            if (onClickListener != null && position != RecyclerView.NO_POSITION) {
                // Passes 0 as courseCode, whatever code the adapter was constructed with.
                onClickListener.onClick(0, position, list.get(position));
            }
        }
    }

    /**
     * Gets a course code, the adapter position and the tapped bean.
     */
    public interface OnClickListener {
        void onClick(int courseCode, int position, SeriesBean seriesBean);
    }

    public interface OnItemCancelListener {
        void onCancelClick(int courseCode, int position);
    }

    public interface OnItemConfirmListener {
        void onConfirmClick(int courseCode, int position);
    }
    private OnItemCancelListener mOnItemCancelListener;
    private OnItemConfirmListener mOnItemConfirmListener;


}
