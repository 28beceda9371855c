package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvarix.xtk.util.NoDoubleClickListener;
import com.evvarix.xtk.util.ToastMsgUtil;
import com.evvarix.xtk.util.widget.StarBar;

/**
 * Bottom-anchored comment box: an optional star mark, a text field and a publish button. Publish
 * with text reports the mark and the text through OnPulishListenter and closes the dialog; empty
 * text only shows a toast. Its views are built here in code.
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
        int padding = dip2px(context, 15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        starBar = new StarBar(context);
        starBar.setIntegerMark(true);
        starBar.setVisibility(isShowStar ? View.VISIBLE : View.GONE);
        content.addView(starBar);

        etContent = new EditText(context);
        etContent.setHint(isShowStar ? "请输入评论内容" : "请输入回复内容");
        etContent.setGravity(Gravity.TOP);
        etContent.setMinLines(3);
        content.addView(etContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvPublish = new TextView(context);
        tvPublish.setText("发布");
        tvPublish.setTextColor(Color.BLACK);
        tvPublish.setTextSize(16);
        tvPublish.setGravity(Gravity.END);
        tvPublish.setOnClickListener(new NoDoubleClickListener() {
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
        content.addView(tvPublish, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);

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

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
