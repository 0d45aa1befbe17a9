/*
 * Glide calls transform to turn a loaded bitmap into a circle-cropped copy with an optional
 * stroked ring. The border width and colour also feed updateDiskCacheKey, equals and hashCode, so
 * transforms with different borders are cached apart and those with the same border count as
 * equal.
 */
package com.galremex.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to a circle and draws a ring of the given width
 * (pixels) and colour around it.
 */
public class GlideCircleBorderTransform extends BitmapTransformation {

    private final float borderWidth;
    private final int borderColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The context is not used, and borderWidth is in pixels.
     */
    public GlideCircleBorderTransform(Context context, int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Uses the centre square of the shorter side, e.g. 400×300 gives a 300×300 square starting
        // at x 50. The output takes that square's size, not outWidth by outHeight.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (borderWidth > 0) {
            // The stroke is centred on radius minus half its width, so its outer edge meets the
            // bitmap edge instead of being cut off. Example: size 200 and width 4 give radius 98.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key contains both border values, so results with different borders get different
        // cache keys.
        messageDigest.update(("GlideCircleBorderTransform" + borderWidth + borderColor).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleBorderTransform
                && ((GlideCircleBorderTransform) o).borderWidth == borderWidth
                && ((GlideCircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ("GlideCircleBorderTransform" + borderWidth + borderColor).hashCode();
    }
}
