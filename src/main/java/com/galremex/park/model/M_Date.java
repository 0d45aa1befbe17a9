package com.galremex.park.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 日期选项 (one entry, e.g. a year, of an options picker).
 */
public class M_Date implements IPickerViewData, Serializable {
    private String date;

    public M_Date(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String getPickerViewText() {
        return date;
    }
}
