/*
 * While a drag goes on at the top or bottom of the scroll range, moves the single child by hand
 * with layout() and remembers its resting bounds in normal. On release it animates the child back
 * and restores those bounds. lastY is shared by interception and touch handling, so each move is
 * measured from the previous event. The child is taken when inflation finishes or, if added later,
 * on the first touch.
 */
package com.galremex.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past its ends and springs back when released.
 */
public class BounceScrollView extends ScrollView {

    /** Only half of the finger's travel moves the content, so the pull feels elastic. */
    private static final float DAMPING = 0.5f;

    private View inner;
    private float lastY;
    private boolean pulling;
    private final Rect normal = new Rect();

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            inner = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recording y here gives the first move of an intercepted gesture a known starting point.
        lastY = ev.getY();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (inner == null && getChildCount() > 0) {
            inner = getChildAt(0);
        }
        if (inner != null) {
            handleBounce(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void handleBounce(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    springBack();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // A positive delta means the finger moved up. Example: lastY 300 and y 260 give
                // (300 − 260) × 0.5 = 20, so the child moves up 20 px.
                int delta = (int) ((lastY - y) * DAMPING);
                lastY = y;
                if (atEdge()) {
                    if (normal.isEmpty()) {
                        // Saved only on the first edge move of a pull, so later moves do not
                        // overwrite the resting position.
                        normal.set(inner.getLeft(), inner.getTop(), inner.getRight(), inner.getBottom());
                    }
                    pulling = true;
                    inner.layout(inner.getLeft(), inner.getTop() - delta, inner.getRight(), inner.getBottom() - delta);
                }
                break;
        }
    }

    private boolean atEdge() {
        // offset is how far the content can scroll, and scrollY at or past it means the bottom is
        // reached. When the content is shorter than the view, offset is negative and every scroll
        // position counts as an edge.
        int offset = inner.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY >= offset;
    }

    private void springBack() {
        if (normal.isEmpty()) {
            pulling = false;
            return;
        }
        // The animation starts at the child's current shifted top and ends at 0, while the real
        // layout jumps back at once, so the child is seen sliding home. Example: top 40 with
        // normal.top 0 animates from 40 to 0 over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(0, 0, inner.getTop() - normal.top, 0);
        animation.setDuration(200);
        inner.startAnimation(animation);
        inner.layout(normal.left, normal.top, normal.right, normal.bottom);
        // Emptied so the next pull records fresh bounds.
        normal.setEmpty();
        pulling = false;
    }
}
