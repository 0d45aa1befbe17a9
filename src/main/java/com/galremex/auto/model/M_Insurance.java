/*
 * Holds one insurer record as a Serializable bean: ID, name, type code, type name, note and
 * picture. Each is a String that starts null and is stored unchanged by its setter.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/*
保险公司信息
*/
public class M_Insurance implements Serializable
{
	private String insuranceID;
	private String insuranceName;
	/**
	 * insuranceTypeName and insuranceType are set separately, and nothing here keeps the name in
	 * line with the code.
	 */
	private String insuranceTypeName;
	private String insuranceType;
	private String note;
	private String insurancePic;

	public String getInsurancePic() {
		return insurancePic;
	}

	public void setInsurancePic(String insurancePic) {
		this.insurancePic = insurancePic;
	}

	public String getInsuranceID()
	{
		return insuranceID;
	}
	public void setInsuranceID(String insuranceID)
	{
		this.insuranceID = insuranceID;
	}
	public String getNote()
	{
		return note;
	}
	public void setNote(String note)
	{
		this.note = note;
	}
	public String getInsuranceName()
	{
		return insuranceName;
	}

	public void setInsuranceName(String insuranceName)
	{
		this.insuranceName = insuranceName;
	}

	public String getInsuranceTypeName()
	{
		return insuranceTypeName;
	}

	public void setInsuranceTypeName(String insuranceTypeName)
	{
		this.insuranceTypeName = insuranceTypeName;
	}

	public String getInsuranceType()
	{
		return insuranceType;
	}

	public void setInsuranceType(String insuranceType)
	{
		this.insuranceType = insuranceType;
	}
	
}
