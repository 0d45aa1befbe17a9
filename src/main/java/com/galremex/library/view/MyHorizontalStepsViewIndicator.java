/*
 * Draws a row of step icons joined by lines, and publishes where the icons sit. setStepNum stores
 * the steps and asks for a new layout and redraw. onSizeChanged computes one centre x per step and
 * then calls the listener. onDraw recomputes the centres and calls the listener again when the
 * step count no longer matches the stored centres, then draws the lines and icons from those
 * centres. The listener reads the same centre list through getCircleCenterPointPositionList.
 */
package com.galremex.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The line-and-icons part of a horizontal step view: one icon per step, evenly spaced, joined
 * by lines. Completed steps get the complete icon and a completed-colour line, the current step
 * the attention icon, the rest the default icon. After each layout it tells the listener, which
 * places the step labels under getCircleCenterPointPositionList().
 */
public class MyHorizontalStepsViewIndicator extends View {

    public interface OnDrawIndicatorListener {
        void ondrawIndicator();
    }

    /**
     * Kept by reference, not copied; a null from setStepNum becomes an empty list.
     */
    private List<StepBean> steps = new ArrayList<>();
    /**
     * Cleared and refilled in place, so a list a listener got earlier stays current.
     */
    private final List<Float> centers = new ArrayList<>();
    private final Paint unCompletedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint completedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable defaultIcon;
    private Drawable completeIcon;
    private Drawable attentionIcon;
    private OnDrawIndicatorListener onDrawListener;
    /**
     * 16dp in pixels; for example, density 2 gives 32. It sets both the icon bounds and the
     * default height.
     */
    private final int iconSize;

    public MyHorizontalStepsViewIndicator(Context context) {
        this(context, null);
    }

    public MyHorizontalStepsViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconSize = (int) (16 * density);
        unCompletedPaint.setColor(Color.parseColor("#DDDDDD"));
        unCompletedPaint.setStrokeWidth(2 * density);
        completedPaint.setColor(Color.WHITE);
        completedPaint.setStrokeWidth(2 * density);
    }

    public void setOnDrawListener(OnDrawIndicatorListener listener) {
        this.onDrawListener = listener;
    }

    /**
     * When the width does not change, onSizeChanged is not called, so the count check in onDraw is
     * what rebuilds the centres for a new step list.
     */
    public void setStepNum(List<StepBean> steps) {
        this.steps = steps == null ? new ArrayList<StepBean>() : steps;
        requestLayout();
        invalidate();
    }

    public void setUnCompletedLineColor(int color) {
        unCompletedPaint.setColor(color);
        invalidate();
    }

    public void setCompletedLineColor(int color) {
        completedPaint.setColor(color);
        invalidate();
    }

    public void setDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        invalidate();
    }

    public void setCompleteIcon(Drawable icon) {
        completeIcon = icon;
        invalidate();
    }

    public void setAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        invalidate();
    }

    /** The x of each step's icon centre, in step order. */
    public List<Float> getCircleCenterPointPositionList() {
        return centers;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec in every mode; the height is icon plus padding unless the
        // parent fixes it exactly.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = iconSize + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeCenters(w);
        if (onDrawListener != null) {
            onDrawListener.ondrawIndicator();
        }
    }

    private void computeCenters(int width) {
        centers.clear();
        int n = steps.size();
        // With no steps or no width, the list stays empty and nothing is drawn.
        if (n == 0 || width == 0) {
            return;
        }
        // Each step gets an equal slot and its centre is the middle of that slot; width 300 with 3
        // steps gives 50, 150 and 250.
        float space = (float) width / n;
        for (int i = 0; i < n; i++) {
            centers.add(space * i + space / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centers.size() != steps.size()) {
            computeCenters(getWidth());
            if (onDrawListener != null) {
                onDrawListener.ondrawIndicator();
            }
        }
        float cy = getHeight() / 2f;
        int half = iconSize / 2;
        // Each line runs from the right edge of icon i to the left edge of icon i+1. Its colour
        // follows the later step, so with states completed, current and undo, the first line is
        // completed-coloured and the second is not.
        for (int i = 0; i + 1 < centers.size(); i++) {
            boolean done = steps.get(i + 1).getState() != StepBean.STEP_UNDO;
            canvas.drawLine(centers.get(i) + half, cy, centers.get(i + 1) - half, cy, done ? completedPaint : unCompletedPaint);
        }
        for (int i = 0; i < centers.size(); i++) {
            int state = steps.get(i).getState();
            Drawable icon = state == StepBean.STEP_COMPLETED ? completeIcon
                    : state == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon;
            if (icon != null) {
                int cx = (int) (float) centers.get(i);
                icon.setBounds(cx - half, (int) cy - half, cx + half, (int) cy + half);
                icon.draw(canvas);
            } else {
                // Without a drawable, the step is shown as a dot with a radius of a quarter of
                // iconSize.
                canvas.drawCircle(centers.get(i), cy, half / 2f, state == StepBean.STEP_UNDO ? unCompletedPaint : completedPaint);
            }
        }
    }
}
