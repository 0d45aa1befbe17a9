/*
 * Draws a credit-score gauge: a grey 240-degree track open at the bottom, an orange arc over the
 * clamped score's share of it, and the score with a caption near the centre. The constructor
 * builds the paints once, scaled by screen density. setmCreditScore stores the score and
 * invalidates, so onDraw repaints with it.
 */
package com.galremex.park.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 信用分表盘
 * A 240-degree gauge: the grey track, the orange part up to the score (of MAX_SCORE), and the
 * score with its caption in the middle.
 */
public class DialView extends View {

    private static final int MAX_SCORE = 100;
    /**
     * Android measures arc angles clockwise from three o'clock. Starting at 150 and sweeping 240
     * runs from lower left over the top to 30 degrees, which leaves a 120-degree gap at the
     * bottom.
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;

    private int mCreditScore = 0;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint scorePaint;
    private Paint captionPaint;
    private RectF arcRect = new RectF();

    public DialView(Context context) {
        this(context, null);
    }

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(10 * density);
        trackPaint.setColor(0xFFE8E8E8);

        // Copying the track paint keeps its stroke width, round cap and style, so only the colour
        // differs and the orange arc lies exactly on the track.
        progressPaint = new Paint(trackPaint);
        progressPaint.setColor(0xFFFF9C2B);

        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setTextSize(40 * density);
        scorePaint.setColor(0xFFFF9C2B);

        captionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        captionPaint.setTextAlign(Paint.Align.CENTER);
        captionPaint.setTextSize(13 * density);
        captionPaint.setColor(0xFF999999);
    }

    /**
     * 设置信用分
     */
    public void setmCreditScore(int creditScore) {
        this.mCreditScore = creditScore;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = trackPaint.getStrokeWidth();
        // A stroke is centred on the arc's path, so the full stroke width is subtracted to keep
        // its outer half inside the padded area. A 300px square with a 30px stroke gives a 270px
        // circle. A view too small for the stroke draws nothing.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // The score is clamped to 0..MAX_SCORE for the arc only. A score of 75 gives 0.75 and a
        // 180-degree arc, while 130 fills the track but the text still shows 130.
        float ratio = Math.max(0, Math.min(mCreditScore, MAX_SCORE)) / (float) MAX_SCORE;
        if (ratio > 0) {
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * ratio, false, progressPaint);
        }

        // The baseline sits a third of the text size below the centre, which roughly centres the
        // digits vertically. The caption's baseline is 1.8 caption sizes below that.
        canvas.drawText(String.valueOf(mCreditScore), cx, cy + scorePaint.getTextSize() / 3, scorePaint);
        canvas.drawText("信用积分", cx, cy + scorePaint.getTextSize() / 3 + captionPaint.getTextSize() * 1.8f, captionPaint);
    }
}
