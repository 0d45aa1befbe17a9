/*
 * Response model adding a list of M_DecorateKind entries to the M_AutoResult fields.
 * decorateKindList is null until setDecorateKindList stores the caller's list reference.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_DecorateKind;

import java.util.List;

/**
 * Desc 美容改装项目
 */
public class APIM_DecorateKindList extends M_AutoResult {
    private List<M_DecorateKind> decorateKindList;

    public List<M_DecorateKind> getDecorateKindList() {
        return decorateKindList;
    }

    public void setDecorateKindList(List<M_DecorateKind> decorateKindList) {
        this.decorateKindList = decorateKindList;
    }
}
