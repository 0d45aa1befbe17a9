/*
 * Extends CommonResult with a list of M_Lot entries, null until set and returned as stored.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Lot;
import java.util.List;

public class APIM_CommonLotList extends CommonResult {
    private List<M_Lot> lotList;

    public List<M_Lot> getLotList() {
        return lotList;
    }

    public void setLotList(List<M_Lot> lotList) {
        this.lotList = lotList;
    }
}
