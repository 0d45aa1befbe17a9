/*
 * Decides for each touch gesture whether the list takes the events away from its rows. On a down
 * it records where the finger started. Once a move has travelled past the touch slop, and more
 * sideways than up or down, it stops intercepting for the rest of that gesture, so the row under
 * the finger keeps the events. In every other case ListView's own interception decides.
 */
package com.galremex.library.view.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView that leaves mostly-horizontal drags to its rows (so a row can slide open its
 * buttons) and keeps vertical drags for scrolling the list.
 */
public class SwipeListView extends ListView {

    /**
     * Distance in pixels a finger may drift before it counts as a drag; it is read once from the
     * system and scaled for the screen density.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontal;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A new gesture starts undecided; nothing else clears the flag.
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example: with a slop of 16, a move of dx 20 and dy 5 locks the gesture as
                // horizontal; dx 20 and dy 25 does not, and vertical scrolling stays possible.
                if (!horizontal && dx > touchSlop && dx > dy) {
                    horizontal = true;
                }
                if (horizontal) {
                    // Returning false keeps the events with the child row for every later move of
                    // this gesture.
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
