/*
 * Holds a list of M_Service entries; per the sample, each has an ID, a name and a code, plus the
 * OID and name of its category and of its class.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Service;

import java.util.List;

public class APIM_ServiceList extends M_AutoResult {

    /*
    "serviceList":[
      {
        "serviceID":"F217F1BAEDFD48139835504572A7B755",
        "serviceName":"小白龙",
        "serviceCode":"XBL",
        "categoryOID":"8B34BD685A574619B348E5AB8A63BBF3",
        "categoryName":"小白龙",
        "classOID":"442C2AA46AB04937B1CC4A154394ECA4",
        "className":"水晶机"
      }
    ]
     */

    private List<M_Service> serviceList;

    public List<M_Service> getServiceList() {
        return serviceList;
    }

    /**
     * Keeps the given list reference as it is.
     */
    public void setServiceList(List<M_Service> serviceList) {
        this.serviceList = serviceList;
    }
}
