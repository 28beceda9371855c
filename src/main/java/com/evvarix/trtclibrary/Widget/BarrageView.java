package com.evvarix.trtclibrary.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kd.easybarrage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 弹幕视图: each added barrage runs once from the right edge to past the left edge on a random
 * line, then is removed. Attributes (BarrageView styleable): size = most barrages on screen at
 * once, min_text_size/max_text_size in sp, line_height, border_color for bordered barrages,
 * random_color, allow_repeat.
 */
public class BarrageView extends FrameLayout {

    private final Random random = new Random();
    /**
     * Barrages now on screen.
     */
    private final List<TextView> barrageViews = new ArrayList<>();

    private int maxBarrageSize;
    private int maxTextSize;
    private int minTextSize;
    private int lineHeight;
    private int borderColor;
    private boolean allowRandomColor;
    private boolean allowRepeat;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BarrageView);
        maxBarrageSize = a.getInt(R.styleable.BarrageView_size, 10);
        maxTextSize = a.getInt(R.styleable.BarrageView_max_text_size, 20);
        minTextSize = Math.min(a.getInt(R.styleable.BarrageView_min_text_size, 14), maxTextSize);
        // A line is one and a half of the largest text by default.
        lineHeight = a.getDimensionPixelSize(R.styleable.BarrageView_line_height, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, maxTextSize * 1.5f, getResources().getDisplayMetrics()));
        borderColor = a.getColor(R.styleable.BarrageView_border_color, Color.BLACK);
        allowRandomColor = a.getBoolean(R.styleable.BarrageView_random_color, false);
        allowRepeat = a.getBoolean(R.styleable.BarrageView_allow_repeat, false);
        a.recycle();
    }

    /**
     * Dropped when the screen already holds size barrages, or, without allow_repeat, when the same
     * text is still on screen.
     */
    public void addBarrage(Barrage barrage) {
        if (barrageViews.size() >= maxBarrageSize) {
            return;
        }
        if (!allowRepeat) {
            for (TextView shown : barrageViews) {
                if (shown.getText().toString().equals(barrage.getContent())) {
                    return;
                }
            }
        }
        final TextView textView = barrage.isShowBorder()
                ? new BorderTextView(getContext(), borderColor) : new TextView(getContext());
        textView.setText(barrage.getContent());
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize + random.nextInt(maxTextSize - minTextSize + 1));
        textView.setTextColor(allowRandomColor
                ? Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
                : ContextCompat.getColor(getContext(), barrage.getColor()));

        int width = getWidth() > 0 ? getWidth() : BarrageTools.getScreenWidth(getContext());
        int lines = Math.max(1, getHeight() / lineHeight);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = random.nextInt(lines) * lineHeight;
        addView(textView, params);
        barrageViews.add(textView);

        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Animation anim = AnimationHelper.createTranslateAnim(getContext(), width, -textView.getMeasuredWidth());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed after the current draw pass, which is still walking the children.
                post(new Runnable() {
                    @Override
                    public void run() {
                        textView.clearAnimation();
                        removeView(textView);
                        barrageViews.remove(textView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(anim);
    }

    /**
     * Takes every barrage off the screen at once.
     */
    public void clearBarrage() {
        for (TextView textView : barrageViews) {
            textView.clearAnimation();
        }
        barrageViews.clear();
        removeAllViews();
    }

    public void destroy() {
        clearBarrage();
    }
}
