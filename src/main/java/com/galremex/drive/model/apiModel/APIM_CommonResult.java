/*
 * Pairs the status fields inherited from CommonResult with one M_CommonResult kept in Results; the
 * two share a similar name but are separate types.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_CommonResult;

public class APIM_CommonResult extends CommonResult {
    private M_CommonResult Results;

    public M_CommonResult getResults() {
        return Results;
    }

    public void setResults(M_CommonResult results) {
        Results = results;
    }
}
