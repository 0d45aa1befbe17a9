/*
 * Holds a reply made of a status string, a message string and a nested M_MessageResult, all null
 * until set.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/*
短信认证
*/
public class M_Message implements Serializable
{
	/**
	 * The capitalized fields differ from the setter parameters only by case, so each setter
	 * assigns its field without using this.
	 */
	private M_MessageResult Results;
	private String Status;
	private String Message;

	public M_MessageResult getResults() {
		return Results;
	}

	public void setResults(M_MessageResult results) {
		Results = results;
	}

	public String getStatus()
	{
		return Status;
	}

	public void setStatus(String status)
	{
		Status = status;
	}

	public String getMessage()
	{
		return Message;
	}

	public void setMessage(String message)
	{
		Message = message;
	}
}
