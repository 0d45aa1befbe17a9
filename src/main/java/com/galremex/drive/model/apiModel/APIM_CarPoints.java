/*
 * Extends CommonResult with a Results list of M_CarPoint, so one object carries the shared status
 * fields and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_CarPoint;

import java.util.List;

public class APIM_CarPoints extends CommonResult{
    private List<M_CarPoint> Results;

    public List<M_CarPoint> getResults() {
        return Results;
    }

    public void setResults(List<M_CarPoint> results) {
        Results = results;
    }
}
