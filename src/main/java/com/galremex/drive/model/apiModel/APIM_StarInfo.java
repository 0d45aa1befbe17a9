/*
 * Pairs the status fields inherited from CommonResult with one M_StarInfo kept in Results, through
 * plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_StarInfo;

public class APIM_StarInfo extends CommonResult {

    M_StarInfo Results;

    public M_StarInfo getResults() {
        return Results;
    }

    public void setResults(M_StarInfo results) {
        Results = results;
    }
}
