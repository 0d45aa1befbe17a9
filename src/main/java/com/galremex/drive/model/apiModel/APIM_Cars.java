/*
 * Extends CommonResult with a Results list of M_Car, so one object carries the shared status
 * fields and returned items.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Car;

import java.util.List;

public class APIM_Cars extends CommonResult {
    private List<M_Car> Results;

    public List<M_Car> getResults() {
        return Results;
    }

    public void setResults(List<M_Car> results) {
        Results = results;
    }
}
