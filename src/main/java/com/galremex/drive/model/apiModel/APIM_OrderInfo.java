/*
 * Pairs the status fields inherited from CommonResult with one M_Order kept in Results, through
 * plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Order;

public class APIM_OrderInfo extends CommonResult{
    private M_Order Results;

    public M_Order getResults() {
        return Results;
    }

    public void setResults(M_Order results) {
        Results = results;
    }
}
