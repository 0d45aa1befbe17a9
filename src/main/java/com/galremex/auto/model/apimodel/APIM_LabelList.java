/*
 * Response model adding a list of M_Label entries to M_AutoResult. The bean property is lableList,
 * matching the field and its accessors.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Label;

import java.util.List;

/**
 * Desc 帖子标签列表
 */
public class APIM_LabelList extends M_AutoResult {

    private List<M_Label> lableList;

    public List<M_Label> getLableList() {
        return lableList;
    }

    public void setLableList(List<M_Label> lableList) {
        this.lableList = lableList;
    }
}
