// Stand-in for LabelsView (com.donkingliang.labels), which no registry serves here.
// Shows one small bordered TextView per label, wrapping onto new lines as the width runs out.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup {
    private final int gap;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No XML attributes are read here, so text size, colors, background, padding and the 8dp
     * spacing are fixed; the library takes these from the view's own attributes.
     */
    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) return;
        float density = getResources().getDisplayMetrics().density;
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(0xFF333333);
            tv.setGravity(Gravity.CENTER);
            int ph = (int) (10 * density), pv = (int) (5 * density);
            tv.setPadding(ph, pv, ph, pv);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            bg.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);
            bg.setColor(0xFFFFFFFF);
            tv.setBackground(bg);
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, totalHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (lineWidth > 0 && bounded && lineWidth + gap + cw > maxWidth) {
                totalHeight += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? gap : 0) + cw;
            lineHeight = Math.max(lineHeight, ch);
            widest = Math.max(widest, lineWidth);
        }
        totalHeight += lineHeight;
        int w = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + gap;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
