/*
 * Extends the library's pull-to-refresh list by watching touches while a HeadViewListener is set.
 * Each move with the list at its top adds the finger's travel, damped by PULL_RATIO, to a running
 * pull distance, which is reported as a fraction of a 60dp trigger. A down event resets the
 * distance and any other action clears it. The event always goes on to the library's own handling.
 */
package com.galremex.park.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The library's pull-to-refresh list (com.galremex.library.view.SmoothListView.SmoothListView),
 * plus the HeadViewListener the park lists use: while the list sits at its top and is pulled
 * down, showHead reports how far, as a fraction of the 60dp refresh trigger (above 1 is past it).
 */
public class SmoothListView extends com.galremex.library.view.SmoothListView.SmoothListView {

    /**
     * Finger travel is divided by this: 108px of movement adds 60px of pull.
     */
    private static final float PULL_RATIO = 1.8f;

    private HeadViewListener headViewListener;
    /**
     * -1 means no gesture is under way; a move with no prior down takes its starting position from
     * that move.
     */
    private float lastY = -1;
    private float pulled = 0;

    public SmoothListView(Context context) {
        super(context);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeadViewListener(HeadViewListener headViewListener) {
        this.headViewListener = headViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headViewListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getRawY();
                    pulled = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY == -1) {
                        lastY = ev.getRawY();
                    }
                    float deltaY = ev.getRawY() - lastY;
                    lastY = ev.getRawY();
                    View first = getChildAt(0);
                    // The list counts as at its top when the first item is shown and not scrolled
                    // up; an empty list counts as well.
                    boolean atTop = getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
                    // Once a pull has started, upward moves are taken too, shrinking it back, and
                    // Math.max stops it at zero.
                    if (atTop && (pulled > 0 || deltaY > 0)) {
                        pulled = Math.max(0, pulled + deltaY / PULL_RATIO);
                        // At density 3 the trigger is 180px, so a 90px pull reports 0.5.
                        float trigger = 60 * getResources().getDisplayMetrics().density;
                        headViewListener.showHead(pulled / trigger);
                    }
                    break;
                default:
                    lastY = -1;
                    pulled = 0;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface HeadViewListener {
        void showHead(float progress);
    }
}
