/*
 * Serializable bean for the five portrait-side fields; all are strings with no checks, so any that
 * are never set stay null.
 */
package com.galremex.library.model;

import java.io.Serializable;

/**
 * An identity card (身份证) portrait side as read by OCR.
 */
public class M_IdCard implements Serializable {
    private String name;//姓名
    private String num;//身份证号
    /**
     * Eight-digit text such as 19900101; convert it before doing any date arithmetic.
     */
    private String birth;//出生 yyyyMMdd
    private String sex;//性别
    private String address;//住址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
