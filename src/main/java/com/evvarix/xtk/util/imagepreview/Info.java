package com.evvarix.xtk.util.imagepreview;

import android.graphics.RectF;

/**
 * Where a picture is to be shown in a PhotoView: the rectangle, in the view's coordinates, that
 * the whole picture fills, and the angle it is turned by. PhotoView.animaTo moves the picture
 * there.
 */
public class Info {
    final RectF mRect = new RectF();
    final float mDegrees;

    public Info(RectF rect, float degrees) {
        mRect.set(rect);
        mDegrees = degrees;
    }
}
