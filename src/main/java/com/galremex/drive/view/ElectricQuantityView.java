package com.galremex.drive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 电量显示控件
 *
 * Draws a horizontal battery: an outlined body, a small terminal cap on the right, and a fill
 * whose width follows the charge. The charge is a fraction from 0 to 1 (the car's CarPercent);
 * values outside that range are clamped. Below 0.3 the fill is red (the same threshold the car
 * list uses for "亏电"), otherwise green.
 */
public class ElectricQuantityView extends View {

    /** Charge below this fraction is drawn as low battery. */
    private static final double LOW_QUANTITY = 0.3;

    private static final int COLOR_BORDER = Color.parseColor("#999999");
    private static final int COLOR_NORMAL = Color.parseColor("#2BC17B");
    private static final int COLOR_LOW = Color.parseColor("#F5483B");

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private double electricQuantity = 0;

    public ElectricQuantityView(Context context) {
        this(context, null);
    }

    public ElectricQuantityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectricQuantityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
        borderPaint.setColor(COLOR_BORDER);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR_NORMAL);
    }

    /**
     * 设置电量
     *
     * @param quantity charge as a fraction, 0 to 1
     */
    public void setElectricQuantity(double quantity) {
        if (Double.isNaN(quantity) || quantity < 0) {
            quantity = 0;
        } else if (quantity > 1) {
            quantity = 1;
        }
        electricQuantity = quantity;
        invalidate();
    }

    public double getElectricQuantity() {
        return electricQuantity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size 24dp x 12dp when the layout wraps the content.
        int width = resolveSize((int) (24 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (12 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float width = right - left;
        float height = bottom - top;
        if (width <= 0 || height <= 0) {
            return;
        }

        float stroke = borderPaint.getStrokeWidth();
        float half = stroke / 2;
        // The terminal cap takes a tenth of the width, at least two strokes.
        float capWidth = Math.max(stroke * 2, width / 10);
        float bodyRight = right - capWidth;
        float corner = height / 6;

        // 电池外框
        rect.set(left + half, top + half, bodyRight - half, bottom - half);
        canvas.drawRoundRect(rect, corner, corner, borderPaint);

        // 电池正极
        fillPaint.setColor(COLOR_BORDER);
        rect.set(bodyRight, top + height / 4, right, bottom - height / 4);
        canvas.drawRect(rect, fillPaint);

        // 电量
        float gap = stroke * 2;
        float innerLeft = left + gap;
        float innerRight = bodyRight - gap;
        float fillWidth = (float) ((innerRight - innerLeft) * electricQuantity);
        if (fillWidth > 0) {
            fillPaint.setColor(electricQuantity < LOW_QUANTITY ? COLOR_LOW : COLOR_NORMAL);
            rect.set(innerLeft, top + gap, innerLeft + fillWidth, bottom - gap);
            canvas.drawRect(rect, fillPaint);
        }
    }
}
