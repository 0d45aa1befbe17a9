// Stand-in for Android-PickerView 3.2.x's TimePickerView (com.bigkoo.pickerview), which no registry
// serves here. show() opens a dialog with one wheel per field switched on by setType (year, month,
// day, hour, minute, second), kept inside setRangDate; submit calls back with the picked Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final String[] SUFFIX = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELD = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private boolean[] type = {true, true, true, true, true, true};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    /** Current value of each field (month 1-12) and the wheel showing it, if shown. */
    private final int[] values = new int[6];
    private final int[] mins = new int[6];
    /**
     * The wheels are platform NumberPicker widgets in this stub, while the library draws its own
     * WheelView.
     */
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.timeSelectListener = builder.timeSelectListener;
        if (builder.type != null && builder.type.length == 6) this.type = builder.type;
        this.date = builder.date;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.textCancel = builder.textCancel != null ? builder.textCancel : textCancel;
        this.textSubmit = builder.textSubmit != null ? builder.textSubmit : textSubmit;
        this.textTitle = builder.textTitle != null ? builder.textTitle : textTitle;
        if (builder.colorCancel != 0) this.colorCancel = builder.colorCancel;
        if (builder.colorSubmit != 0) this.colorSubmit = builder.colorSubmit;
        if (builder.colorTitle != 0) this.colorTitle = builder.colorTitle;
        if (builder.bgColorTitle != 0) this.bgColorTitle = builder.bgColorTitle;
        if (builder.bgColorWheel != 0) this.bgColorWheel = builder.bgColorWheel;
        if (builder.sizeTitle != 0) this.sizeTitle = builder.sizeTitle;
        if (builder.sizeContent != 0) this.sizeContent = builder.sizeContent;
        this.cancelable = builder.cancelable;
        this.cyclic = builder.cyclic;
        this.isDialog = builder.isDialog;
    }

    @Override
    protected void initWheels() {
        Calendar c = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            values[i] = c.get(FIELD[i]) + (i == 1 ? 1 : 0);
            pickers[i] = null;
        }
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            final int field = i;
            pickers[i] = newWheel();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[field] = mins[field] + newVal;
                    refresh(field + 1);
                }
            });
        }
        refresh(0);
    }

    /** Recomputes the allowed range of every field from index `from` on, clamping the values. */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            int min = naturalMin(i);
            int max = naturalMax(i);
            if (startDate != null && higherFieldsEqual(i, startDate)) min = Math.max(min, fieldOf(startDate, i));
            if (endDate != null && higherFieldsEqual(i, endDate)) max = Math.min(max, fieldOf(endDate, i));
            if (max < min) max = min;
            values[i] = Math.max(min, Math.min(max, values[i]));
            mins[i] = min;
            if (pickers[i] != null) {
                String[] labels = new String[max - min + 1];
                for (int k = 0; k < labels.length; k++) {
                    int v = min + k;
                    labels[k] = (i == 0 || v >= 10 ? String.valueOf(v) : "0" + v) + SUFFIX[i];
                }
                setWheel(pickers[i], labels, values[i] - min);
            }
        }
    }

    private boolean higherFieldsEqual(int index, Calendar bound) {
        for (int k = 0; k < index; k++) {
            if (values[k] != fieldOf(bound, k)) return false;
        }
        return true;
    }

    private static int fieldOf(Calendar c, int index) {
        return c.get(FIELD[index]) + (index == 1 ? 1 : 0);
    }

    private int naturalMin(int i) {
        if (i == 0) return startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        return (i == 1 || i == 2) ? 1 : 0;
    }

    private int naturalMax(int i) {
        switch (i) {
            case 0: return endDate != null ? endDate.get(Calendar.YEAR) : 2100;
            case 1: return 12;
            case 2: {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            case 3: return 23;
            default: return 59;
        }
    }

    @Override
    protected void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private boolean[] type;
        private String textCancel;
        private String textSubmit;
        private String textTitle;
        private int colorCancel;
        private int colorSubmit;
        private int colorTitle;
        private int bgColorTitle;
        private int bgColorWheel;
        private int sizeTitle;
        private int sizeContent;
        private boolean cancelable = true;
        private boolean cyclic;
        private boolean isDialog;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder setSubmitText(String textSubmit) {
            this.textSubmit = textSubmit;
            return this;
        }

        public Builder setContentSize(int sizeContent) {
            this.sizeContent = sizeContent;
            return this;
        }

        public Builder setTitleSize(int sizeTitle) {
            this.sizeTitle = sizeTitle;
            return this;
        }

        public Builder setTitleText(String textTitle) {
            this.textTitle = textTitle;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int colorTitle) {
            this.colorTitle = colorTitle;
            return this;
        }

        public Builder setSubmitColor(int colorSubmit) {
            this.colorSubmit = colorSubmit;
            return this;
        }

        public Builder setCancelColor(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder setTitleBgColor(int bgColorTitle) {
            this.bgColorTitle = bgColorTitle;
            return this;
        }

        public Builder setBgColor(int bgColorWheel) {
            this.bgColorWheel = bgColorWheel;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
