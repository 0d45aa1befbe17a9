/*
 * Extends CommonResult with a Results list of M_Order, so one object carries the shared status
 * fields and returned items.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Order;

import java.util.List;

public class APIM_OrderList extends CommonResult{
    private List<M_Order> Results;

    public List<M_Order> getResults() {
        return Results;
    }

    public void setResults(List<M_Order> results) {
        Results = results;
    }
}
