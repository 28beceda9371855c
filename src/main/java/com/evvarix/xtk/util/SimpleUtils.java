/*
 * Renders a laid-out view into a new ARGB_8888 bitmap by drawing it onto a canvas backed by that
 * bitmap.
 */
package com.evvarix.xtk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 视图截图
 */
public class SimpleUtils {

    /**
     * 把已布局的view画成一张Bitmap；view尚未布局（宽或高为0）时返回null
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // draw paints the view, its background and its children in their current state, without
        // using the drawing cache.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
