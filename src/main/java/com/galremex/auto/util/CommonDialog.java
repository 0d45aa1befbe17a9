/*
 * Builds and shows two pickers from the pickerview library: a single-column option picker and a
 * year-month-day picker limited to a range around the current time. The option picker writes the
 * chosen string into a TextView and reports the index. The date picker only reads the TextView to
 * choose its starting date and leaves any writing to the callback. A new picker is built on each
 * call, and touching outside does not close it.
 */
package com.galremex.auto.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.galremex.auto.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 汽服选择器: a one-column option picker and a date picker, both writing into the caller's TextView
 * or handing the choice to a callback.
 */
public class CommonDialog {

    /**
     * Gets the index into dataList of the confirmed option.
     */
    public interface OnChooseCallback {
        void onChooseCallback(int position);
    }

    /**
     * Gets the confirmed date. Only the year, month and day columns are shown for choosing.
     */
    public interface OnChooseDateCallback {
        void onChooseDate(Date date);
    }

    /**
     * One-column picker over dataList. The chosen text goes into textView (in the dark font
     * colour), then the callback gets the chosen index.
     */
    public static void showPickerView(final Context context, final List<String> dataList, final TextView textView,
                                      String title, final OnChooseCallback callback) {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // textView may be null, and then only the callback learns of the choice. The
                // colour is set on every choice, so the field switches to the dark font once
                // something is picked.
                if (textView != null) {
                    textView.setText(dataList.get(options1));
                    textView.setTextColor(context.getResources().getColor(R.color.font_black_2f));
                }
                if (callback != null) {
                    callback.onChooseCallback(options1);
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setCancelColor(context.getResources().getColor(R.color.font_black_2f))
                .setSubmitColor(context.getResources().getColor(R.color.auto_theme_color))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // options1 indexes this same list, so the list must not change while the picker is open.
        optionsPickerView.setPicker(dataList);
        optionsPickerView.show();
    }

    /**
     * Same picker without a callback, for callers that only need the text filled in.
     */
    public static void showPickerView(Context context, List<String> dataList, TextView textView, String title) {
        showPickerView(context, dataList, textView, title, null);
    }

    /**
     * Year-month-day picker from yearsBefore years ago to yearsAfter years ahead. It opens on the
     * yyyy-MM-dd date the TextView shows (today otherwise); the callback gets the chosen date and
     * writes it where it needs.
     */
    public static void showBeforeDateAfterPickerView(Context context, TextView textView, String title,
                                                     int yearsBefore, int yearsAfter, final OnChooseDateCallback callback) {
        // Both bounds are counted from the current moment, including its time of day. For example,
        // yearsBefore 1 and yearsAfter 2 span from one year before now to two years after now.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.YEAR, -yearsBefore);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.YEAR, yearsAfter);

        Calendar selectedCalendar = Calendar.getInstance();
        // Only a leading yyyy-MM-dd is read. parse ignores text after the date, so "2-05-06 x"
        // parses, while text that does not start with a date throws and leaves today selected.
        if (textView != null && textView.getText() != null) {
            try {
                Date shown = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(textView.getText().toString());
                // The parsed date is at midnight but the start bound carries the current time. A
                // date on the range's first day is therefore before the start and is dropped,
                // while a date on the last day is kept.
                if (shown != null && !shown.before(startCalendar.getTime()) && !shown.after(endCalendar.getTime())) {
                    selectedCalendar.setTime(shown);
                }
            } catch (ParseException e) {
                // not a date yet: open on today
            }
        }

        // setType shows only the year, month and day columns. The chosen date goes to the
        // callback, and the TextView is left unchanged here.
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (callback != null) {
                    callback.onChooseDate(date);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(context.getResources().getColor(R.color.auto_theme_color))
                .setCancelColor(context.getResources().getColor(R.color.font_black_2f))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selectedCalendar)
                .setRangDate(startCalendar, endCalendar)
                .isDialog(false)
                .build();
        // isDialog(false) shows the picker in the window's content instead of in a separate
        // dialog.
        pvTime.show();
    }
}
