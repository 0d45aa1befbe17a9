/*
 * Response model with two independent lists of M_Insurance beside the M_AutoResult fields. Each
 * list is set on its own and may be null.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Insurance;

import java.util.List;

public class APIM_InsuranceList extends M_AutoResult {

    private List<M_Insurance> insuranceList;
    /**
     * This list has the same element type as insuranceList. The two lists are never merged or
     * compared here.
     */
    private List<M_Insurance> insuranceTypeList;

    public List<M_Insurance> getInsuranceList() {
        return insuranceList;
    }

    public void setInsuranceList(List<M_Insurance> insuranceList) {
        this.insuranceList = insuranceList;
    }

    public List<M_Insurance> getInsuranceTypeList() {
        return insuranceTypeList;
    }

    public void setInsuranceTypeList(List<M_Insurance> insuranceTypeList) {
        this.insuranceTypeList = insuranceTypeList;
    }
}
