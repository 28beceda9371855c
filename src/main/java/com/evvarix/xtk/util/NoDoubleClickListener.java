/*
 * Click listener that passes a click on to onNoDoubleClick only if at least one second has passed
 * since the last click it passed on from this same instance.
 */
package com.evvarix.xtk.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击的点击监听：1秒内的再次点击不处理
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the first click through even when elapsedRealtime is still
     * under 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // Only passed-on clicks move the timer; with taps every 600 ms, every other tap is
            // passed on.
            lastClickTime = time;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
