// Stand-in for the SuperPlayer demo module's DensityUtil (com.tencent.liteav.demo.play.utils.DensityUtil).
package com.tencent.liteav.demo.play.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
