/*
 * Holds a list of businesses as M_BusinessMember entries. Per the sample, each has an OID, name,
 * address, landline and mobile number, and an isPickUp flag of 0 for none, 1 for full and 2 for
 * partial support.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_BusinessMember;

import java.util.List;

public class APIM_ServiceBusinessList extends M_AutoResult {

    /*
    "serviceBusinessList":[
            {
              "businessOID":"商家ID",
              "businessName":"商家名称",
              "address":"商家地址",
              "isPickUp":"0不支持/1支持/2部分支持",
              "businessTelephone":"普通固电",
              "businessPhone":"普通手机"
            }
    ]
     */

    private List<M_BusinessMember> serviceBusinessList;

    public List<M_BusinessMember> getServiceBusinessList() {
        return serviceBusinessList;
    }

    public void setServiceBusinessList(List<M_BusinessMember> serviceBusinessList) {
        this.serviceBusinessList = serviceBusinessList;
    }
}
