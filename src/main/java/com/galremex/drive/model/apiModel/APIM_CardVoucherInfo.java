/*
 * Pairs the status fields inherited from CommonResult with a single M_CardVoucher kept in Results,
 * set and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_CardVoucher;

public class APIM_CardVoucherInfo extends CommonResult{
    private M_CardVoucher Results;

    public M_CardVoucher getResults() {
        return Results;
    }

    public void setResults(M_CardVoucher results) {
        Results = results;
    }
}
