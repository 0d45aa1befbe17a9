/*
 * Builds a horizontal counter from a minus label, a numeric EditText and a plus label, with
 * 1-pixel divider lines, over a white rounded background. Every change to the number passes
 * through one TextWatcher on the field, whether it comes from the buttons, from typing or from
 * setText. That watcher clamps out-of-range text by rewriting the field, which fires the watcher
 * again with the clamped value. Only an in-range value recolours the buttons and reaches the
 * NumChangeListener. The buttons read the current value and fall back to the default number when
 * the field can't be parsed.
 */
package com.galremex.auto.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加减数字控件: [-] number [+] inside a rounded outline. The number stays between the minimum and
 * maximum; each change is reported to the NumChangeListener.
 */
public class PMNumView extends LinearLayout {

    public interface NumChangeListener {
        void onNumChanged(int num);
    }

    private TextView tvMinus;
    private EditText etNum;
    private TextView tvPlus;
    private View lineLeft;
    private View lineRight;
    private GradientDrawable background;

    /**
     * Both bounds are inclusive; with these defaults any non-negative int is accepted.
     */
    private int minNum = 0;
    private int maxNum = Integer.MAX_VALUE;
    /**
     * Used only as the fallback when the field text can't be parsed; it is never written into the
     * field as it stands.
     */
    private int defaultNum = 0;
    private boolean disable = false;
    /**
     * Held so init can apply it to the outline and the dividers; setRoundStrokeColor replaces it.
     */
    private int strokeColor = 0xFFDDDDDD;
    private NumChangeListener numChangeListener;

    public PMNumView(Context context) {
        this(context, null);
    }

    public PMNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PMNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        // The stroke width is 1 raw pixel, not dp, matching the 1-pixel divider views added below.
        background.setStroke(1, strokeColor);
        setBackgroundDrawable(background);

        tvMinus = newButton(context, "-");
        tvPlus = newButton(context, "+");
        etNum = new EditText(context);
        etNum.setBackgroundColor(Color.TRANSPARENT);
        etNum.setGravity(Gravity.CENTER);
        etNum.setSingleLine(true);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etNum.setTextColor(0xFF333333);
        etNum.setPadding(dp(4), 0, dp(4), 0);
        etNum.setMinWidth(dp(40));
        lineLeft = new View(context);
        lineRight = new View(context);
        lineLeft.setBackgroundColor(strokeColor);
        lineRight.setBackgroundColor(strokeColor);

        // Children are added left to right in this order. The buttons are 32dp wide and take the
        // control's full height, while the field wraps its text with a 40dp minimum width.
        addView(tvMinus, new LayoutParams(dp(32), LayoutParams.MATCH_PARENT));
        addView(lineLeft, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        addView(etNum, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(lineRight, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        addView(tvPlus, new LayoutParams(dp(32), LayoutParams.MATCH_PARENT));

        tvMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disable) {
                    return;
                }
                int num = currentNum();
                // A press at the minimum does nothing: with min 1, a field showing "1" stays 1.
                // setNum then goes through the TextWatcher, which recolours the buttons and
                // notifies the listener.
                if (num > minNum) {
                    setNum(num - 1);
                }
            }
        });
        tvPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disable) {
                    return;
                }
                int num = currentNum();
                if (num < maxNum) {
                    setNum(num + 1);
                }
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // An empty field is allowed while typing, so nothing is clamped, recoloured or
                // reported.
                if (text.length() == 0) {
                    // left empty while typing; the caller checks getText() for blank
                    return;
                }
                int num;
                try {
                    num = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // Text that doesn't parse, such as a digit string beyond the int range, is
                    // taken as the maximum and then handled like any other value.
                    num = maxNum;
                }
                // Typed values are held inside [min, max].
                if (num > maxNum || num < minNum) {
                    // Rewriting the field re-enters this watcher with the clamped text, and that
                    // nested call recolours and notifies, so returning here avoids reporting
                    // twice. Example: with min 1 and max 10, a typed 25 becomes "10" and a typed 0
                    // becomes "1".
                    setNum(Math.max(minNum, Math.min(maxNum, num)));
                    return;
                }
                updateButtons(num);
                if (numChangeListener != null) {
                    numChangeListener.onNumChanged(num);
                }
            }
        });
        // The field starts empty, so the buttons are first coloured as if it held the default
        // number.
        updateButtons(defaultNum);
    }

    private TextView newButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(0xFF333333);
        return tv;
    }

    /**
     * Empty or unparseable text falls back to defaultNum. With a default of 1 and an empty field,
     * plus writes 2.
     */
    private int currentNum() {
        try {
            return Integer.parseInt(etNum.getText().toString());
        } catch (NumberFormatException e) {
            return defaultNum;
        }
    }

    private void setNum(int num) {
        String text = String.valueOf(num);
        etNum.setText(text);
        // Keeps the cursor after the last digit so further typing appends.
        etNum.setSelection(text.length());
    }

    private void updateButtons(int num) {
        // A button is greyed when the control is disabled or the number sits at that bound. With
        // min 0 and num 0, only minus is greyed.
        tvMinus.setTextColor(disable || num <= minNum ? 0xFFCCCCCC : 0xFF333333);
        tvPlus.setTextColor(disable || num >= maxNum ? 0xFFCCCCCC : 0xFF333333);
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
        // Only the button colours are refreshed; a number already in the field isn't clamped to
        // the new bound until the text next changes.
        updateButtons(currentNum());
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        updateButtons(currentNum());
    }

    /**
     * The number the minus and plus buttons start from while the field is empty.
     */
    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
        updateButtons(currentNum());
    }

    public void setText(String text) {
        // Goes through the field's TextWatcher, so the text is clamped and reported like typed
        // input.
        etNum.setText(text);
        if (text != null) {
            etNum.setSelection(etNum.getText().length());
        }
    }

    public String getText() {
        return etNum.getText().toString();
    }

    /**
     * true makes the number read-only and the buttons inactive.
     */
    public void setDisable(boolean disable) {
        this.disable = disable;
        // Disabling the field stops typing, while the click handlers check the flag themselves.
        etNum.setEnabled(!disable);
        updateButtons(currentNum());
    }

    public void setRoundStrokeColor(int color) {
        this.strokeColor = color;
        // The outline and both divider lines share one colour, and the width stays 1 pixel.
        background.setStroke(1, color);
        lineLeft.setBackgroundColor(color);
        lineRight.setBackgroundColor(color);
        invalidate();
    }

    public void setOnNumChangeListener(NumChangeListener listener) {
        this.numChangeListener = listener;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: at density 2.75, dp(4) is 11 + 0.5 = 11.5, which truncates
        // to 11, and dp(32) is 88.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
