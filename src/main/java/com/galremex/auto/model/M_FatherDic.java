/*
 * Holds one review category with its number, its name and a list of child tags (M_ChildDic). The
 * field names are capitalised to match the incoming keys.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * 评价类别 with its tags. The keys are capitalised like M_Assess's.
 */
public class M_FatherDic implements Serializable {

    private int DictNum;
    private String DictName;
    /**
     * Null until set. getChildDics returns this same list, not a copy, so changes made through it
     * show up in this object.
     */
    private List<M_ChildDic> ChildDics;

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

    public List<M_ChildDic> getChildDics() {
        return ChildDics;
    }

    public void setChildDics(List<M_ChildDic> childDics) {
        this.ChildDics = childDics;
    }
}
