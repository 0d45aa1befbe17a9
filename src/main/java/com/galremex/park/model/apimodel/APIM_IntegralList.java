/*
 * Extends CommonResult with one list of M_Integral entries, integralList, which stays null until
 * the setter stores a list.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Integral;
import java.util.List;

public class APIM_IntegralList extends CommonResult {
    private List<M_Integral> integralList;

    public List<M_Integral> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<M_Integral> integralList) {
        this.integralList = integralList;
    }
}
