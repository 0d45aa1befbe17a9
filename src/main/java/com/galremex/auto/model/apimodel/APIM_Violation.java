/*
 * Response wrapper that adds one M_ViolationResult, exposed as result, to the inherited
 * M_AutoResult fields.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_ViolationResult;

public class APIM_Violation extends M_AutoResult {

    private M_ViolationResult result;

    public M_ViolationResult getResult() {
        return result;
    }

    public void setResult(M_ViolationResult result) {
        this.result = result;
    }

}
