/*
 * Extends CommonResult with a Results list of M_Message, so one object carries the shared status
 * fields and returned items.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Message;

import java.util.List;

public class APIM_MessageList extends CommonResult{
    private List<M_Message> Results;

    public List<M_Message> getResults() {
        return Results;
    }

    public void setResults(List<M_Message> results) {
        Results = results;
    }
}
