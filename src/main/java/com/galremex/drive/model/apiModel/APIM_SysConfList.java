/*
 * Extends CommonResult with a Results list of M_SysConf, so one object carries the shared status
 * fields and returned items.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_SysConf;

import java.util.List;

public class APIM_SysConfList extends CommonResult{
    private List<M_SysConf> Results;

    public List<M_SysConf> getResults() {
        return Results;
    }

    public void setResults(List<M_SysConf> results) {
        Results = results;
    }
}
