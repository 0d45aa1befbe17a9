/*
 * Pairs the status fields inherited from CommonResult with a single M_Activity kept in Results,
 * set and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Activity;

public class APIM_ActivityInfo extends CommonResult{
    private M_Activity Results;

    public M_Activity getResults() {
        return Results;
    }

    public void setResults(M_Activity results) {
        Results = results;
    }
}
