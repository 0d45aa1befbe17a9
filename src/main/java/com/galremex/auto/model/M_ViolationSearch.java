/*
 * Holds the parameters of one violation query: key, city, hphm, hpzl, engineno and classno. All
 * are strings, set independently and never checked here.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 违章查询条件 (聚合数据 keys)
 */
public class M_ViolationSearch implements Serializable {

    /**
     * key travels in the same object as the car details, so any serialization of this bean
     * includes it.
     */
    private String key;
    private String city;
    private String hphm;
    private String hpzl;
    /**
     * engineno and classno stay strings, so any letters or leading zeros in them are kept as
     * entered.
     */
    private String engineno;
    private String classno;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }
}
