// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves here.
// A FrameLayout around one scrolling child. Pulling down while the child is at its top (and refresh is
// enabled) past a threshold starts a refresh; pulling up while the child is at its bottom (and load
// more is enabled) starts a load-more. A small label shows the state until finishRefreshing() /
// finishLoadmore() are called.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The header and footer here are plain text labels, and attributes given to the layout in XML are
 * ignored, unlike the library, which takes custom header and footer views and reads its own tr_
 * attributes.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter refreshListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean overScrollBottomShow = true;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private float lastDy;
    private int dragging; // 0 none, 1 pulling down, -1 pulling up
    private TextView header;
    private TextView footer;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** Whether the content may be pulled up past its end when load more is off. */
    public void setOverScrollBottomShow(boolean overScrollBottomShow) {
        this.overScrollBottomShow = overScrollBottomShow;
    }

    public void finishRefreshing() {
        refreshing = false;
        resetContent();
    }

    public void finishLoadmore() {
        loadingMore = false;
        resetContent();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    private TextView label(boolean top) {
        TextView tv = top ? header : footer;
        if (tv == null) {
            tv = new TextView(getContext());
            tv.setTextColor(0xFF999999);
            tv.setTextSize(13);
            tv.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) triggerDistance,
                    top ? Gravity.TOP : Gravity.BOTTOM);
            addView(tv, lp);
            if (top) header = tv;
            else footer = tv;
        }
        return tv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore) return super.onInterceptTouchEvent(ev);
        View child = content();
        if (child == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY() - downY, child)) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean startDrag(float dy, View child) {
        if (dy > touchSlop && enableRefresh && !child.canScrollVertically(-1)) {
            dragging = 1;
        } else if (dy < -touchSlop && (enableLoadmore || overScrollBottomShow) && !child.canScrollVertically(1)) {
            dragging = -1;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null || refreshing || loadingMore) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reached only when the child did not take the touch (e.g. an empty list).
            downY = ev.getY();
            dragging = 0;
            return true;
        }
        if (dragging == 0 && !(ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - downY, child))) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastDy = (ev.getY() - downY) / 2f; // damped
                if (dragging == 1) {
                    lastDy = Math.max(0, Math.min(lastDy, triggerDistance * 2));
                    TextView h = label(true);
                    h.setText(lastDy >= triggerDistance ? "释放刷新" : "下拉刷新");
                    h.setTranslationY(lastDy - triggerDistance);
                } else {
                    lastDy = Math.min(0, Math.max(lastDy, -triggerDistance * 2));
                    if (enableLoadmore) {
                        TextView f = label(false);
                        f.setText(-lastDy >= triggerDistance ? "释放加载" : "上拉加载");
                        f.setTranslationY(lastDy + triggerDistance);
                    }
                }
                child.setTranslationY(lastDy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dir = dragging;
                dragging = 0;
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(lastDy) >= triggerDistance;
                if (trigger && dir == 1) {
                    refreshing = true;
                    holdContent(true, "正在刷新...");
                    // Only onRefresh and onLoadMore are ever called here; the library also reports
                    // pull progress and finishing through further adapter callbacks, which this
                    // stub never fires.
                    if (refreshListener != null) refreshListener.onRefresh(this);
                } else if (trigger && dir == -1 && enableLoadmore) {
                    loadingMore = true;
                    holdContent(false, "正在加载...");
                    if (refreshListener != null) refreshListener.onLoadMore(this);
                } else {
                    resetContent();
                }
                lastDy = 0;
                return true;
        }
        return true;
    }

    private void holdContent(boolean top, String text) {
        View child = content();
        TextView tv = label(top);
        tv.setText(text);
        tv.animate().translationY(0).setDuration(150).start();
        if (child != null) child.animate().translationY(top ? triggerDistance : -triggerDistance).setDuration(150).start();
    }

    private void resetContent() {
        View child = content();
        if (child != null) child.animate().translationY(0).setDuration(200).start();
        if (header != null) header.animate().translationY(-triggerDistance).setDuration(200).start();
        if (footer != null) footer.animate().translationY(triggerDistance).setDuration(200).start();
    }
}
