/*
 * Extends CommonResult with a Results list of M_ApplyAudit, so one object carries the shared
 * status fields and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_ApplyAudit;

import java.util.List;

public class APIM_ApplyAuditList extends CommonResult{
    private List<M_ApplyAudit> Results;


    public List<M_ApplyAudit> getResults() {
        return Results;
    }

    public void setResults(List<M_ApplyAudit> results) {
        Results = results;
    }
}
