/*
 * Holds a list of M_RightsType entries; per the sample, each has a type ID, a type code and a type
 * name. getRightsTypeList returns null until it is set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_RightsType;

import java.util.List;

public class APIM_RightsTypeList extends M_AutoResult {

    /*
        "rightstypelist[{
        "rightsTypeID":"权益类型ID",
        "rightsTypeCode":"权益类型编码",
        "rightsTypeName":"汽车用品"
        }]
     */
    private List<M_RightsType> rightsTypeList;

    public List<M_RightsType> getRightsTypeList() {
        return rightsTypeList;
    }

    public void setRightsTypeList(List<M_RightsType> rightsTypeList) {
        this.rightsTypeList = rightsTypeList;
    }
}
