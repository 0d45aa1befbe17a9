/*
 * Response model wrapping a single M_CarPre in result, alongside the M_AutoResult fields. result
 * is null until it is set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_CarPre;

public class APIM_CarPre extends M_AutoResult {

    private M_CarPre result;

    public M_CarPre getResult() {
        return result;
    }

    public void setResult(M_CarPre result) {
        this.result = result;
    }
}
