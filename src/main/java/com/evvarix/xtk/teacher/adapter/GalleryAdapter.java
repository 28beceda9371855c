/*
 * Shows class cards with a title, time range, teacher nickname and enrolment count, drawn from a
 * ClassBean list that the caller passes in and keeps. The time range is cut from the end of each
 * class code. Each card's background is chosen from three images by its image type. Tapping a
 * card's rl area reports its position together with the whole list.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.ClassBean;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, since the constructor assigns it without copying; changes
     * the caller makes show up once it calls a notify method.
     */
    private List<ClassBean> mDatas;
    Context mContext;
    private OnClickListener onClickListener;
    /**
     * Nickname shown as the teacher on every card, whatever the class.
     */
    private String mickName;

    public GalleryAdapter(Context context, List<ClassBean> datats,String nickName,OnClickListener onClickListener) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.onClickListener = onClickListener;
        mickName = nickName;
    }

    public interface OnClickListener {
        void onClick(int position, List<ClassBean> datas);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.teacher_home_class_item, parent, false);
        // Kept for getDrawable in onBindViewHolder; a holder is always created before it is bound,
        // so the context is set before first use.
        mContext = parent.getContext();
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // 课堂编码末尾为 开课时间-下课时间（HHmm-HHmm）
        String strings = mDatas.get(position).getCode();
        // The code must end in nine characters of the form HHmm-HHmm. For example, a code ending
        // "0830-0945" splits into "0830" and "0945", each gets ":" inserted after two digits, and
        // the card shows "08:30-09:45". A code shorter than nine characters makes substring throw,
        // and a tail with no "-" makes s[1] throw.
        String[] s = strings.substring(strings.length() - 9, strings.length()).split("-");
        StringBuffer sb = new StringBuffer();
        sb.append(s[0]).insert(2,":");
        StringBuffer sb1 = new StringBuffer();
        sb1.append(s[1]).insert(2,":");

        holder.tvClass.setText(mDatas.get(position).getTitle());
        holder.tvClassTime.setText(sb.toString() + "-" + sb1.toString());
        holder.tvClassTeacher.setText(mickName);
        holder.tvClassEnterSum.setText( mDatas.get(position).getSales() + "人已报名");
        // Image type 1, 2 or 3 picks live_bg1 to live_bg3; any other value leaves the background
        // as the layout or an earlier bind set it.
        if (mDatas.get(position).getImageType() == 1){
            holder.rlBg.setBackground(mContext.getDrawable(R.mipmap.live_bg1));
        }else if (mDatas.get(position).getImageType() == 2) {
            holder.rlBg.setBackground(mContext.getDrawable(R.mipmap.live_bg2));
        }else if (mDatas.get(position).getImageType() == 3) {
            holder.rlBg.setBackground(mContext.getDrawable(R.mipmap.live_bg3));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvClass,tvClassTime,tvClassStatus,tvClassTeacher,tvClassEnterSum;
        RelativeLayout rlBg;
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            tvClass = (TextView) view.findViewById(R.id.tv_class);
            tvClassTime = (TextView) view.findViewById(R.id.tv_class_time);
            tvClassStatus = (TextView) view.findViewById(R.id.tv_class_status);
            tvClassTeacher = (TextView) view.findViewById(R.id.tv_class_teacher);
            tvClassEnterSum = (TextView) view.findViewById(R.id.tv_class_enter_sum);
            rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rl);
            // Only the rl area is clickable, not the whole item view, and onClick acts only on
            // that id.
            relativeLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl:
                    if (null != onClickListener) {
                        // Reports the adapter position and the full list, so the listener picks
                        // the item itself with datas.get(position).
                        onClickListener.onClick(getAdapterPosition(), mDatas);
                    }
                    break;

                default:
                    break;
            }
        }
    }

}
