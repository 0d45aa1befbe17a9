package com.galremex.park.view;

import com.galremex.library.view.BounceScrollView;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class MyScrollView extends BounceScrollView {
    private OnScrollListener onScrollListener;
    private int lastScrollY;

    /**
     * what 1 reports onScrollUp and what 2 reports onScrollDown. Any other value, including the
     * default 0 from obtainMessage(), polls the position and reports onScroll.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (onScrollListener != null) {
                        onScrollListener.onScrollUp();
                    }
                    break;
                case 2:
                    if (onScrollListener != null) {
                        onScrollListener.onScrollDown();
                    }
                    break;
                default:
                    int scrollY = getScrollY();

                    // 仍在滚动时继续轮询
                    if (lastScrollY != scrollY) {
                        lastScrollY = scrollY;
                        // This re-posts every 5 ms while the position keeps changing. It stops
                        // once two polls agree.
                        handler.sendMessageDelayed(handler.obtainMessage(), 5);
                    }

                    if (onScrollListener != null) {
                        onScrollListener.onScroll(scrollY);
                    }
                    break;
            }
        }
    };

    public MyScrollView(Context context) {
        super(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (onScrollListener != null) {
            // Records the position on every touch, so the first poll after lifting compares
            // against it.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 20 ms after the finger lifts, polling begins to follow the fling until it
                // settles.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        super.onScrollChanged(l, t, oldl, oldt);

        // Only a change of more than 15 px per callback counts. A growing t is reported as
        // onScrollUp and a shrinking t as onScrollDown, each delivered 20 ms later.
        if (oldt < t && t - oldt > 15) {

            Log.e("djy", "距离：" + (oldt < t) + "---" + (t - oldt));
            Log.d("djy", "向上滑动");
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, 20);
        } else if (oldt > t && oldt - t > 15) {  // 向下滑動

            Log.e("djy", "距离：" + (oldt > t) + "---" + (oldt - t));

            Log.d("djy", " 向下滑动");
            Message message = handler.obtainMessage();
            message.what = 2;
            handler.sendMessageDelayed(message, 20);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onScrollUp();

        void onScrollDown();
    }
}
