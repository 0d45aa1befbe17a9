/*
 * Extends CommonResult with a Results list of M_CardVoucher, so one object carries the shared
 * status fields and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_CardVoucher;

import java.util.List;

public class APIM_CardVouchers extends CommonResult{
    private List<M_CardVoucher> Results;

    public List<M_CardVoucher> getResults() {
        return Results;
    }

    public void setResults(List<M_CardVoucher> results) {
        Results = results;
    }
}
