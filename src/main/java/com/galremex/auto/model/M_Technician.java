/*
 * Holds the profile of one technician tied to a merchant: identifier, head picture reference,
 * name, experience texts, tag, two note fields and a numeric comment value. Each field has a
 * getter and setter that pass the value through unchanged, with no checks.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe: 商家对应的技师信息
 */

public class M_Technician implements Serializable {
    private String technicianID; //    技师编号
    private String technicianHead; //    技师头像编号
    private String technicianName; //    技师姓名
    /**
     * practitionersTime and workTime are free-form strings, so any date or duration arithmetic
     * requires parsing them first.
     */
    private String practitionersTime; //    从业经历
    private String tag; //    标签
    private String workTime; //    工作经历
    /**
     * comment is a double, not text. It reads 0.0 until set, which cannot be told apart from a
     * real value of zero.
     */
    private double comment; //    评论
    private String note; //    技师说
    private String workNote; //    作品小记

    public String getTechnicianID() {
        return technicianID;
    }

    public void setTechnicianID(String technicianID) {
        this.technicianID = technicianID;
    }

    public String getTechnicianHead() {
        return technicianHead;
    }

    public void setTechnicianHead(String technicianHead) {
        this.technicianHead = technicianHead;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getPractitionersTime() {
        return practitionersTime;
    }

    public void setPractitionersTime(String practitionersTime) {
        this.practitionersTime = practitionersTime;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public double getComment() {
        return comment;
    }

    public void setComment(double comment) {
        this.comment = comment;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWorkNote() {
        return workNote;
    }

    public void setWorkNote(String workNote) {
        this.workNote = workNote;
    }
}
