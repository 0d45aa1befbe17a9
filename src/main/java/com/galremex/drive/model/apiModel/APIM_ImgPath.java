/*
 * Adds a plain String Results to the status fields inherited from CommonResult.
 */
package com.galremex.drive.model.apiModel;

public class APIM_ImgPath extends CommonResult{

    private String Results;

    public String getResults() {
        return Results;
    }

    public void setResults(String results) {
        Results = results;
    }
}
