/*
 * Reads the orientation of the context's current resource configuration and returns true only for
 * portrait, so landscape or undefined give false.
 */
package com.evvarix.xtk.util;

import android.content.Context;
import android.content.res.Configuration;

public class ActivityUtil {

    /**
     * 用于判断横竖屏
     *
     * @return true为竖屏，false为横屏
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
