/*
 * Pairs the status fields inherited from CommonResult with a single M_Deposit kept in Results, set
 * and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Deposit;

public class APIM_DepositInfo extends CommonResult{
    private M_Deposit Results;

    public M_Deposit getResults() {
        return Results;
    }

    public void setResults(M_Deposit results) {
        Results = results;
    }
}
