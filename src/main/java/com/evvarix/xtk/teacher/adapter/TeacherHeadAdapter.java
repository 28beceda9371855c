/*
 * Shows header items built from label and drawable pairs. Taps on an item's image or name go to
 * the supplied OnClickListener with the position and pair, while a help text, shown only for one
 * specific label, opens a web page through BaseWebViewActivity using the stored context.
 * setContent swaps in a new label, keeps the old drawable and redraws the whole list.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.webview.BaseWebViewActivity;

import java.util.List;

public class TeacherHeadAdapter extends RecyclerView.Adapter<TeacherHeadAdapter.ViewHolder>{
    private String TAG=getClass().getSimpleName();
    private List<Pair<String, Drawable>> list;
    private OnClickListener onClickListener;
    private Context context;

    public TeacherHeadAdapter(List<Pair<String, Drawable>> list, OnClickListener onClickListener, Context context) {

        this.list = list;
        this.onClickListener = onClickListener;

        this.context = context;
    }

    /**
     * The old pair is removed and the new one appended, so the item moves to the end: with three
     * items, setContent(0, x) puts x at index 2 and shifts the other two down to 0 and 1.
     */
    public void setContent(int position, String classinfo){
        Pair<String, Drawable>  pair=list.remove(position);
        list.add(new Pair<String, Drawable>(classinfo, pair.second));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_teacher_head,
                viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Log.i("bbbbbbb",position+"");
        String content=list.get(position).first;
        holder.nameView.setText(content);
        holder.imageView.setImageDrawable(list.get(position).second);
        // The help text is shown only when the label equals this exact string; every other label
        // hides it so recycled holders don't keep it.
        if ("直播开课".equals(content)){
            holder.helpView.setVisibility(View.VISIBLE);
        }else {
            holder.helpView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list==null ? 0 : list.size();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout relativeLayout;
        TextView nameView;
        ImageView imageView;
        TextView helpView;
        ViewHolder(View itemView) {
            super(itemView);
            this.relativeLayout=(LinearLayout)itemView.findViewById(R.id.item);
            this.nameView=(TextView)itemView.findViewById(R.id.tv_class_name);
            this.imageView=(ImageView)itemView.findViewById(R.id.tv_live_image);
            this.helpView=(TextView)itemView.findViewById(R.id.tv_help);
            imageView.setOnClickListener(this);
            nameView.setOnClickListener(this);
            helpView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_live_image:
                case R.id.tv_class_name:
                    if (onClickListener != null) {
                        // The position is read at click time, so it reflects moves made by
                        // setContent since the bind.
                        onClickListener.onClick(getAdapterPosition(), list.get(getAdapterPosition()));
                    }
                    break;
                case R.id.tv_help://跳转到直播开课流程
                    BaseWebViewActivity.start(context,"直播开课流程","http://www.help-site.example/help/index.html");
                    break;
                default:
                    break;
            }


        }
    }

    public interface OnClickListener{
        void onClick(int position, Pair<String, Drawable> pair);
    }

}
