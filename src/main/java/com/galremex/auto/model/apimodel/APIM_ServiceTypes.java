/*
 * Response wrapper that adds a list of M_ServiceType to the inherited M_AutoResult fields; the
 * setter stores the given list itself, not a copy.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_ServiceType;

import java.util.List;

public class APIM_ServiceTypes extends M_AutoResult {
    private List<M_ServiceType> serviceTypeList;

    public List<M_ServiceType> getServiceTypeList() {
        return serviceTypeList;
    }

    public void setServiceTypeList(List<M_ServiceType> serviceTypeList) {
        this.serviceTypeList = serviceTypeList;
    }
}
