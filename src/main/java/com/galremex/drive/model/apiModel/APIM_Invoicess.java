/*
 * Extends CommonResult with a Results list of M_Invoices, so one object carries the shared status
 * fields and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Invoices;

import java.util.List;

public class APIM_Invoicess extends CommonResult {
    private List<M_Invoices> Results;

    public List<M_Invoices> getResults() {
        return Results;
    }

    public void setResults(List<M_Invoices> results) {
        Results = results;
    }
}
