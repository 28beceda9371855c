package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;

/**
 * A titled dialog with one text field and cancel / confirm buttons; both buttons hand the field's
 * text to their listener, which decides whether to dismiss. Built lazily on the first show(); the
 * setters only store values, which updateView() applies on every show().
 */
public class CustomEditDialog {
    private Context mContext;
    private Dialog dialog;
    private int theme;
    private String title, message;
    private String cancelTitle, submitTitle;
    private TextView tvTitle, tvEnsure, tvCancel;
    private EditText etContent;
    private IButtonOnClickLister iCancelButtonOnClickLister, iSubmitButtonOnClickLister;
    /**
     * 0 edits a nickname, 1 a price; it picks the field's hint.
     */
    private int type;
    /**
     * true allows only a decimal number in the field. It stays set for later shows until changed.
     */
    private boolean isNumber;

    public interface IButtonOnClickLister {
        void onClickLister(String content);
    }

    public CustomEditDialog(Context context, int theme) {
        this.mContext = context;
        this.theme = theme;
        // The passed theme is always replaced by the app's dialog style
        this.theme = R.style.NewSettingDialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The text the field starts with.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInputType(boolean isNumber) {
        this.isNumber = isNumber;
    }

    public void setCancleButton(String cancleTitle, IButtonOnClickLister iButtonOnClickLister) {
        this.cancelTitle = cancleTitle;
        this.iCancelButtonOnClickLister = iButtonOnClickLister;
    }

    public void setSubmitButton(String submitTitle, IButtonOnClickLister iButtonOnClickLister) {
        this.submitTitle = submitTitle;
        this.iSubmitButtonOnClickLister = iButtonOnClickLister;
    }

    private void create() {
        dialog = new Dialog(mContext, theme);
        View customview = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_edit, null);
        dialog.setContentView(customview);
        tvTitle = customview.findViewById(R.id.title);
        etContent = customview.findViewById(R.id.et_content);
        tvCancel = customview.findViewById(R.id.tv_cancle);
        tvEnsure = customview.findViewById(R.id.tv_ok);
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        // Width follows the shorter screen side, so the size is the same in either orientation.
        int screenWidth = Math.min(m.widthPixels, m.heightPixels);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (iCancelButtonOnClickLister != null)
                    iCancelButtonOnClickLister.onClickLister(etContent.getText().toString());
                else
                    dismiss();
            }
        });
        tvEnsure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (iSubmitButtonOnClickLister != null)
                    iSubmitButtonOnClickLister.onClickLister(etContent.getText().toString().trim());
                else
                    dismiss();
            }
        });
        updateView();
    }

    /**
     * Applies the stored title, text, hint, input type and button labels. A null or empty button
     * label hides that button.
     */
    public void updateView() {
        tvTitle.setText(title);
        etContent.setInputType(isNumber ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT);
        etContent.setHint(type == 1 ? "请输入价格" : "请输入昵称");
        etContent.setText(message);
        if (message != null) {
            etContent.setSelection(message.length());
        }
        tvCancel.setText(cancelTitle);
        tvCancel.setVisibility(cancelTitle == null || cancelTitle.equals("") ? View.GONE : View.VISIBLE);
        tvEnsure.setText(submitTitle);
        tvEnsure.setVisibility(submitTitle == null || submitTitle.equals("") ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog == null) {
            create();
        } else {
            updateView();
        }
        if (!isShowing()) {
            dialog.show();
        }
    }

    public Window getWindow() {
        if (dialog == null) {
            create();
        }
        return dialog.getWindow();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
