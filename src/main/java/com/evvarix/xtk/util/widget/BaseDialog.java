/*
 * Base dialog that widens its window to the full display width, can be dismissed by back or an
 * outside touch, and offers a helper that logs a message and shows it as a short toast.
 */
package com.evvarix.xtk.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

public class BaseDialog extends Dialog {
    /**
     * getClass gives the runtime subclass, so subclasses log under their own simple name.
     */
    private final String TAG = getClass().getSimpleName();
    private Context mContext;

    public BaseDialog(@NonNull Context context) {
        // A theme id of 0 makes Dialog fall back to the context's default dialog theme.
        this(context,0);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        getWindow().setAttributes(p);     //设置生效

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public void postToast(String msg){
        Log.i(TAG,msg);
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }
}
