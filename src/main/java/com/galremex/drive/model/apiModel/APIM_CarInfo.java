/*
 * Pairs the status fields inherited from CommonResult with a single M_Car kept in Results, set and
 * read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Car;

/**
 * 车辆信息 原路返回 Json解析类
 */
public class APIM_CarInfo extends CommonResult {
    private M_Car Results;

    public M_Car getResults() {
        return Results;
    }

    public void setResults(M_Car results) {
        Results = results;
    }
}
