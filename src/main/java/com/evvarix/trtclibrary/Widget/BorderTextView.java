/*
 * A TextView that draws a single-colour rectangle along its edges and then its normal text; the
 * border colour is fixed when the view is constructed.
 */
package com.evvarix.trtclibrary.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {

    private int border_color;  //外面传进来的颜色值

    //这里构造函数是在new这个对象的时候被调用的
    public BorderTextView(Context context, int border_color) {
        // Passes a null attribute set, so only the defaults apply.
        this(context, null,border_color);
    }

    //带属性集的构造函数
    public BorderTextView(Context context, AttributeSet attrs, int border_color) {
        super(context, attrs);
        this.border_color = border_color;

    }

    /**
     * 先绘制四条边框，再绘制文字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // A new Paint is made on each draw; the lines run along the view's outer edges, so half of
        // each 5 px stroke lies outside the bounds.
        Paint paint = new Paint();
        paint.setColor(border_color);
        paint.setStrokeWidth(5);
        canvas.drawLine(0, 0, this.getWidth(), 0, paint);  //上边
        canvas.drawLine(0, 0, 0, this.getHeight(), paint);//左边
        canvas.drawLine(this.getWidth(), 0, this.getWidth(), this.getHeight(), paint);//右边
        canvas.drawLine(0, this.getHeight(), this.getWidth(), this.getHeight(), paint);//下边

        // The text is drawn after the border, so it paints over the lines where they overlap.
        super.onDraw(canvas);
    }
}
