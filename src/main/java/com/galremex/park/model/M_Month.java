package com.galremex.park.model;

import java.io.Serializable;

/**
 * 月份选项 (one month in the month picker; disabled months cannot be selected).
 */
public class M_Month implements Serializable {
    private String month;
    private boolean selected;
    /** A month starts disabled: ChooseMonthAdapter enables only the months the lease check offers. */
    private boolean disable = true;

    public M_Month(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
