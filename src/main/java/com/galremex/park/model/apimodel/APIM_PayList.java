/*
 * Extends CommonResult with one list of M_Pay entries, payList, null until the setter stores one.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Pay;
import java.util.List;

public class APIM_PayList extends CommonResult {
    private List<M_Pay> payList;

    public List<M_Pay> getPayList() {
        return payList;
    }

    public void setPayList(List<M_Pay> payList) {
        this.payList = payList;
    }
}
