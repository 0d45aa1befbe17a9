/*
 * Response model adding a list of M_AutoModels to the M_AutoResult fields. The getter returns the
 * stored list itself, so changes made to it affect this object.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoModels;
import com.galremex.auto.model.M_AutoResult;

import java.util.List;

/**
 * Desc 型号列表
 */
public class APIM_AutoModels extends M_AutoResult {

    private List<M_AutoModels> autoModelsList;

    public List<M_AutoModels> getAutoModelsList() {
        return autoModelsList;
    }

    public void setAutoModelsList(List<M_AutoModels> autoModelsList) {
        this.autoModelsList = autoModelsList;
    }
}
