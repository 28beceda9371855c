/*
 * Draws the scan overlay: a centred square whose side is two thirds of the view's shorter edge, a
 * translucent black mask over everything outside it, and a coloured outline on its edge. The
 * square is worked out again on every draw, so it follows size changes. It only guides aiming;
 * nothing here limits the area that is decoded.
 */
package com.evvarix.xtk.student.camera.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框: dims the preview outside a centred square and outlines the square the code is aimed at.
 */
public class ViewfinderView extends View {
    /**
     * An alpha of 0x60 (96 of 255) makes the mask about 38% opaque black.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xffffc107;

    /**
     * The Paint and Rect are reused on every draw, so onDraw does not allocate.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080×1920 view, side = 720 and frame = (180, 600, 900, 1320).
        int side = Math.min(width, height) * 2 / 3;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four bands cover the areas above, left, right and below the frame without overlapping,
        // so no area is darkened twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        // A 4-pixel stroke is centred on the frame's edge, half inside and half outside.
        paint.setStrokeWidth(4);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
    }
}
