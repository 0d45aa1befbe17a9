// Stand-in for Android-PickerView 3.2.x's OptionsPickerView (com.bigkoo.pickerview), which no
// registry serves here. show() opens a dialog with up to three wheels: linked (setPicker: the second
// list is chosen by the first wheel, the third by the first two) or independent (setNPicker); submit
// calls back with the three picked indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener optionsSelectListener;
    private boolean linkage;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private List<T> nOptions2Items;
    private List<T> nOptions3Items;
    private int option1;
    private int option2;
    private int option3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.optionsSelectListener = builder.optionsSelectListener;
        this.textTitle = builder.textTitle != null ? builder.textTitle : textTitle;
        if (builder.colorCancel != 0) this.colorCancel = builder.colorCancel;
        if (builder.colorSubmit != 0) this.colorSubmit = builder.colorSubmit;
        if (builder.bgColorTitle != 0) this.bgColorTitle = builder.bgColorTitle;
        if (builder.dividerColor != 0) this.dividerColor = builder.dividerColor;
        if (builder.textColorCenter != 0) this.textColorCenter = builder.textColorCenter;
        if (builder.sizeContent != 0) this.sizeContent = builder.sizeContent;
        this.cancelable = builder.cancelable;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
        this.option3 = builder.option3;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.linkage = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    /** Independent wheels: any item of one list can be combined with any of the others. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.linkage = false;
        this.options1Items = options1Items;
        this.nOptions2Items = options2Items;
        this.nOptions3Items = options3Items;
    }

    @Override
    protected void initWheels() {
        wheel1 = wheel2 = wheel3 = null;
        if (options1Items == null) return;
        wheel1 = newWheel();
        boolean has2 = linkage ? options2Items != null : nOptions2Items != null;
        boolean has3 = linkage ? options3Items != null : nOptions3Items != null;
        if (has2) wheel2 = newWheel();
        if (has2 && has3) wheel3 = newWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option1 = newVal;
                if (linkage) refresh(2);
            }
        });
        if (wheel2 != null) wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option2 = newVal;
                if (linkage) refresh(3);
            }
        });
        if (wheel3 != null) wheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                option3 = newVal;
            }
        });
        refresh(1);
    }

    /** Fills the wheels from level `from` on, clamping the picked indexes to the new lists. */
    private void refresh(int from) {
        if (from <= 1) option1 = fill(wheel1, options1Items, option1);
        if (from <= 2 && wheel2 != null) {
            List<T> l2 = linkage ? pick(options2Items, option1) : nOptions2Items;
            option2 = fill(wheel2, l2, option2);
        }
        if (wheel3 != null) {
            List<T> l3 = nOptions3Items;
            if (linkage) {
                List<List<T>> byOption1 = pick(options3Items, option1);
                l3 = pick(byOption1, option2);
            }
            option3 = fill(wheel3, l3, option3);
        }
    }

    private static <E> E pick(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private int fill(NumberPicker wheel, List<T> items, int index) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[n];
        for (int i = 0; i < n; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setWheel(wheel, labels, index);
        return n == 0 ? 0 : wheel.getValue();
    }

    @Override
    protected void returnData() {
        if (optionsSelectListener != null) {
            // This stub always passes null as the view; the library passes the view given to
            // show(View), which this stub does not offer.
            optionsSelectListener.onOptionsSelect(option1, option2, option3, null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String textTitle;
        private int colorCancel;
        private int colorSubmit;
        private int bgColorTitle;
        private int dividerColor;
        private int textColorCenter;
        private int sizeContent;
        private boolean cancelable = true;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String textTitle) {
            this.textTitle = textTitle;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setCancelColor(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder setSubmitColor(int colorSubmit) {
            this.colorSubmit = colorSubmit;
            return this;
        }

        public Builder setTitleBgColor(int bgColorTitle) {
            this.bgColorTitle = bgColorTitle;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int sizeContent) {
            this.sizeContent = sizeContent;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
