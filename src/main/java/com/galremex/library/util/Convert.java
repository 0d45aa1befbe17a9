package com.galremex.library.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number and text formatting for display.
 */
public class Convert {

    /** Two decimals, e.g. 10 gives "10.00". */
    public static String getMoneyString(double money) {
        return new DecimalFormat("0.00").format(getRoundMoney(money));
    }

    /** A number held as text, shown without trailing zeros, e.g. "2.50" gives "2.5"; blank gives "0". */
    public static String getMoneyString2(String number) {
        if (StringUtils.isBlank(number)) {
            return "0";
        }
        try {
            return new DecimalFormat("0.##").format(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** With the yuan sign and two decimals, e.g. 10 gives "￥10.00". */
    public static String getMoneyString3(double money) {
        return "￥" + getMoneyString(money);
    }

    /** Whole amounts without decimals, others with two, e.g. 500 gives "500", 99.5 gives "99.50". */
    public static String getMoneyString4(double money) {
        double rounded = getRoundMoney(money);
        if (rounded == Math.floor(rounded)) {
            return new DecimalFormat("0").format(rounded);
        }
        return new DecimalFormat("0.00").format(rounded);
    }

    /** Two decimals for the amounts shown after a "￥" the caller adds, e.g. 8 gives "8.00". */
    public static String getMoneyString5(double money) {
        return getMoneyString(money);
    }

    /** Rounds half up to two decimals. */
    public static double getRoundMoney(double money) {
        return new BigDecimal(Double.toString(money)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Drops a zero fraction, e.g. 3.0 gives "3", 2.5 gives "2.5". */
    public static String getDouble(double number) {
        return new DecimalFormat("0.##").format(number);
    }

    /** A phone number with the middle four digits hidden, e.g. "138****5678". */
    public static String getStarPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Metres as text: below 1000 in m, otherwise in km with one decimal. */
    public static String getDistance(double distance) {
        if (distance < 1000) {
            return new DecimalFormat("0").format(distance) + "m";
        }
        return new DecimalFormat("0.0").format(distance / 1000) + "km";
    }

    /** Sets the button's text, its background, text and stroke colours (colour resources). */
    public static void changeTextView(Context context, RoundTextView textView, String text, int bgColor, int textColor, int strokeColor) {
        textView.setText(text);
        textView.getDelegate().setBackgroundColor(ContextCompat.getColor(context, bgColor));
        textView.setTextColor(ContextCompat.getColor(context, textColor));
        textView.getDelegate().setStrokeColor(ContextCompat.getColor(context, strokeColor));
    }

    /** Shows the text with the image after its end, on the last line. */
    public static void tvBottomAddImg(Context context, TextView textView, String text, int imgRes) {
        if (text == null) {
            text = "";
        }
        Drawable drawable = ContextCompat.getDrawable(context, imgRes);
        if (drawable == null) {
            textView.setText(text);
            return;
        }
        int height = (int) textView.getTextSize();
        int width = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        SpannableString spannable = new SpannableString(text + " ");
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), text.length(), text.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
