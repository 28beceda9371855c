/*
 * Binds SeriesBean items to rows of the same class_introduce_item layout that
 * ClassIntroduceAdapter uses, one row per bean. Rows are recycled through a ViewHolder kept in the
 * row's tag. setmList swaps the backing list, and the list view shows the new list once the
 * adapter is notified.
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
import com.evvarix.xtk.student.bean.SeriesBean;
import com.evvarix.xtk.util.GlideUtil;
import com.evvarix.xtk.util.NumberUtils;

import java.util.List;

public class SeriesIntroduceAdapter extends BaseAdapter {
    private List<SeriesBean> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public SeriesIntroduceAdapter(List<SeriesBean> mList, Context ctx) {
        this.mList = mList;
        mInflater = LayoutInflater.from(ctx);
        mContext = ctx;
    }

    public void setmList(List<SeriesBean> mList) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Child views are looked up once per inflated row and are reused through the tag.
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
        // Calling equals on the literal keeps a null type safe: null falls to the else branch, as
        // does any value other than outline.
        if("outline".equals(mList.get(i).getType())){
            holder.tvClassType.setText("教材课包");
        }else{
            holder.tvClassType.setText("专题课包");
        }
        // One background serves both labels, unlike ClassIntroduceAdapter, which varies the
        // background by type.
        holder.tvClassType.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.recommended_home2_spare_bg_shape));
        holder.tvClassEnrolling.setText("购买");
        // The field named for class time shows the bean's created-at text here.
        holder.tvClassTime.setText(mList.get(i).getCreatedAtStr());
        holder.tvStudyClassSum.setText(mList.get(i).getSales() + "人购买");
        GlideUtil.LoadRoundImg(mContext, holder.ivImageClass,mList.get(i).getImage(),R.mipmap.default_course, 5.0f);
        // Unlike ClassIntroduceAdapter, the price passes through Double.valueOf and
        // NumberUtils.formatTo2Decimal before ¥ is prepended.
        holder.tvClassMoney.setText("¥" +NumberUtils.formatTo2Decimal(Double.valueOf(mList.get(i).getPrice())));
        return view;
    }

    /**
     * Holds the looked-up views so that getView skips findViewById on recycled rows.
     */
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
