/*
 * Holds one person's profile as a Serializable bean of string fields and a numeric rating, with
 * plain getters and setters that store values as given.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Custom implements Serializable {
	private String customID;
	private String customHead;
	private String customName;
	private String tag;
	private String workTime;
	/**
	 * comment is a primitive double, so it reads 0.0 until set and can never be null. Every other
	 * field here is a String that starts null.
	 */
	private double comment;
	private String note;
	private String honor;

	public String getCustomID() {
		return customID;
	}

	public void setCustomID(String customID) {
		this.customID = customID;
	}

	public String getCustomHead() {
		return customHead;
	}

	public void setCustomHead(String customHead) {
		this.customHead = customHead;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public double getComment() {
		return comment;
	}

	public void setComment(double comment) {
		this.comment = comment;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getHonor() {
		return honor;
	}

	public void setHonor(String honor) {
		this.honor = honor;
	}
}
