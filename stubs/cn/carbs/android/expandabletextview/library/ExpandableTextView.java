// Stand-in for ExpandableTextView (cn.carbs.android.expandabletextview.library), which no registry
// serves here. A TextView that, shrunk, shows at most a few lines ending in "...展开" and, expanded,
// the whole text followed by " 收起". A click toggles between the two and tells the OnExpandListener.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a text cut to at most maxLinesOnShrink lines (2 unless the etv_MaxLinesOnShrink attribute
 * sets it), ending in an ellipsis and a coloured expand hint, or in full with a coloured shrink
 * hint, as currState says; a click flips the state and tells the listener. setText keeps the
 * caller's text in origText, and applyState rebuilds the shown text from it, using settingText so
 * that its own super.setText call does not replace origText. Without a known width, applyState
 * runs after a post, and again after each width change. Text that fits the limit is shown
 * unchanged in either state.
 */
public class ExpandableTextView extends TextView {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    private static final String ELLIPSIS = "...";
    private static final String HINT_EXPAND = "展开";
    private static final String HINT_SHRINK = " 收起";

    private CharSequence origText = "";
    private int currState = STATE_SHRINK;
    private int maxLinesOnShrink = 2;
    private int futureTextViewWidth;
    private int hintColor = 0xFF3F7FBF;
    private OnExpandListener expandListener;
    private boolean settingText;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            maxLinesOnShrink = attrs.getAttributeIntValue(NS, "etv_MaxLinesOnShrink", maxLinesOnShrink);
            String c = attrs.getAttributeValue(NS, "etv_ToExpandHintColor");
            if (c != null && c.startsWith("#")) {
                try {
                    hintColor = Color.parseColor(c);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        origText = getText() == null ? "" : getText();
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return currState;
    }

    /**
     * For recycled rows: shows text in the given state. futureTextViewWidth is the width the view will
     * have (0 when unknown; the measured width is used then).
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.futureTextViewWidth = futureTextViewWidth;
        this.currState = expandState;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (settingText) {
            super.setText(text, type);
            return;
        }
        origText = text == null ? "" : text;
        super.setText(origText, type);
        if (getWidth() > 0 || futureTextViewWidth > 0) {
            applyState();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    applyState();
                }
            });
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    applyState();
                }
            });
        }
    }

    private void toggle() {
        currState = currState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        applyState();
        if (expandListener != null) {
            if (currState == STATE_EXPAND) expandListener.onExpand(this);
            else expandListener.onShrink(this);
        }
    }

    private void applyState() {
        if (origText == null) return;
        int width = getWidth() > 0 ? getWidth() : futureTextViewWidth;
        width -= getPaddingLeft() + getPaddingRight();
        CharSequence shown = origText;
        if (width > 0 && origText.length() > 0) {
            TextPaint paint = getPaint();
            Layout full = newLayout(origText, paint, width);
            if (full.getLineCount() > maxLinesOnShrink) {
                if (currState == STATE_SHRINK) {
                    int end = full.getLineEnd(maxLinesOnShrink - 1);
                    String tail = ELLIPSIS + HINT_EXPAND;
                    CharSequence cut = origText.subSequence(0, end);
                    while (end > 0 && newLayout(join(cut, tail), paint, width).getLineCount() > maxLinesOnShrink) {
                        end--;
                        cut = origText.subSequence(0, end);
                    }
                    SpannableStringBuilder sb = new SpannableStringBuilder(cut).append(ELLIPSIS);
                    appendHint(sb, HINT_EXPAND);
                    shown = sb;
                } else {
                    SpannableStringBuilder sb = new SpannableStringBuilder(origText);
                    appendHint(sb, HINT_SHRINK);
                    shown = sb;
                }
            }
        }
        settingText = true;
        super.setText(shown, BufferType.NORMAL);
        settingText = false;
    }

    private void appendHint(SpannableStringBuilder sb, String hint) {
        int start = sb.length();
        sb.append(hint);
        sb.setSpan(new ForegroundColorSpan(hintColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static CharSequence join(CharSequence a, String b) {
        return new SpannableStringBuilder(a).append(b);
    }

    @SuppressWarnings("deprecation")
    private Layout newLayout(CharSequence text, TextPaint paint, int width) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
