/*
 * Extends CommonResult with a Results list of M_Activity, so one object carries the shared status
 * fields and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Activity;

import java.util.List;

public class APIM_ActivityList extends CommonResult{
    private List<M_Activity> Results;

    public List<M_Activity> getResults() {
        return Results;
    }

    public void setResults(List<M_Activity> results) {
        Results = results;
    }
}
