/*
 * Extends CommonResult with a Results list of M_VehicleType, so one object carries the shared
 * status fields and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_VehicleType;

import java.util.List;

public class APIM_VehicleTypeList extends CommonResult{
    private List<M_VehicleType> Results;

    public List<M_VehicleType> getResults() {
        return Results;
    }

    public void setResults(List<M_VehicleType> results) {
        Results = results;
    }
}
