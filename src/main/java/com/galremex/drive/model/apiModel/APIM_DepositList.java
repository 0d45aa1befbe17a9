/*
 * Extends CommonResult with a Results list of M_Deposit, so one object carries the shared status
 * fields and returned items.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Deposit;

import java.util.List;

public class APIM_DepositList extends CommonResult{
    private List<M_Deposit> Results;


    public List<M_Deposit> getResults() {
        return Results;
    }

    public void setResults(List<M_Deposit> results) {
        Results = results;
    }
}
