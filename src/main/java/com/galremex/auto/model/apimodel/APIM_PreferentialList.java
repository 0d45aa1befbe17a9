/*
 * Holds a list of M_Preferential entries on top of M_AutoResult; per the sample, each entry has an
 * ID, a type logo and a type name.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Preferential;

import java.util.List;

public class APIM_PreferentialList extends M_AutoResult {
    /*
        "PreferentialList":[
        {
        "PreferentialID":"8CA69F1EA9D347C4BA17078781834CC6",
        "TypeLogo":"",
        "TypeName":"卡券"
        }
        ]
     */
    private List<M_Preferential> preferentialList;

    public List<M_Preferential> getPreferentialList() {
        return preferentialList;
    }

    /**
     * Keeps the given list itself, not a copy.
     */
    public void setPreferentialList(List<M_Preferential> preferentialList) {
        this.preferentialList = preferentialList;
    }
}
