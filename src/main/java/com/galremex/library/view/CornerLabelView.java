/*
 * Fills a right triangle along the top and right edges of its bounds in a fixed orange. It then
 * draws text1 over it in white, centred and turned 45 degrees. setText1 is the only input and
 * triggers a redraw.
 */
package com.galremex.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A triangular label for the top-right corner of a card, with one line of text drawn
 * diagonally across it (e.g. "3 次").
 */
public class CornerLabelView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text1 = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FF7A2F"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Uses 11 scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText1(String text) {
        text1 = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, fillPaint);
        canvas.save();
        // The text runs along the triangle's long middle line, at 45 degrees.
        canvas.translate(w * 0.6f, h * 0.4f);
        canvas.rotate(45);
        // Moving the baseline by half of −(ascent + descent) centres the glyphs vertically on the
        // translated point. Example: ascent −10 and descent 3 give an offset of 3.5.
        canvas.drawText(text1, 0, -(textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
