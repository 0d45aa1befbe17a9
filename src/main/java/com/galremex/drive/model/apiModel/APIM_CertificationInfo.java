/*
 * Pairs the status fields inherited from CommonResult with a single M_Certification kept in
 * Results, set and read through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_Certification;

public class APIM_CertificationInfo extends CommonResult {
    private M_Certification Results;

    public M_Certification getResults() {
        return Results;
    }

    public void setResults(M_Certification results) {
        Results = results;
    }
}
