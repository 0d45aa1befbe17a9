/*
 * Extends CommonResult with a Results list of M_AD, so one object carries the shared status fields
 * and the returned items together.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_AD;

import java.util.List;

/**
 * 广告返回数据对象
 */
public class APIM_AdvertisingList extends CommonResult {
    private List<M_AD> Results;

    public List<M_AD> getResults() {
        return Results;
    }

    public void setResults(List<M_AD> results) {
        Results = results;
    }
}
