/*
 * Builds a horizontal slide animation that lasts longer the farther it moves, paced by the
 * helper's interpolator and held at its end position.
 */
package com.evvarix.trtclibrary.Widget;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

    /**
     * 平移动画
     */
    public static Animation createTranslateAnim(Context ctx, int fromXType, int toXType){

        // The ints are X offsets in pixels, widened to the four-float constructor.
        TranslateAnimation tlAnim = new TranslateAnimation(fromXType, // 开始X 轴位置
                toXType, // 结束X轴位置
                0,  // 开始Y轴位置
                0);  // 结束Y轴位置
        // 持续时间与平移距离占屏幕宽度的比例相关
        long duration =  (long) (Math.abs(toXType- fromXType) * 1.0f /BarrageTools.getScreenWidth(ctx) * 4 * 1000);
        // This gives four seconds per full screen width: sliding 540 px on a 1080 px screen gives
        // 540 / 1080 × 4 × 1000 = 2000 ms.
        tlAnim.setDuration(duration);  // 持续时间
        tlAnim.setInterpolator(new DecelerateAccelerateInterpolator()); // 使动画效果快-慢-快
        tlAnim.setFillAfter(true);     // 结束后停留在结束位置
        return tlAnim;
    }
}
