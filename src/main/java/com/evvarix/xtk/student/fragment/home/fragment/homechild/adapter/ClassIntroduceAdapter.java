/*
 * Binds a list of CourseRecBean items to rows of class_introduce_item for a list view, one row per
 * bean in list order. Rows are recycled through a ViewHolder kept in the row's tag, and each bind
 * branches on the course type to pick the label text, background and count wording.
 */
package com.evvarix.xtk.student.fragment.home.fragment.homechild.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.CourseRecBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.List;

public class ClassIntroduceAdapter extends BaseAdapter {
    private List<CourseRecBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public ClassIntroduceAdapter(List<CourseRecBean> mList, Context ctx) {
        this.mList = mList;
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
    }

    /**
     * Only replaces the reference; rows redraw only after the adapter is notified, for example
     * through notifyDataSetChanged.
     */
    public void setmList(List<CourseRecBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields no rows.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.class_introduce_item, null);
            holder.ivImageClass = view.findViewById(R.id.iv_image_class);
            holder.tvClassName = view.findViewById(R.id.tv_class_name);
            holder.tvClassType = view.findViewById(R.id.tv_class_type);
            holder.tvStudyClassSum = view.findViewById(R.id.tv_study_class_sum);
            holder.tvClassMoney = view.findViewById(R.id.tv_class_money);
            holder.tvClassEnrolling = view.findViewById(R.id.tv_class_enrolling);
            holder.tvClassTime = view.findViewById(R.id.tv_class_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvClassName.setText(mList.get(i).getTitle());
        // Type 1 gets the live-course label, background and sign-up wording, and any other value
        // gets the recorded-course set. Both branches write all four fields, so a recycled row
        // never keeps the other type's text; for example, sales of 12 reads 12人报名 for type 1 and
        // 12人购买 otherwise.
        if (mList.get(i).getType() == 1) {
            holder.tvClassType.setText("直播课");
            holder.tvClassType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.recommended_home_spare_bg_shape));
            holder.tvClassEnrolling.setText("报名");
            holder.tvStudyClassSum.setText(mList.get(i).getSales() + "人报名");
        } else {
            holder.tvClassType.setText("录播课");
            holder.tvClassType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.recommended_home1_spare_bg_shape));
            holder.tvClassEnrolling.setText("购买");
            holder.tvStudyClassSum.setText(mList.get(i).getSales() + "人购买");
        }
        // Grade and subject name are joined inside brackets, e.g. grade G and subject S give
        // [G-S].
        holder.tvClassTime.setText("[" + mList.get(i).getGrade() + "-" + mList.get(i).getSubject_name() + "]");

        GlideUtil.LoadRoundImg(mContext,holder.ivImageClass,mList.get(i).getImage(),R.mipmap.default_course,5.0f);
        // The price is appended exactly as returned, with no rounding.
        holder.tvClassMoney.setText("¥" + mList.get(i).getPrice());
        return view;
    }

    public class ViewHolder {
        public ImageView ivImageClass;
        public TextView tvClassName,
                tvClassType,
                tvStudyClassSum,
                tvClassMoney,
                tvClassEnrolling,
                tvClassTime;

    }
}
