/*
 * Installs input limits on edit fields: a money filter that judges each edit by the whole text it
 * would produce, and a length limit with a live character counter. Both replace any filters
 * already set on the field.
 */
package com.galremex.library.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Input limits for edit fields.
 */
public class EditFilter {

    /** Money input: digits and one point with at most two decimals; a leading "." becomes "0.". */
    public static void CashFilter(final EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This builds the candidate text: the old text before the edited range, then the
                // inserted text, then the old text after the range.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                if (result.length() == 0) {
                    // Returning null accepts the edit unchanged.
                    return null;
                }
                if (result.equals(".")) {
                    // Typing "." into an empty field inserts "0." in place of the ".".
                    return "0.";
                }
                // For example, "12.3" passes and "12.345" fails. Returning "" drops the inserted
                // text, so the field keeps its previous content.
                if (!result.matches("^\\d*(\\.\\d{0,2})?$")) {
                    return "";
                }
                // No leading zeros before other digits, e.g. "05".
                if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
                    // For example, "05" is refused, while "0" and "0.5" pass.
                    return "";
                }
                return null;
            }
        }});
    }

    /** Limits the text to max characters and shows the count as "n/max" in countView. */
    public static void WordFilter(final EditText editText, final int max, final TextView countView) {
        // LengthFilter cuts off or refuses input beyond max characters, so the counter never shows
        // more than max.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        if (countView != null) {
            // Shows the count for any text already in the field before the first edit.
            countView.setText(editText.getText().length() + "/" + max);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (countView != null) {
                    // For example, 12 characters with max 50 shows "12/50".
                    countView.setText(s.length() + "/" + max);
                }
            }
        });
    }
}
