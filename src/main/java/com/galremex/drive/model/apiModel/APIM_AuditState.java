/*
 * Pairs the status fields inherited from CommonResult with a single M_AuditState kept in Results,
 * set and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_AuditState;

public class APIM_AuditState extends CommonResult{
    private M_AuditState Results;

    public M_AuditState getResults() {
        return Results;
    }

    public void setResults(M_AuditState results) {
        Results = results;
    }
}
