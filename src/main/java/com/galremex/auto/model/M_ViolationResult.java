/*
 * Wraps one violation query result: the province, city, hphm and hpzl searched, together with the
 * list of M_Violation lines found. It only stores what it is given.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * 违章查询结果
 */
public class M_ViolationResult implements Serializable {

    private String province;
    private String city;
    /**
     * hphm and hpzl use the same names as in M_ViolationSearch, so values can be copied across
     * field by field.
     */
    private String hphm;
    private String hpzl;
    /**
     * lists is null until set, and that is a different state from an empty list, so a caller tests
     * for both.
     */
    private List<M_Violation> lists;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getHpzl() {
        return hpzl;
    }

    public void setHpzl(String hpzl) {
        this.hpzl = hpzl;
    }

    public List<M_Violation> getLists() {
        return lists;
    }

    public void setLists(List<M_Violation> lists) {
        this.lists = lists;
    }
}
