/*
 * Pairs the status fields inherited from CommonResult with a single M_CarPoint kept in Results,
 * through plain accessors.
 */
package com.galremex.drive.model.apiModel;

import com.galremex.drive.model.M_CarPoint;

public class APIM_IsInNetPoint extends CommonResult{
	private M_CarPoint Results;

	public M_CarPoint getResults() {
		return Results;
	}

	public void setResults(M_CarPoint results) {
		Results = results;
	}
	
	
}
