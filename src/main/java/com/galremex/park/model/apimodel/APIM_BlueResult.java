/*
 * Extends CommonResult with a single result of type M_Result2, which is null until set.
 */
package com.galremex.park.model.apimodel;


public class APIM_BlueResult extends CommonResult {
    private M_Result2 result;

    public M_Result2 getResult() {
        return result;
    }

    public void setResult(M_Result2 result) {
        this.result = result;
    }
}
