// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview), which no registry serves here.
// bindTarget(view) draws a small round count badge over a corner of the target, through the target's
// overlay, and returns this as the Badge that controls it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int badgeNumber;
    private boolean showShadow = true;
    private int badgeBackgroundColor = 0xFFE84E40;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private View target;
    private final BadgeDrawable drawable = new BadgeDrawable();

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    /**
     * The stub draws the badge in the target's overlay and leaves the view tree as it is. The
     * library's QBadgeView instead takes the target out of its parent and re-adds it inside a
     * badge container together with the badge view.
     */
    public Badge bindTarget(final View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
        }
        target = targetView;
        if (targetView != null) {
            targetView.getOverlay().add(drawable);
            targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (v == target) refresh();
                }
            });
            refresh();
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        this.badgeNumber = badgeNum;
        refresh();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        this.badgeBackgroundColor = color;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        refresh();
        return this;
    }

    /**
     * The animate argument is ignored here, and the badge simply disappears. In the library,
     * hide(true) plays an explosion animation before hiding the badge.
     */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private void refresh() {
        if (target != null) {
            drawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            drawable.invalidateSelf();
            target.invalidate();
        }
    }

    private class BadgeDrawable extends Drawable {
        private final RectF rect = new RectF();

        @Override
        public void draw(Canvas canvas) {
            if (badgeNumber == 0) return;
            String text = badgeNumber < 0 ? "" : (badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
            float h = badgeNumber < 0 ? 8 * density : 16 * density;
            float w = Math.max(h, text.length() == 0 ? h : textPaint.measureText(text) + 8 * density);
            float offset = 1 * density;
            int W = getBounds().width(), H = getBounds().height();
            int horizontal = Gravity.getAbsoluteGravity(badgeGravity, target != null ? target.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
            float left = horizontal == Gravity.LEFT ? offset
                    : horizontal == Gravity.CENTER_HORIZONTAL ? (W - w) / 2 : W - w - offset;
            float top = vertical == Gravity.BOTTOM ? H - h - offset
                    : vertical == Gravity.CENTER_VERTICAL ? (H - h) / 2 : offset;
            rect.set(left, top, left + w, top + h);
            bgPaint.setColor(badgeBackgroundColor);
            if (showShadow) bgPaint.setShadowLayer(2 * density, 0, density, 0x55000000);
            else bgPaint.clearShadowLayer();
            canvas.drawRoundRect(rect, h / 2, h / 2, bgPaint);
            if (text.length() > 0) {
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
