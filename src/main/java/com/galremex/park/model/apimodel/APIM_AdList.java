/*
 * Extends CommonResult with the advert list of a response. The list is null until set and is
 * returned as stored, not copied.
 */
package com.galremex.park.model.apimodel;

import com.galremex.library.model.M_Ad;
import java.util.List;

public class APIM_AdList extends CommonResult {
    private List<M_Ad> advertList;

    public List<M_Ad> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<M_Ad> advertList) {
        this.advertList = advertList;
    }
}
