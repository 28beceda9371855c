/*
 * Reads the current screen width in pixels from the display metrics.
 */
package com.evvarix.trtclibrary.Widget;

import android.content.Context;

public class BarrageTools {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
