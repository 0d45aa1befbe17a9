/*
 * Extends CommonResult with a Results list of M_Area, so one object carries the shared status
 * fields and returned items.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Area;

import java.util.List;

public class APIM_AreaList extends CommonResult{
    private List<M_Area> Results;

    public List<M_Area> getResults() {
        return Results;
    }

    public void setResults(List<M_Area> results) {
        Results = results;
    }
}
