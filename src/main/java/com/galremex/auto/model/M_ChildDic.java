/*
 * Pairs a tag's number with its name, both filled from data keys capitalised as the fields are.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 评价标签
 */
public class M_ChildDic implements Serializable {

    /**
     * Capitalised field names match the incoming keys, while the getters and setters use normal
     * casing.
     */
    private int DictNum;
    private String DictName;

    public int getDictNum() {
        return DictNum;
    }

    public void setDictNum(int dictNum) {
        this.DictNum = dictNum;
    }

    public String getDictName() {
        return DictName;
    }

    public void setDictName(String dictName) {
        this.DictName = dictName;
    }
}
