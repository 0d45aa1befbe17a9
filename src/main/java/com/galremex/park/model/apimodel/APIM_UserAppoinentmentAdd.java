/*
 * Carries one M_Result alongside the shared CommonResult fields; getResult returns null until
 * setResult is called.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Result;

/**
 * *预约结果
 */

public class APIM_UserAppoinentmentAdd extends CommonResult {

  private M_Result result;

    public M_Result getResult() {
        return result;
    }

    public void setResult(M_Result result) {
        this.result = result;
    }
}
