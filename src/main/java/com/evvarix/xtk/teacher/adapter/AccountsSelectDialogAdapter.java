/*
 * Shows a list of saved payout accounts in a RecyclerView with each account number partly masked,
 * and reports which row was tapped. The holder made in onCreateViewHolder finds the row container
 * and label, onBindViewHolder fills the label from the bean at that position, and a tap on the
 * container passes the holder's adapter position to the OnClickListener given at construction. The
 * list can be swapped later through setData, which redraws every row.
 */
package com.evvarix.xtk.teacher.adapter;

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
import com.evvarix.xtk.teacher.Bean.AccountsBean;

import java.util.List;

public class AccountsSelectDialogAdapter extends RecyclerView.Adapter<AccountsSelectDialogAdapter.ViewHolder> {

    private List<AccountsBean> list;
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private OnClickListener onClickListener;
    private boolean isDefault = false;

    /**
     * Called on a row tap with the adapter position at the moment of the tap.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    public AccountsSelectDialogAdapter(List<AccountsBean> list, Context mContext, AccountsSelectDialogAdapter.OnClickListener onClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.onClickListener = onClickListener;
    }


    /**
     * Keeps the given list itself, not a copy, so later edits by the caller are read on the next
     * bind; a null list gives zero rows.
     */
    public void setData(List<AccountsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // 创建ViewHolder
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.account_dialog_item, viewGroup, false);
        AccountsSelectDialogAdapter.ViewHolder viewHolder = new AccountsSelectDialogAdapter.ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Log.i("bbbbbbb", "" + i);

        // Set on every bind because RecyclerView reuses row views.
        viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.colorgray7));
        String account = list.get(i).getAccount();
        if (list.get(i).getType() == 1) {
            // An 11-character type 1 account keeps its first 3 and last 4 characters, e.g.
            // 13812345678 becomes 138********5678; other lengths are shown in full.
            if (account.length() == 11) {
                StringBuilder sb = new StringBuilder();
                sb.append(account);
                viewHolder.nameView.setText("支付宝 " + sb.replace(3, 7, "********"));
            } else
                viewHolder.nameView.setText("支付宝 " + account);
        } else if (list.get(i).getType() == 2) {
            StringBuilder sb = new StringBuilder();
            sb.append(account);
            // Type 2 keeps the first 3 and last 4 characters at any length, e.g. 6222021234567890
            // becomes 622********7890, after the bank name and a colon.
            viewHolder.nameView.setText(list.get(i).getBank() + ":" + sb.replace(3, account.length() - 4, "********"));
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout relativeLayout;
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.item);
            nameView = itemView.findViewById(R.id.tv_name);
            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item:
                    if (onClickListener != null)
                        onClickListener.onClick(getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before the cast: 7dp at density 1.5
     * gives 10.5 + 0.5 = 11.
     */
    public static int dp2px(Context mContext, float dpValue) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
