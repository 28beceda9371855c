/*
 * Uses a tangent curve to map time: fast at the start and end, slow in the middle, with 0, 0.5 and
 * 1 mapping to themselves.
 */
package com.evvarix.trtclibrary.Widget;

import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.tan((-1f + 2 * input) / 4 * Math.PI) / 2 + 0.5f;
    }
}
