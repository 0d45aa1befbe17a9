/*
 * A horizontal stepper made of a minus button, a numeric EditText and a plus button, built in code
 * with dp sizes. The buttons move the value by one inside [minNum, maxNum]. A TextWatcher replaces
 * typed values above maxNum and reports every other non-empty value to the listener. Leaving the
 * field empty or below minNum restores the default. Every change, including one from setText,
 * passes through the watcher, so the listener hears button steps and restores too.
 */
package com.galremex.park.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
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
 * 加减数量控件（"-" 数字 "+"）
 * The number stays within [minNum, maxNum]; every change of the number is reported to the
 * NumChangeListener. setDisable(true) makes it read-only.
 */
public class PMNumView extends LinearLayout {

    private TextView tvMinus;
    private EditText etNum;
    private TextView tvPlus;

    /**
     * These bounds are read only when events fire, so setting them changes no shown value. The
     * text stays empty until setText is called.
     */
    private int minNum = 0;
    private int maxNum = Integer.MAX_VALUE;
    private int defaultNum = 0;
    private NumChangeListener numChangeListener;

    public PMNumView(Context context) {
        this(context, null);
    }

    public PMNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int size = dp(32);
        tvMinus = newButton(context, "-");
        addView(tvMinus, new LayoutParams(size, size));

        etNum = new EditText(context);
        etNum.setGravity(Gravity.CENTER);
        etNum.setBackgroundColor(0x00000000);
        etNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        etNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etNum.setTextColor(0xFF333333);
        etNum.setSingleLine(true);
        etNum.setPadding(0, 0, 0, 0);
        addView(etNum, new LayoutParams(dp(56), size));

        tvPlus = newButton(context, "+");
        addView(tvPlus, new LayoutParams(size, size));

        tvMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getNum falls back to defaultNum on empty or unparsable text, so the minus button
                // then steps down from the default.
                int num = getNum();
                if (num > minNum) {
                    // Going through setText makes the watcher fire, so the listener gets the new
                    // value.
                    setText(String.valueOf(num - 1));
                }
            }
        });
        tvPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum();
                if (num < maxNum) {
                    setText(String.valueOf(num + 1));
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
                // Empty text is left alone while the user types; the focus listener fills it in
                // when the field loses focus.
                if (s.length() == 0) {
                    return;
                }
                int num = getNum();
                // 超出范围的输入改为边界值
                if (num > maxNum) {
                    // Replacing the text runs this watcher again with maxNum, which passes and
                    // reaches the listener, so the over-range value is never reported. With max
                    // 10, typing "2" reports 2, then typing "25" shows 10 and reports 10. Values
                    // below minNum are reported as typed.
                    setText(String.valueOf(maxNum));
                    return;
                }
                if (numChangeListener != null) {
                    numChangeListener.onNumChanged(num);
                }
            }
        });
        etNum.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 输入为空或小于最小值时，离开输入框恢复为默认值
                if (!hasFocus && (etNum.length() == 0 || getNum() < minNum)) {
                    // Taking the larger of defaultNum and minNum keeps the restored value at or
                    // above the minimum: default 0 with min 1 gives 1. The restore also reaches
                    // the listener through the watcher.
                    setText(String.valueOf(Math.max(defaultNum, minNum)));
                }
            }
        });
    }

    private TextView newButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(0xFF333333);
        tv.setBackgroundColor(0xFFF0F0F0);
        return tv;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 32dp at density 2.75 is 88.0, plus 0.5 gives 88.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Anything Integer.parseInt rejects, including empty text and numbers beyond int range, yields
     * defaultNum.
     */
    private int getNum() {
        try {
            return Integer.parseInt(etNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return defaultNum;
        }
    }

    public void setText(String text) {
        etNum.setText(text);
        // Moving the cursor to the end makes further typing append to the number.
        etNum.setSelection(etNum.length());
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setDefaultNum(int defaultNum) {
        this.defaultNum = defaultNum;
    }

    /**
     * 限制输入：只能输入数字，位数不超过最大值的位数
     */
    public void setFilter() {
        // The digit count is read from maxNum at call time, so this must follow setMaxNum. A max
        // of 99 allows two digits, so 100 can't be typed. Digits-only input comes from the numeric
        // input type set in the constructor.
        etNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(maxNum).length())});
    }

    /**
     * 是否禁用（只显示数字）
     */
    public void setDisable(boolean disable) {
        etNum.setEnabled(!disable);
        tvMinus.setEnabled(!disable);
        tvPlus.setEnabled(!disable);
        // GONE takes the buttons out of the layout rather than just greying them, so only the
        // number shows; enabling brings them back.
        tvMinus.setVisibility(disable ? GONE : VISIBLE);
        tvPlus.setVisibility(disable ? GONE : VISIBLE);
    }

    public void setOnNumChangeListener(NumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    public interface NumChangeListener {
        void onNumChanged(int num);
    }
}
