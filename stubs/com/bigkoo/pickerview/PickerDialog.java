// Part of the Android-PickerView stand-in (com.bigkoo.pickerview), which no registry serves: the
// dialog both pickers show, with the picker's title, submit and cancel texts and colours.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

class PickerDialog {
    String title;
    String submitText = "确定";
    String cancelText = "取消";
    Integer submitColor;
    Integer cancelColor;

    void show(Context context, View content, DialogInterface.OnClickListener onSubmit) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(submitText, onSubmit)
                .setNegativeButton(cancelText, null)
                .create();
        dialog.show();
        if (submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
