/*
 * Shows a history of balance entries, each with a title, creation time and a signed, colored
 * amount. update copies a new list into the adapter's own list and redraws. onCreateViewHolder
 * always builds the ViewHolderCourseware subclass, which is why onBindViewHolder can cast every
 * holder to it and write the three text fields from the bean at that position.
 */
package com.evvarix.xtk.teacher.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.teacher.Bean.CoffersDetailedBean;

import java.util.ArrayList;
import java.util.List;

public class CoffersDetailedAdapter extends RecyclerView.Adapter<CoffersDetailedAdapter.ViewHolder> {

    private List<CoffersDetailedBean> list;
    private String TAG = getClass().getSimpleName();
    private Context context;

    public CoffersDetailedAdapter(Context context) {
        list = new ArrayList<>();
        this.context = context;
    }


    /**
     * Null input is ignored and keeps the current rows; otherwise the entries are copied, so
     * changes to the caller's list do not show until the next call.
     */
    public void update(List<CoffersDetailedBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public CoffersDetailedAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder viewHolder = null;
        View view = null;
        //创建视图
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.coffers_details_item_layout, viewGroup, false);
        viewHolder = new ViewHolderCourseware(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CoffersDetailedAdapter.ViewHolder viewHolder, int i) {

        ViewHolderCourseware v = (ViewHolderCourseware) viewHolder;
        CoffersDetailedBean bean1 = list.get(i);

        // Stays empty for a type 1 entry whose status is not 1, 2 or 3, so such a row shows no
        // title.
        String title = "";
        // Type 1 entries are titled by withdrawal status: 1 in progress, 2 succeeded, 3 failed
        // with the remark in brackets, e.g. remark "X" gives 提现失败(X); other types use the bean's
        // own title.
        if (bean1.getType() == 1) {
            switch (bean1.getStatus()) {
                case 1:
                    title = "提现中";
                    break;

                case 2:
                    title = "提现成功";
                    break;

                case 3:
                    title = "提现失败(" + bean1.getRemark()+")";
                    break;
            }
        }else {
            title = bean1.getTitle();
        }
        v.title.setText(title);
        v.time.setText(bean1.getCreated_at() );
        // Only type 2 gets a plus sign and the yellow color; every other type shows a minus sign
        // in gray, e.g. money 50 with type 1 gives -50.
        if (bean1.getType() == 2) {
            v.money.setText("+" + bean1.getMoney());
            v.money.setTextColor(context.getResources().getColor(R.color.coloryellow4));
        } else {
            v.money.setText("-" + bean1.getMoney());
            v.money.setTextColor(context.getResources().getColor(R.color.colorgray8));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Base holder with no views of its own, so the adapter's generic type stays fixed while the
     * subclass holds the fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ViewHolderCourseware extends ViewHolder {
        TextView title, time, money;

        ViewHolderCourseware(View itemView) {
            super(itemView);
            Log.i(TAG, "itemView id=" + itemView.getId());
            // The title text goes into the view with id desc.
            title = (TextView) itemView.findViewById(R.id.desc);
            time = (TextView) itemView.findViewById(R.id.time);
            money = (TextView) itemView.findViewById(R.id.money);
        }
    }

}
