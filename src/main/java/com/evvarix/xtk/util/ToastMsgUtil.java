/*
 * Shows toasts: a plain short text toast, or a long custom toast for a speaker's message built
 * from the toast_style layout with nickname, text and an identity label.
 */
package com.evvarix.xtk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvarix.xtk.R;

public class ToastMsgUtil {
    //Toast弹窗提示
    public static void ToastMsg(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    //课堂中发言信息浮动弹窗
    public static void ToastMessage(String nickName, boolean isLecturer, String messages, Activity mContext) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        // Inflated without a parent because the view is handed to the toast rather than attached
        // to a layout.
        @SuppressLint("InflateParams") View toastRoot = inflater.inflate(R.layout.toast_style, null);
        TextView tvIdentity = (TextView) toastRoot.findViewById(R.id.tv_identity);
        TextView tvNickname = (TextView) toastRoot.findViewById(R.id.tv_nickname);
        TextView tvContent = (TextView) toastRoot.findViewById(R.id.tv_content);
        tvNickname.setText(nickName);
        tvContent.setText(messages);
        if (isLecturer) {
            tvIdentity.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE so the label takes no space for non-lecturers.
            tvIdentity.setVisibility(View.GONE);
        }
        Toast toast = new Toast(mContext);
        // Offsets 12 and 20 shift the toast away from the bottom-left corner.
        toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 12, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        toast.show();
    }
}
