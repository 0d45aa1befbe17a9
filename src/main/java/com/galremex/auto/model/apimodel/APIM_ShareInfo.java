/*
 * Response wrapper that extends M_PointResult, not M_AutoResult, and holds one M_Share under data.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;
import com.galremex.auto.model.M_Share;

public class APIM_ShareInfo extends M_PointResult {

    private M_Share data;

    public M_Share getData() {
        return data;
    }

    public void setData(M_Share data) {
        this.data = data;
    }
}
