/*
 * Pairs the status fields inherited from CommonResult with a single M_Company kept in Results, set
 * and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Company;

public class APIM_CompanyInfo extends CommonResult {
    private M_Company Results;

    public M_Company getResults() {
        return Results;
    }

    public void setResults(M_Company results) {
        Results = results;
    }
}
