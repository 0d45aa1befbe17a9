package com.galremex.auto.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.io.Serializable;

/**
 * 年份选项 for the bill month picker.
 */
public class M_Date implements Serializable, IPickerViewData {

    private String year;

    public M_Date() {
    }

    public M_Date(String year) {
        this.year = year;
    }

    /**
     * The text the picker shows.
     */
    public String getPickerViewText() {
        return year;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
