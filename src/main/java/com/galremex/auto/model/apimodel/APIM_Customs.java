/*
 * Response model holding a list of M_Custom entries on top of M_AutoResult. It is the list form of
 * the single customInfo in APIM_Custom.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Custom;

import java.util.List;

public class APIM_Customs extends M_AutoResult {

    private List<M_Custom> customList;

    public List<M_Custom> getCustomList() {
        return customList;
    }

    public void setCustomList(List<M_Custom> customList) {
        this.customList = customList;
    }
}
