package com.evvarix.xtk.util;

import android.os.SystemClock;

/**
 * 防止按钮快速重复点击
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime = -DIFF;
    private static int lastButtonId = -1;

    /**
     * 同一个控件在1秒内再次点击时返回true
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.elapsedRealtime();
        boolean fast = lastButtonId == buttonId && time - lastClickTime < DIFF;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
