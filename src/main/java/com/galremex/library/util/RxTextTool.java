/*
 * Builds styled text one piece at a time in a SpannableStringBuilder. The pending piece and its
 * style settings wait in the Builder's fields until the next append(), create() or into() call.
 * That call appends the piece, attaches one span per chosen style over exactly that piece's range,
 * and clears the settings. So style setters must come after the append() of the piece they style.
 * into() also turns on link movement when any piece carried a click span.
 */
package com.galremex.library.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last.
 * RxTextTool.getBuilder("", context).append("￥").append("12.00").setProportion(1.5f).into(tv);
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text, Context context) {
        return new Builder(text, context);
    }

    public static class Builder {

        private final Context context;
        /**
         * Holds every committed piece; the pending piece in text is not in it until applyLast
         * runs.
         */
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /**
         * The pending piece, or null once committed, in which case applyLast adds nothing.
         */
        private CharSequence text;
        private int foregroundColor;
        private boolean hasForegroundColor;
        /**
         * -1 means no size was set, so a caller passing exactly -1 also gets no RelativeSizeSpan.
         */
        private float proportion = -1;
        private boolean bold;
        private boolean underline;
        private boolean strikeThrough;
        private Layout.Alignment align;
        private ClickableSpan clickSpan;
        /**
         * Set when any committed piece had a click span and never cleared afterwards, so into()
         * knows to enable link movement.
         */
        private boolean hasClickSpan;

        private Builder(CharSequence text, Context context) {
            this.text = text == null ? "" : text;
            this.context = context;
        }

        /**
         * Commits the previous piece with its styles before taking the new one. A null piece
         * becomes an empty one, which still takes the styles set for it and then clears them.
         */
        public Builder append(CharSequence text) {
            applyLast();
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            hasForegroundColor = true;
            return this;
        }

        /** Text size relative to the view's, e.g. 1.5f is half as big again. */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        public Builder setBold() {
            bold = true;
            return this;
        }

        public Builder setUnderline() {
            underline = true;
            return this;
        }

        public Builder setStrikeThrough() {
            strikeThrough = true;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            this.align = align;
            return this;
        }

        /** Makes the piece tappable; into() then lets the text view follow the tap. */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * Commits the pending piece and returns the shared builder itself. A second create()
         * returns the same object with nothing added, because text is already null.
         */
        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        public void into(TextView textView) {
            textView.setText(create());
            if (hasClickSpan) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // A transparent highlight keeps the tapped range from being shaded when it is
                // clicked.
                textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
            }
        }

        private void applyLast() {
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // Exclusive at both ends, so text appended later next to the range does not inherit
            // these spans. Example: pieces "￥" then "12.00" get ranges 0–1 and 1–6, and a size
            // span on 1–6 does not spread to later pieces.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (proportion != -1) {
                builder.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (underline) {
                builder.setSpan(new UnderlineSpan(), start, end, flag);
            }
            if (strikeThrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flag);
            }
            if (align != null) {
                builder.setSpan(new AlignmentSpan.Standard(align), start, end, flag);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
                hasClickSpan = true;
            }
            // Resets every style so the next piece starts plain; hasClickSpan is left as it is.
            text = null;
            clickSpan = null;
            hasForegroundColor = false;
            proportion = -1;
            bold = false;
            underline = false;
            strikeThrough = false;
            align = null;
        }
    }
}
