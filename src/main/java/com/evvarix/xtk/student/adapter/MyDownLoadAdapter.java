/*
 * Shows downloaded courses as cards, each with a title and one nested row per child item, and
 * reports taps and long presses on those nested rows. update fills the list. onCreateViewHolder
 * creates only ViewHolderCourseware, and onBindViewHolder relies on that when it casts. Binding
 * rebuilds the nested rows from scratch each time and attaches listeners that carry the card's
 * position and the child bean.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.MyDownLoadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载adapter
 */
public class MyDownLoadAdapter extends RecyclerView.Adapter<MyDownLoadAdapter.ViewHolder> {

    private String TAG = getClass().getSimpleName();
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    private OnItemCancelListener mOnItemCancelListener;
    private int course;
    private Context mContext;
    private View view;
    private List<MyDownLoadBean> list;

    public void setOnItemCancelListener(OnItemCancelListener mOnItemCancelListener) {
        this.mOnItemCancelListener = mOnItemCancelListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public MyDownLoadAdapter(OnClickListener onClickListener) {
        this.course = course;
        this.onClickListener = onClickListener;
        list = new ArrayList<>();
    }

    /**
     * list1 must not be null because its size is read directly. This is the reverse of
     * LiveCourseAdapter: a success value of 1 appends, and any other value replaces the rows when
     * list1 has items. For example, 3 items with success 0 replace the list, and 3 items with
     * success 1 are added after it.
     */
    public void update(List<MyDownLoadBean> list1, int success) {
        if (1 != success && list1.size() != 0) {
            list.clear();
        }
        list.addAll(list1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Log.i(TAG, "course==" + course);
        view = null;
        mContext = viewGroup.getContext();
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_download_item, viewGroup, false);
        // Always creates this subclass so the cast in onBindViewHolder holds.
        ViewHolderCourseware viewHolder = new ViewHolderCourseware(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i("bbbbbbb", "" + position);
        // 课件列表
        ViewHolderCourseware v = (ViewHolderCourseware) holder;
        MyDownLoadBean myDownLoadBean = list.get(position);
        v.tvTitle.setText(myDownLoadBean.getCourse_title());
        // The last card hides its divider. Both branches set visibility because holders are reused
        // at other positions.
        if (position == list.size() - 1) {
            v.bottomLine.setVisibility(View.GONE);
        } else {
            v.bottomLine.setVisibility(View.VISIBLE);
        }

        List<MyDownLoadBean.ChildrenBean> listData = myDownLoadBean.getChildren();
        // clear rows left over from a recycled holder
        v.layoutData.removeAllViews();
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                // Inflated with no parent and then attached through addView below. Each bind
                // creates new views, so listeners from an earlier bind are dropped along with the
                // old rows.
                View view = View.inflate(mContext, R.layout.my_download_data_item, null);
                TextView tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
                TextView tvDownload = (TextView) view.findViewById(R.id.tv_downLoad);
                View dataBottomLine = view.findViewById(R.id.data_bottom_line);
                // Same divider rule inside the card: the last child row hides its bottom line.
                if (i == listData.size() - 1) {
                    dataBottomLine.setVisibility(View.GONE);
                } else {
                    dataBottomLine.setVisibility(View.VISIBLE);
                }
                final MyDownLoadBean.ChildrenBean myData = listData.get(i);
                tvClassName.setText(myData.getName());
                v.layoutData.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the card's position when it was bound, not the child's
                        // index. The child is identified by myData.
                        onClickListener.onClick(position, myData);
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (onLongClickListener != null) {
                            onLongClickListener.onLongClick(position, myData);
                        }
                        // Returns true even when no listener is set. This consumes the long press,
                        // so the click handler does not also fire for it.
                        return true;
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolderCourseware extends ViewHolder implements View.OnClickListener {
        LinearLayout layoutData;
        TextView tvTitle;
        View bottomLine;

        ViewHolderCourseware(View itemView) {
            super(itemView);
            layoutData = itemView.findViewById(R.id.layout_data);
            tvTitle = itemView.findViewById(R.id.tv_title);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null != onClickListener) {
            }
        }
    }

    /**
     * Base holder that fixes the adapter's type parameter; the adapter's real holder is
     * ViewHolderCourseware.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickListener {
        public void onClick(int position, MyDownLoadBean.ChildrenBean childrenBean);
    }

    public interface OnLongClickListener {
        public void onLongClick(int position, MyDownLoadBean.ChildrenBean childrenBean);
    }

    public interface OnItemCancelListener {
        void onCancelClick(int layoutPosition);
    }
}
