// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar), which no registry serves here.
// Draws a row of stars (the starFill / starEmpty / starHalf drawables from the layout, or painted
// stars when none are given). A tap on a star sets the rating and tells the listener, while the
// view is clickable.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub is one View that draws every star on a canvas and finds the tapped star from the touch
 * x position, while the library's RatingBar is a LinearLayout that holds one ImageView per star.
 */
public class RatingBar extends View {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private int starCount = 5;
    private float starSize;
    private float starPadding;
    private boolean halfStars;
    private float star;
    private Drawable starFill;
    private Drawable starEmpty;
    private Drawable starHalf;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = 20 * density;
        starPadding = 4 * density;
        boolean clickable = true;
        if (attrs != null) {
            starCount = attrs.getAttributeIntValue(NS, "starCount", starCount);
            starSize = readDimen(attrs, "starImageSize", starSize);
            starPadding = readDimen(attrs, "starPadding", starPadding);
            halfStars = attrs.getAttributeBooleanValue(NS, "halfstars", false);
            starFill = readDrawable(attrs, "starFill");
            starEmpty = readDrawable(attrs, "starEmpty");
            starHalf = readDrawable(attrs, "starHalf");
            if (attrs.getAttributeValue(NS, "clickable") != null) {
                clickable = attrs.getAttributeBooleanValue(NS, "clickable", true);
            } else if (attrs.getAttributeValue(ANDROID_NS, "clickable") != null) {
                clickable = attrs.getAttributeBooleanValue(ANDROID_NS, "clickable", true);
            }
        }
        setClickable(clickable);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /** Shows starCount stars of which the first star are filled (a half star for .5). */
    public void setStar(float starCount) {
        float s = Math.max(0, Math.min(this.starCount, starCount));
        int whole = (int) s;
        float rest = s - whole;
        star = rest >= 0.5f ? whole + 0.5f : whole;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (getPaddingLeft() + getPaddingRight() + starCount * starSize + Math.max(0, starCount - 1) * starPadding);
        int h = (int) (getPaddingTop() + getPaddingBottom() + starSize);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2);
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            float fill = Math.max(0, Math.min(1, star - i)); // 0, 0.5 or 1
            if (starFill != null && starEmpty != null) {
                Drawable d = fill >= 1 ? starFill : (fill > 0 ? (starHalf != null ? starHalf : starFill) : starEmpty);
                d.setBounds((int) left, (int) top, (int) (left + starSize), (int) (top + starSize));
                d.draw(canvas);
            } else {
                buildStar(left, top);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFDDDDDD);
                canvas.drawPath(starPath, paint);
                if (fill > 0) {
                    canvas.save();
                    canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                    paint.setColor(0xFFFFB400);
                    canvas.drawPath(starPath, paint);
                    canvas.restore();
                }
            }
        }
    }

    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2, cy = top + starSize / 2 + starSize * 0.04f;
        float outer = starSize / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double a = Math.PI / 5 * k - Math.PI / 2;
            float r = (k % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(a)), y = (float) (cy + r * Math.sin(a));
            if (k == 0) starPath.moveTo(x, y);
            else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            int index = (int) (x / (starSize + starPadding));
            index = Math.max(0, Math.min(starCount - 1, index));
            float within = x - index * (starSize + starPadding);
            float rating = index + 1;
            if (halfStars && within < starSize / 2) rating = index + 0.5f;
            setStar(rating);
            if (onRatingChangeListener != null) onRatingChangeListener.onRatingChange(star);
            performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Drawable readDrawable(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res == 0) return null;
        try {
            return getResources().getDrawable(res);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private float readDimen(AttributeSet attrs, String name, float def) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            try {
                return getResources().getDimension(res);
            } catch (RuntimeException e) {
                return def;
            }
        }
        String v = attrs.getAttributeValue(NS, name);
        if (v == null) return def;
        v = v.trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        String num = v;
        if (v.endsWith("dip")) { unit = TypedValue.COMPLEX_UNIT_DIP; num = v.substring(0, v.length() - 3); }
        else if (v.endsWith("dp")) { unit = TypedValue.COMPLEX_UNIT_DIP; num = v.substring(0, v.length() - 2); }
        else if (v.endsWith("sp")) { unit = TypedValue.COMPLEX_UNIT_SP; num = v.substring(0, v.length() - 2); }
        else if (v.endsWith("px")) { num = v.substring(0, v.length() - 2); }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(num), getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
