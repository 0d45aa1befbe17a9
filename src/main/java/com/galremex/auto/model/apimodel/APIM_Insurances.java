/*
 * Response model carrying only insuranceList, of M_Insurance, on top of M_AutoResult. It lacks the
 * second type list that APIM_InsuranceList adds.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Insurance;

import java.util.List;

public class APIM_Insurances extends M_AutoResult {

    private List<M_Insurance> insuranceList;

    public List<M_Insurance> getInsuranceList() {
        return insuranceList;
    }

    public void setInsuranceList(List<M_Insurance> insuranceList) {
        this.insuranceList = insuranceList;
    }
}
