/*
 * Backs a list of syllabus entries. Each row shows the entry's index text plus one tag in a
 * FlowLayout holding the entry's name. Tapping a tag sends the row position and the tag's text to
 * the listener set through setOnClickSubjectListener. Each time a row is drawn, its tag background
 * gets a random drawable level from 1 to 5. setData and the constructor both keep the caller's
 * list itself rather than a copy.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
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

/**
 * 学科  适配器
 */
public class SubjectAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<SyllabusTreeBean.ChildrenBeanXXX> flList;
    Context mContext;
    private OnClickSubjectListener onClickListener;
    private boolean isLoad = false;
    private int type;
    private int edId;
    private String utName;

    public SubjectAdapter(final Context context, List<SyllabusTreeBean.ChildrenBeanXXX> mList, int type, String unit) {
        LogUtils.e("ContentValues", " initDate 1111111 ----- :: ");
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // The reference is kept as given, so later changes made by the caller show up on the next
        // getView. A null list gives a count of zero.
        flList = mList;
        this.type = type;
        utName = unit;
        isLoad = true;
    }

    public void setOnClickSubjectListener(OnClickSubjectListener listener) {
        onClickListener = listener;
    }

    /**
     * Replaces the list, type and unit name, then asks the attached list view to redraw.
     */
    public void setData(List<SyllabusTreeBean.ChildrenBeanXXX> mList, int type, String unit) {
        flList = mList;
        this.type = type;
        utName = unit;
        isLoad = true;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return flList == null ? 0 : flList.size();
    }

    @Override
    public Object getItem(int position) {
        {
            return flList != null ? flList.get(position) : null;
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public class ViewHolder {
        TextView tvGradleOne, tvClass;
        FlowLayout hotflowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once per inflated row and stored in its tag. A recycled convertView
        // reuses its holder and skips findViewById.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tea_subject_item, null);
            holder.tvGradleOne = (TextView) convertView.findViewById(R.id.tv_gradle_one);
            holder.tvClass = (TextView) convertView.findViewById(R.id.tv_class);

            holder.hotflowLayout = (FlowLayout) convertView.findViewById(R.id.id_flowlayouthot);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tvClass.setText(flList.get(position).getIndex());
        // Each row always shows the index label and hides the grade label.
        holder.tvClass.setVisibility(View.VISIBLE);
        holder.tvGradleOne.setVisibility(View.GONE);
        initDate(flList.get(position).getName(), holder.hotflowLayout, position);
        return convertView;
    }

    private void initDate(String flName, FlowLayout hotflowLayout, final int position) {
        LogUtils.e("ContentValues", " initDate  ----- :: ");
        // When the name is null, nothing in the FlowLayout is removed or added.
        if (flName != null) {
            hotflowLayout.removeAllViews();

            TextView tv = (TextView) mInflater.inflate(R.layout.subject_title_item,
                    hotflowLayout, false);
            tv.setText(flName);
            // The handler reads the text from the tapped view itself. position is captured final
            // so each tag reports the row it was built for.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String string = ((TextView) view).getText().toString();
                    LogUtils.e("ContentValues", " string :: " + string);
                    if (onClickListener != null) {
                        onClickListener.onClick(position, string);
                    }
                }
            });

            /** 背景随机切换 */
            tv.getBackground().setLevel(MyRandom(1, 5));
            // The level set just above only affects the look if the background drawable reacts to
            // its level, for example a level-list drawable.
            hotflowLayout.addView(tv);

        }

    }

    /**
     * nextInt(max) gives 0 to max-1, which is reduced modulo max-min+1 and then shifted by min.
     * For (1, 5): nextInt(5) gives 0 to 4, modulo 5 leaves it unchanged, and adding 1 gives 1 to
     * 5.
     */
    public int MyRandom(int min, int max) {
        // A new Random is created on every call.
        Random random = new Random();
        int s = random.nextInt(max) % (max - min + 1) + min;
        return s;
    }

    public interface OnClickSubjectListener {
        void onClick(int position, String str);
    }
}
