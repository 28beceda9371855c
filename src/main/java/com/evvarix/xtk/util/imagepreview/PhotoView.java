/*
 * Draws the picture through one image matrix made of two parts: mBaseMatrix fits the drawable into
 * the view, and mUserMatrix holds pinch zoom, two-finger turns, drags and animations.
 * applyMatrix() multiplies the two after every change. A new drawable or a new view size rebuilds
 * the fit and clears the user part. While enabled, onTouchEvent feeds each event to the scale
 * detector and to the turn tracker, and it feeds the tap and drag detector only when no pinch is
 * under way. animaTo and double tap both animate mUserMatrix towards a target matrix, one entry at
 * a time.
 */
package com.evvarix.xtk.util.imagepreview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-size picture preview. The picture starts fitted and centred; after enable() it can be
 * pinched to zoom, turned with two fingers, dragged, and double-tapped to zoom in or back. A
 * single tap is a click, so setOnClickListener works as usual.
 */
public class PhotoView extends ImageView implements OnRotateListener {
    /**
     * MAX_SCALE and DOUBLE_TAP_SCALE are multiples of the fitted size, as getUserScale() measures
     * it; ANIMA_DURATION is in milliseconds.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final int ANIMA_DURATION = 300;

    /**
     * Fits the picture into the view; the gestures are kept apart in mUserMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mUserMatrix = new Matrix();
    /**
     * Reused for every update; it holds the base transform followed by the user transform.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean isEnable;
    /**
     * Angle in degrees of the line from the first finger to the second at the previous event. It
     * is NaN while fewer than two fingers are down, so the first two-finger event only records an
     * angle.
     */
    private float mLastAngle = Float.NaN;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView uses the image matrix only with the MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                // Example: at zoom 3 with MAX_SCALE 4, a pinch factor of 1.5 is cut to 4/3,
                // landing exactly on 4; at zoom 1, a factor of 0.8 is raised to 1.
                float factor = detector.getScaleFactor();
                // Keeps the zoom between the fitted size and MAX_SCALE.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the old position minus the new one, so they are
                // negated to move the picture with the finger.
                mUserMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout passes, so a double
                // tap never also clicks.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Matrix target = new Matrix();
                // A zoom of about 1 (1.01 absorbs rounding) zooms in 2.5 times around the tap. A
                // larger zoom leaves target as identity and animates back to the fitted, centred
                // picture. Either way target replaces the whole user matrix, so any turn or drag
                // is undone.
                if (getUserScale() <= 1.01f) {
                    target.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                animaMatrix(target, null);
                return true;
            }
        });
    }

    /**
     * Turns the zoom, turn and drag gestures on.
     */
    public void enable() {
        isEnable = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the view handles touches as a plain ImageView, so clicks still work.
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        trackRotate(event);
        // Drags and taps are skipped while a pinch is in progress, so moving fingers during a
        // pinch does not also pan.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Consumes every event while enabled, so the later moves of a gesture keep arriving here.
        return true;
    }

    @Override
    public void onRotate(float rotate, float pivotX, float pivotY) {
        // Turns are applied after the current zoom and drag, about the fingers' midpoint in view
        // coordinates.
        mUserMatrix.postRotate(rotate, pivotX, pivotY);
        applyMatrix();
    }

    /**
     * Moves the picture to where info says over a short animation, then runs completeCallBack.
     * A null info moves it back to its fitted, unturned place.
     */
    public void animaTo(Info info, Runnable completeCallBack) {
        Matrix target = new Matrix();
        Drawable drawable = getDrawable();
        if (info != null && drawable != null) {
            // The picture's fitted place in view coordinates is mapped onto info.mRect and then
            // turned about its centre. Since the drawn matrix is base then user, target is exactly
            // the user transform that puts the picture there. Example: fitted 0,100 to 1080,700
            // onto 100,100 to 640,400 gives a scale of 0.5 on both axes.
            RectF fitted = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mBaseMatrix.mapRect(fitted);
            target.setRectToRect(fitted, info.mRect, Matrix.ScaleToFit.FILL);
            target.postRotate(info.mDegrees, info.mRect.centerX(), info.mRect.centerY());
        }
        animaMatrix(target, completeCallBack);
    }

    /**
     * Two fingers turning report the angle change between events to onRotate, around their
     * midpoint.
     */
    private void trackRotate(MotionEvent event) {
        // A finger lifting also ends the turn, so the next two-finger event starts from a fresh
        // angle rather than from pointers whose indices have changed.
        if (event.getPointerCount() < 2 || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            mLastAngle = Float.NaN;
            return;
        }
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        // Example: the fingers going from dx=100, dy=0 (0°) to dx=100, dy=100 (45°) turn the
        // picture 45 degrees clockwise on screen, because y grows downward.
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (!Float.isNaN(mLastAngle)) {
            onRotate(angle - mLastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        }
        mLastAngle = angle;
    }

    private void animaMatrix(Matrix target, final Runnable completeCallBack) {
        // Each of the nine values moves linearly from the current user matrix to target, so the
        // animation starts from wherever the gestures left the picture.
        final float[] from = new float[9];
        final float[] to = new float[9];
        final float[] now = new float[9];
        mUserMatrix.getValues(from);
        target.getValues(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMA_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                for (int i = 0; i < 9; i++) {
                    now[i] = from[i] + (to[i] - from[i]) * fraction;
                }
                mUserMatrix.setValues(now);
                applyMatrix();
            }
        });
        // The callback runs after the animator ends, when mUserMatrix already holds the target
        // values.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (completeCallBack != null) {
                    completeCallBack.run();
                }
            }
        });
        animator.start();
    }

    private float getUserScale() {
        float[] values = new float[9];
        mUserMatrix.getValues(values);
        // This is the length of the matrix's first column, which gives the zoom whatever the turn:
        // a 2x zoom turned 90 degrees has scaleX 0 and skewY 2, which gives 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Fits the picture into the view, centred, and drops any zoom, turn or drag.
     */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        mBaseMatrix.reset();
        mUserMatrix.reset();
        // Before layout, or for a drawable with no intrinsic size such as a plain colour, the base
        // stays identity; onSizeChanged rebuilds it once the view has a size.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER keeps the aspect ratio: a 2000x1000 picture in a 1080x1920 view scales by
            // 0.54 to 1080x540 and moves down 690 to centre it.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the user matrix after the base, so gestures act in view coordinates
        // on the already fitted picture.
        mDrawMatrix.postConcat(mUserMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
