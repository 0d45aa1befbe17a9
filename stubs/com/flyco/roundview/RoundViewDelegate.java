// Stand-in for FlycoRoundView (com.flyco.roundview), which no registry serves here.
// Only the members the app calls. Paints the host view's background as a rounded GradientDrawable.
package com.flyco.roundview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RoundViewDelegate {
    static final String NS = "http://schemas.android.com/apk/res-auto";

    private final View view;
    private final Context context;
    private int backgroundColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;     // px
    private int cornerRadius;    // px
    private boolean isRadiusHalfHeight;
    private boolean hasShapeAttributes;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.context = context;
        if (attrs != null) {
            backgroundColor = readColor(context, attrs, "rv_backgroundColor", backgroundColor);
            strokeColor = readColor(context, attrs, "rv_strokeColor", strokeColor);
            strokeWidth = readDimen(context, attrs, "rv_strokeWidth", 0);
            cornerRadius = readDimen(context, attrs, "rv_cornerRadius", 0);
            isRadiusHalfHeight = attrs.getAttributeBooleanValue(NS, "rv_isRadiusHalfHeight", false);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeName(i).startsWith("rv_")) hasShapeAttributes = true;
            }
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    /** Width in dp, as the library takes it. */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dp2px(strokeWidth);
        setBgSelector();
    }

    boolean hasShapeAttributes() {
        return hasShapeAttributes;
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    /** Rebuilds and applies the rounded background. */
    public void setBgSelector() {
        // Builds a single plain GradientDrawable with no pressed state, whereas the library builds
        // a StateListDrawable that can add pressed background and stroke colours.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(backgroundColor);
        float radius = isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius;
        gd.setCornerRadius(radius);
        gd.setStroke(strokeWidth, strokeColor);
        view.setBackground(gd);
    }

    private int dp2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static int readColor(Context context, AttributeSet attrs, String name, int def) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            try {
                return context.getResources().getColor(res);
            } catch (RuntimeException e) {
                return def;
            }
        }
        String v = attrs.getAttributeValue(NS, name);
        if (v == null || !v.startsWith("#")) return def;
        try {
            if (v.length() == 4 || v.length() == 5) { // #RGB / #ARGB
                StringBuilder sb = new StringBuilder("#");
                for (int i = 1; i < v.length(); i++) sb.append(v.charAt(i)).append(v.charAt(i));
                v = sb.toString();
            }
            return Color.parseColor(v);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    static int readDimen(Context context, AttributeSet attrs, String name, int def) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            try {
                return context.getResources().getDimensionPixelSize(res);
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
        // Only px, dp, dip and sp suffixes are read here; a dimension written in pt, in or mm,
        // which Android's own attribute parsing accepts, falls back to the default.
        try {
            float f = Float.parseFloat(num);
            return (int) (TypedValue.applyDimension(unit, f, context.getResources().getDisplayMetrics()) + 0.5f);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
