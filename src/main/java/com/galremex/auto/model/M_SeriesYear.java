/*
 * Wraps a single series year as a string, so it is shown as given and never parsed.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 车系年款
 */
public class M_SeriesYear implements Serializable {

    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
