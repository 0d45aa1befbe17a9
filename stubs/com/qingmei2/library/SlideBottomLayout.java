// Stand-in for SlideBottomLayout (com.qingmei2.library), which no registry serves here.
// A vertical LinearLayout sheet at the bottom of its parent. Collapsed, only its top handler_height
// (layout attribute, default 60dp) shows; show() slides it fully up, hide() back down. It can also be
// dragged up and down by hand.
package com.qingmei2.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class SlideBottomLayout extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private float handlerHeight;
    private boolean arriveTop;
    private final int touchSlop;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SlideBottomLayout(Context context) {
        this(context, null);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        handlerHeight = 60 * getResources().getDisplayMetrics().density;
        if (attrs != null) handlerHeight = readDimen(attrs, "handler_height", handlerHeight);
    }

    /** Slides the sheet fully up. */
    public void show() {
        arriveTop = true;
        animate().translationY(0).setDuration(250).start();
    }

    /** Slides the sheet down so only the handler shows. */
    public void hide() {
        arriveTop = false;
        animate().translationY(collapsedOffset()).setDuration(250).start();
    }

    /** Whether the sheet is fully up. */
    public boolean arriveTop() {
        return arriveTop;
    }

    private float collapsedOffset() {
        return Math.max(0, getHeight() - handlerHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        animate().cancel();
        setTranslationY(arriveTop ? 0 : collapsedOffset());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                downTranslation = getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float t = downTranslation + ev.getRawY() - downY;
                setTranslationY(Math.max(0, Math.min(collapsedOffset(), t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float moved = ev.getRawY() - downY;
                    if (Math.abs(moved) < touchSlop) {
                        if (arriveTop) show(); else hide();
                    } else if (moved < 0) {
                        show();
                    } else {
                        hide();
                    }
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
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
