package com.galremex.park.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Input limits for the park edit fields (the library's EditFilter plus a ceiling for money input).
 */
public class EditFilter {

    /**
     * Money input: digits and one point with at most two decimals, no leading zeros, a leading "."
     * becomes "0.", and a value above max is refused.
     */
    public static void CashFilter(final EditText editText, final double max) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.length() == 0) {
                    return null;
                }
                if (result.equals(".")) {
                    return "0.";
                }
                if (!result.matches("^\\d*(\\.\\d{0,2})?$")) {
                    return "";
                }
                if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
                    return "";
                }
                try {
                    if (Double.parseDouble(result) > max) {
                        return "";
                    }
                } catch (NumberFormatException e) {
                    return "";
                }
                return null;
            }
        }});
    }

    /** Limits the text to max characters and shows the count as "n/max" in countView. */
    public static void WordFilter(EditText editText, int max, TextView countView) {
        com.galremex.library.util.EditFilter.WordFilter(editText, max, countView);
    }
}
