// Stand-in for AvatarImageView (cn.carbs.android.avatarimageview.library), which no registry serves here.
// An ImageView that, once given text and a colour, draws a filled circle of that colour with the
// text centred on it (shrunk to fit the circle).
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String text;
    private int bgColor = Color.GRAY;
    private int textColor = Color.WHITE;

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /** Shows text on a circle of bgColor instead of the image. */
    public void setTextAndColor(String text, int bgColor) {
        this.text = text;
        this.bgColor = bgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            super.onDraw(canvas);
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        bgPaint.setColor(bgColor);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        if (text.length() == 0 || radius <= 0) return;
        textPaint.setColor(textColor);
        float size = radius * 0.8f;
        textPaint.setTextSize(size);
        float maxWidth = radius * 1.6f;
        float tw = textPaint.measureText(text);
        if (tw > maxWidth) {
            textPaint.setTextSize(size * maxWidth / tw);
        }
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, cx, cy - textBounds.exactCenterY(), textPaint);
    }
}
