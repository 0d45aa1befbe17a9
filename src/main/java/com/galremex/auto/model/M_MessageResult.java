/*
 * Holds the detail part of an SMS check reply as seven String fields, each null until its plain
 * setter runs. It is serialized along with an enclosing M_Message.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_MessageResult implements Serializable
{
	/**
	 * The field names start with capitals, so setters such as setSMSCheckID(sMSCheckID) assign
	 * them directly, because Java tells field and parameter apart by case.
	 */
	private String Result;
	private String Resultcontent;
	private String SMSHeader;
	private String SMSCheckID;
	private String SMSRandom;
	private String Telephone;
	private String CreateTime;
	
	public String getResult()
	{
		return Result;
	}

	public void setResult(String result)
	{
		Result = result;
	}

	public String getResultcontent()
	{
		return Resultcontent;
	}

	public void setResultcontent(String resultcontent)
	{
		Resultcontent = resultcontent;
	}

	public String getSMSCheckID()
	{
		return SMSCheckID;
	}

	public void setSMSCheckID(String sMSCheckID)
	{
		SMSCheckID = sMSCheckID;
	}

	public String getSMSHeader()
	{
		return SMSHeader;
	}

	public void setSMSHeader(String sMSHeader)
	{
		SMSHeader = sMSHeader;
	}

	public String getSMSRandom()
	{
		return SMSRandom;
	}

	public void setSMSRandom(String sMSRandom)
	{
		SMSRandom = sMSRandom;
	}

	public String getTelephone()
	{
		return Telephone;
	}

	public void setTelephone(String telephone)
	{
		Telephone = telephone;
	}

	public String getCreateTime()
	{
		return CreateTime;
	}

	public void setCreateTime(String createTime)
	{
		CreateTime = createTime;
	}
}
