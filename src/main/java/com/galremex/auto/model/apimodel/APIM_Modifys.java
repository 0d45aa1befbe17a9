/*
 * Holds two separate lists on top of M_AutoResult, one of M_Package entries and one of M_Service
 * entries; either stays null when never set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Package;
import com.galremex.auto.model.M_Service;

import java.util.List;

public class APIM_Modifys extends M_AutoResult {

    private List<M_Package> packageList;
    private List<M_Service> serviceList;

    public List<M_Service> getServiceList() {
        return serviceList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getServiceList.
     */
    public void setServiceList(List<M_Service> serviceList) {
        this.serviceList = serviceList;
    }

    public List<M_Package> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<M_Package> packageList) {
        this.packageList = packageList;
    }
}
