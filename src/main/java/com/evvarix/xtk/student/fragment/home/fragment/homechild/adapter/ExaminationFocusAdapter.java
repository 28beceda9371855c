/*
 * Binds CourseTestFocusBean items to rows of examination_focus_item, one row per bean. No setter
 * replaces the list, so the one passed to the constructor is the only list it ever shows. Rows are
 * recycled through a ViewHolder kept in the row's tag.
 */
package com.evvarix.xtk.student.fragment.home.fragment.homechild.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.CourseTestFocusBean;

import java.util.List;

public class ExaminationFocusAdapter extends BaseAdapter {
    private List<CourseTestFocusBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public ExaminationFocusAdapter(List<CourseTestFocusBean> mList, Context ctx) {
        this.mList = mList;
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size is the row count.
        return mList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are cached in a ViewHolder set as the tag; a
        // recycled row reads that holder back.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.examination_focus_item, null);
            holder.ivImageClass = view.findViewById(R.id.iv_image_class);
            holder.tvClassName = view.findViewById(R.id.tv_class_name);
            holder.tvClassType = view.findViewById(R.id.tv_class_type);
            holder.tvStudyClassSum = view.findViewById(R.id.tv_study_class_sum);
            holder.tvClassMoney = view.findViewById(R.id.tv_class_money);
            holder.tvClassEnrolling = view.findViewById(R.id.tv_class_enrolling);
            holder.tvClassSum = view.findViewById(R.id.tv_class_sum);
            holder.tvClassStep = view.findViewById(R.id.tv_class_step);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvClassName.setText(mList.get(i).getTitle());
        // Glide loads the bean's image into the row and shows ic_launcher until the image arrives.
        Glide.with(mContext).load(mList.get(i).getImage()).placeholder(R.mipmap.ic_launcher).into(holder.ivImageClass);
        // The sales count is followed by 人在学, e.g. 30 gives 30人在学.
        holder.tvStudyClassSum.setText(mList.get(i).getSales() + "人在学");
        // The price is shown raw after ¥.
        holder.tvClassMoney.setText("¥" + mList.get(i).getPrice());
        // The action label is the same for every row.
        holder.tvClassEnrolling.setText("查看");
        return view;
    }

    public class ViewHolder {
        public ImageView ivImageClass;
        public TextView tvClassName,
                tvClassType,
                tvStudyClassSum,
                tvClassMoney,
                tvClassEnrolling,
                tvClassSum,
                tvClassStep;

    }
}
