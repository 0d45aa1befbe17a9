/*
 * Pairs the status fields inherited from CommonResult with a single M_BillingRule kept in Results,
 * set and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_BillingRule;

public class APIM_BillingRuleInfo extends CommonResult {
    private M_BillingRule Results;

    public M_BillingRule getResults() {
        return Results;
    }

    public void setResults(M_BillingRule results) {
        Results = results;
    }
}
