/*
 * Lists teachers in a RecyclerView from a list supplied by the caller and reports taps on a row's
 * item layout. The adapter keeps the caller's list reference rather than a copy of its own, so
 * setData swaps that reference and refreshes every row. Each bound row shows the teacher's
 * introduction, avatar, name, academy and appointment count. A tap passes the row position and the
 * whole list to the OnClickListener, and dp2px is a standalone dp-to-pixel helper.
 */
package com.evvarix.xtk.student.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.bean.OnLineTeacherBean;
import com.evvarix.xtk.util.GlideUtil;

import java.util.List;

public class OnlineTeaAdapter extends RecyclerView.Adapter<OnlineTeaAdapter.ViewHolder> {
    private String TAG = getClass().getSimpleName();
    private boolean isDefault = false;
    /**
     * May be null, and getItemCount then reports zero rows.
     */
    private List<OnLineTeacherBean> list;
    private OnClickListener onClickListener;
    private Context mContext;

    /**
     * mContext is stored here, but binding takes its context from each row's own view.
     */
    public OnlineTeaAdapter(List<OnLineTeacherBean> list, Context mContext, OnClickListener onClickListener) {
        this.list = list;
        this.mContext=mContext;
        this.onClickListener = onClickListener;
    }

    public void setData(List<OnLineTeacherBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        /**
         * The listener receives the entire list rather than one bean, so it must pick the item
         * itself using postion.
         */
        void onClick(int postion,List<OnLineTeacherBean> list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_teacher_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb", i + "");
        Context context=viewHolder.itemView.getContext();
        OnLineTeacherBean onLineTeacherBean = list.get(i);
        // The empty branch clears text left over from a recycled row when the instruction is empty
        // or null.
        if(!TextUtils.isEmpty(onLineTeacherBean.getInstruction())){
            viewHolder.tv_tea_introduce.setText(onLineTeacherBean.getInstruction());
        } else {
            viewHolder.tv_tea_introduce.setText("");
        }


        // A sales count of 3 shows as "3人已预约".
        viewHolder.tvAppointmentSum.setText(onLineTeacherBean.getSales()+"人已预约");
        GlideUtil.LoadImg(context,viewHolder.ivImage,onLineTeacherBean.getAvatar(),R.mipmap.banner_un_icon);

        viewHolder.tv_tea_name.setText(onLineTeacherBean.getNickname());
        viewHolder.tv_tea_school.setText(onLineTeacherBean.getAcademy());

    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout relativeLayout;
        ImageView ivImage;
        TextView tvAppointmentSum;
        TextView tv_tea_name;
        TextView tv_tea_school;
        TextView tv_tea_introduce;

        ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.item);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvAppointmentSum = itemView.findViewById(R.id.tv_appointment_sum);
            tv_tea_name = itemView.findViewById(R.id.tv_tea_name);
            tv_tea_school = itemView.findViewById(R.id.tv_tea_school);
            tv_tea_introduce = itemView.findViewById(R.id.tv_tea_introduce);
            // Only the item layout gets this listener, which is why the id switch in onClick has a
            // single case.
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item:
                   // NO_POSITION means the holder is being removed or is not yet bound, and the
                   // tap is dropped in that case.
                   if (onClickListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION){
                       onClickListener.onClick(getAdapterPosition(),list);
                   }
                    break;
            }

        }
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. For example, 10 dp at density 2.0 gives 20.5, which casts to
     * 20, and 15 dp at 1.5 gives 23.0, which gives 23.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

}
