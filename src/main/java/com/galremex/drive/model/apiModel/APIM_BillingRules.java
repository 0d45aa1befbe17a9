/*
 * Pairs the status fields inherited from CommonResult with one M_BillingRules object kept in
 * Results, set and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_BillingRules;

public class APIM_BillingRules extends CommonResult {
    private M_BillingRules Results;

    public M_BillingRules getResults() {
        return Results;
    }

    public void setResults(M_BillingRules results) {
        Results = results;
    }
}
