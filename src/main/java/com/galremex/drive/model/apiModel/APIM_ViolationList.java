/*
 * Extends CommonResult with a Results list of M_Violation, so one object carries the shared status
 * fields and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Violation;

import java.util.List;

/**
 * 违章记录 原路返回 Json解析类
 */
public class APIM_ViolationList extends CommonResult{
    private List<M_Violation> Results;

    public List<M_Violation> getResults() {
        return Results;
    }

    public void setResults(List<M_Violation> results) {
        Results = results;
    }
}
