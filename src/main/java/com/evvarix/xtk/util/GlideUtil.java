/*
 * Wraps Glide loads into an ImageView, optionally with one placeholder image shown both while
 * loading and on error. It can also crop the image to a circle or give it rounded corners. Both
 * transformations draw the source through a BitmapShader onto a bitmap taken from Glide's pool, or
 * a new one when the pool has none, and hand that bitmap back to Glide.
 */
package com.evvarix.xtk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载 (Glide)
 */
public class GlideUtil {

    public static void LoadImg(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param defaultRes 加载中及加载失败时显示的图片
     */
    public static void LoadImg(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void LoadCircleImg(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径，单位dp
     */
    public static void LoadRoundImg(Context context, ImageView imageView, String url, int defaultRes, float radius) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes)
                .transform(new CenterCrop(context), new RoundTransform(context, radius)).into(imageView);
    }

    /**
     * 取图片中间的正方形，裁成圆形
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Example: a 300x200 bitmap gives size 200, x 50 and y 0, keeping the centre 200x200
            // square.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled ARGB_8888 bitmap of exactly size by size when Glide has one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint();
            // The shader paints the squared bitmap's pixels wherever the circle is drawn, so the
            // circle shows that part of the image.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // For size 200 the circle is centred at (100,100) with radius 100 and touches all four
            // edges.
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        /**
         * Glide uses this id in its cache key; a fixed id fits because this output depends on no
         * parameter.
         */
        @Override
        public String getId() {
            return "GlideUtil.CircleTransform";
        }
    }

    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, float radiusDp) {
            super(context);
            // Converts dp to pixels once; e.g. 8 dp at density 3 gives a 24 px radius.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The rounded rectangle covers the whole bitmap, so only the four corners are cut
            // away.
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The pixel radius is part of the id, so loads with different radii are cached
            // separately.
            return "GlideUtil.RoundTransform" + radius;
        }
    }
}
