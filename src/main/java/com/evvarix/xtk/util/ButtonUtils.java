/*
 * Reports whether a tap repeats the same control within one second, using static state shared by
 * every caller in the process.
 */
package com.evvarix.xtk.util;

import android.content.Context;
import android.os.SystemClock;

/**
 * 防止按钮快速重复点击
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId;
    /**
     * 上次点击所在的Application；换了Application（进程重新开始）后不算重复点击
     */
    private static Context lastApplication;

    /**
     * 同一个控件在1秒内再次点击时返回true；同一次点击再查一次（界面和presenter都查，同一时刻）不算重复
     */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = SystemClock.elapsedRealtime();
        Context application = AppUtils.getContext();
        // Example: same id, previous tap at 5000 ms, now 5400 ms gives true; an equal timestamp
        // fails time > lastClickTime, so a second check in the same tick is not a repeat.
        boolean fast = lastApplication == application && lastButtonId == buttonId
                && time > lastClickTime && time - lastClickTime < DIFF;
        // State is updated on every call, including rejected taps, so taps kept under 1000 ms
        // apart stay blocked.
        lastClickTime = time;
        lastButtonId = buttonId;
        lastApplication = application;
        return fast;
    }
}
