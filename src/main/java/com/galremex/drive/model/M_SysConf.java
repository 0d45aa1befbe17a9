package com.galremex.drive.model;

import java.io.Serializable;

/**
 * Holds one configuration entry as an ID, a key, a value and a note, all strings; the value is
 * stored unparsed, so any conversion happens where it is read.
 */
public class M_SysConf implements Serializable {

    private String SysConfOID;
    private String ParameterKey;
    private String ParameterValue;
    private String Note;

    public String getSysConfOID() {
        return SysConfOID;
    }

    /**
     * Setters use this. because each parameter shares its field's name and would otherwise shadow
     * it.
     */
    public void setSysConfOID(String SysConfOID) {
        this.SysConfOID = SysConfOID;
    }

    public String getParameterKey() {
        return ParameterKey;
    }

    public void setParameterKey(String ParameterKey) {
        this.ParameterKey = ParameterKey;
    }

    public String getParameterValue() {
        return ParameterValue;
    }

    public void setParameterValue(String ParameterValue) {
        this.ParameterValue = ParameterValue;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String Note) {
        this.Note = Note;
    }
}
