/*
 * Holds the list of plate types, each an M_Platetype pairing a code with a name; the sample lists
 * four codes, from 0 to 3.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Platetype;

import java.util.List;

public class APIM_Platetypes extends M_AutoResult {

    /*
    "plateTypeList":[
      {"plateType":"0","plateTypeName":"普通车牌"},
      {"plateType":"1","plateTypeName":"新能源车牌"},
      {"plateType":"2","plateTypeName":"领馆车牌"},
      {"plateType":"3","plateTypeName":"军队车牌"}]
     */

    private List<M_Platetype> plateTypeList;

    public List<M_Platetype> getPlateTypeList() {
        return plateTypeList;
    }

    /**
     * Stores the caller's list as it is.
     */
    public void setPlateTypeList(List<M_Platetype> plateTypeList) {
        this.plateTypeList = plateTypeList;
    }
}
