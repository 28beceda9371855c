package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.widget.StarBar;

/**
 * Bottom-anchored comment box: an optional star mark, a text field and a publish button. Publish
 * with text reports the mark and the text through OnPulishListenter and closes the dialog; empty
 * text only shows a toast.
 */
public class CommentDialog extends Dialog {
    private StarBar starBar;
    private EditText etContent;
    private OnPulishListenter listener;

    /**
     * isShowStar false hides the star mark (a reply); the mark reported is then the bar's
     * untouched value.
     */
    public CommentDialog(Context context, boolean isShowStar) {
        super(context);
        final Context mContext = context;
        setContentView(R.layout.dialog_comment);
        starBar = findViewById(R.id.starBar);
        starBar.setIntegerMark(true);
        starBar.setVisibility(isShowStar ? View.VISIBLE : View.GONE);
        etContent = findViewById(R.id.et_content);
        etContent.setHint(isShowStar ? "请输入评论内容" : "请输入回复内容");
        findViewById(R.id.tv_publish).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String text = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastMsgUtil.ToastMsg(mContext, "请输入内容");
                    return;
                }
                if (listener != null) {
                    listener.onClick(starBar.getStarMark(), text);
                }
                dismiss();
            }
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    public void setListener(OnPulishListenter listener) {
        this.listener = listener;
    }

    public interface OnPulishListenter {
        void onClick(float starNum, String content);
    }
}
