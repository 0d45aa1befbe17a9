/*
 * Holds a list of M_ServiceKind entries; per the sample, each is a kind name with serviceCount and
 * count, which carry the same value in both sample rows.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_ServiceKind;

import java.util.List;

public class APIM_ServiceKindList extends M_AutoResult {
    /*
          "serviceKindList":[
          {
            "kindName":"维修项目数",
            "serviceCount":"12",
            "count":"12"
          },
           {
            "kindName":"美容项目数",
            "serviceCount":"3",
            "count":"3"
          }
        ]
     */

    private List<M_ServiceKind> serviceKindList;

    /**
     * Returns the stored list, or null before setServiceKindList runs.
     */
    public List<M_ServiceKind> getServiceKindList() {
        return serviceKindList;
    }

    public void setServiceKindList(List<M_ServiceKind> serviceKindList) {
        this.serviceKindList = serviceKindList;
    }
}
