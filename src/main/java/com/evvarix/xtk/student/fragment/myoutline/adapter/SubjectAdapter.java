/*
 * Shows the child nodes of one syllabus tree entry as list rows, each with the node name and a
 * flow layout of chips for that node's own children. The entry is picked by using treeId as an
 * index into the list, both in the constructor and in setData. A chip tap reports the tree index,
 * the row position, the chip index and the whole list to the registered listener.
 */
package com.evvarix.xtk.student.fragment.myoutline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.SyllabusTreeBean;
import com.evvarix.xtk.util.LogUtils;
import com.evvarix.xtk.util.ui.FlowLayout;

import java.util.List;
import java.util.Random;

public class SubjectAdapter extends BaseAdapter {
    private List<SyllabusTreeBean.ChildrenBeanXXX> gradleDetailList;
    private LayoutInflater mInflater;
    private boolean isLoad = false;
    Context mContext;
    List<SyllabusTreeBean> list;
    private int type;
    private int treeId;
    private OnClickSubjectListener onClickListener;

    public SubjectAdapter(Context mContext, List<SyllabusTreeBean> mList, int type, int treeId) {

        LogUtils.e("ContentValues", " initDate 1111111 ----- :: ");
        mInflater = LayoutInflater.from(mContext);
        this.list = mList;
        // treeId is a list index, so an empty list or an index outside 0..size-1 makes List.get
        // throw IndexOutOfBoundsException.
        this.gradleDetailList = mList.get(treeId).getChildren();
        this.mContext = mContext;
        this.type = type;
        this.treeId = treeId;
        isLoad = true;
    }

    public void setOnClickSubjectListener(OnClickSubjectListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Swaps the tree and the selected index together and asks the attached list to rebind; the
     * same index rule as the constructor applies.
     */
    public void setData(List<SyllabusTreeBean> mList, int type, int treeId) {
        this.list = mList;
        this.gradleDetailList = mList.get(treeId).getChildren();
        this.type = type;
        this.treeId = treeId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gradleDetailList == null ? 0 : gradleDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return gradleDetailList == null ? null : gradleDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.subject_item,
                    null);
            holder.tvGradleOne = (TextView) convertView
                    .findViewById(R.id.tv_gradle_one);
            holder.tvClass = (TextView) convertView
                    .findViewById(R.id.tv_class);
            holder.hotflowLayout = (FlowLayout) convertView
                    .findViewById(R.id.id_flowlayouthot);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvGradleOne.setText(gradleDetailList.get(position).getName());

        // Type 0 hides the second label; otherwise it repeats the node name, and it stays hidden
        // when that name is empty.
        if (type == 0) {
            holder.tvClass.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(gradleDetailList.get(position).getName())) {
                holder.tvClass.setVisibility(View.VISIBLE);
                holder.tvClass.setText(gradleDetailList.get(position)
                        .getName());
            } else {
                holder.tvClass.setVisibility(View.GONE);
            }
        }

        // The chips are rebuilt on every bind, because a recycled row may still hold chips from a
        // different node.
        initDate(gradleDetailList.get(position).getChildren(), holder.hotflowLayout, position);


        return convertView;
    }

    private void initDate(List<SyllabusTreeBean.ChildrenBeanXXX.ChildrenBeanXX> mlist, FlowLayout hotflowLayout, final int position) {

        LogUtils.e("ContentValues", " initDate  ----- :: ");

        // A null child list leaves the flow layout untouched; removeAllViews runs only right
        // before it is filled again.
        if (mlist != null) {

            hotflowLayout.removeAllViews();
            for (int i = 0; i < mlist.size(); i++) {
                final TextView tv = (TextView) mInflater.inflate(R.layout.subject_title_item,
                        hotflowLayout, false);
                tv.setText(mlist.get(i).getName());
                // The chip's index is kept in its tag and read back on click, while the row
                // position is captured through the final parameter.
                tv.setTag(i);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int childPosition = (Integer) ((TextView) v).getTag();
                        if (onClickListener != null) {
                            // Arguments go out as tree index, row position, chip index, in that
                            // order, which fills the interface's treeId, childrenId and position
                            // slots.
                            onClickListener.onClick(treeId, position, childPosition, list);
                        }
                    }
                });
                // A new background level is drawn on each bind, so a chip's level can change after
                // scrolling.
                tv.getBackground().setLevel(MyRandom(1, 5));
                hotflowLayout.addView(tv);
            }
        }
    }

    /**
     * Returns a value in min..max: for min 1 and max 5, nextInt(5) gives 0..4, modulo 5 keeps it
     * at 0..4, and adding 1 gives 1..5.
     */
    public int MyRandom(int min, int max) {
        int s;
        Random random = new Random();
        s = random.nextInt(max) % (max - min + 1) + min;
        return s;
    }

    public class ViewHolder {
        TextView tvGradleOne;
        TextView tvClass;
        FlowLayout hotflowLayout;
    }

    public interface OnClickSubjectListener {
        void onClick(int treeId, int childrenId, int position, List<SyllabusTreeBean> list);
    }
}
