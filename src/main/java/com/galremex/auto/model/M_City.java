package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 城市, with the pinyin the list sorts and indexes by. Two cities with the same name are equal, so a set keeps one.
 */
public class M_City implements Serializable {

    private String name;
    private String pinyin;

    public M_City() {
    }

    public M_City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof M_City)) {
            return false;
        }
        M_City other = (M_City) o;
        return name == null ? other.name == null : name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
