package com.evvarix.xtk.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvarix.xtk.R;

/**
 * A row of five stars that can be tapped or dragged to give a mark from 0 to 5. Lit stars use
 * R.mipmap.star_icon and unlit ones R.mipmap.un_star_icon; a fractional mark lights part of a
 * star unless setIntegerMark(true) rounds marks up to whole stars. The mark starts at 5.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private final Drawable starFill;
    private final Drawable starEmpty;
    private final int starSize;
    private final int starDistance;
    private float starMark = STAR_COUNT;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starFill = context.getResources().getDrawable(R.mipmap.star_icon);
        starEmpty = context.getResources().getDrawable(R.mipmap.un_star_icon);
        starSize = (int) (20 * density + 0.5f);
        starDistance = (int) (5 * density + 0.5f);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + starSize * STAR_COUNT + starDistance * (STAR_COUNT - 1);
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starDistance);
            starEmpty.setBounds(left, top, left + starSize, top + starSize);
            starEmpty.draw(canvas);
            float lit = Math.min(1f, starMark - i);
            if (lit > 0) {
                // A partly lit star draws the lit image clipped to the lit share of its width.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * lit, top + starSize);
                starFill.setBounds(left, top, left + starSize, top + starSize);
                starFill.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star with the gap after it counts as one step; a touch inside a star's
                // width gives the matching share of that star.
                int index = (int) (x / (starSize + starDistance));
                float inStar = Math.min(1f, (x - index * (starSize + starDistance)) / starSize);
                float mark = Math.max(0f, Math.min(STAR_COUNT, index + Math.max(0f, inStar)));
                if (integerMark) {
                    mark = (float) Math.ceil(mark);
                }
                if (mark != starMark) {
                    starMark = mark;
                    invalidate();
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChange(starMark);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
