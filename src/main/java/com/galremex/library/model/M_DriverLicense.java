/*
 * Serializable holder for licence fields; every value, dates included, is kept as the string
 * received, with no parsing or checks, and unset fields stay null.
 */
package com.galremex.library.model;

import java.io.Serializable;

/**
 * A driving licence (驾驶证) as read by OCR; the back page gives only archive_no.
 */
public class M_DriverLicense implements Serializable {
    private String num;//证号
    private String name;//姓名
    private String vehicle_type;//准驾车型
    /**
     * Dates stay eight-digit text, so two of them compare correctly as strings, e.g. "20150301"
     * sorts before "20250301".
     */
    private String issue_date;//初次领证日期 yyyyMMdd
    private String start_date;//有效起始日期 yyyyMMdd
    /**
     * Either an eight-digit date or the word 长期, so check for the word before parsing it as a
     * date.
     */
    private String end_date;//有效期限 yyyyMMdd 或 长期
    private String archive_no;//档案编号

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getArchive_no() {
        return archive_no;
    }

    public void setArchive_no(String archive_no) {
        this.archive_no = archive_no;
    }
}
