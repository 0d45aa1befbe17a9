package com.galremex.drive.model;

import java.io.Serializable;

/**
 * Pairs a code ID with its display name, both strings, through plain accessors with no validation.
 */
public class M_VehicleType implements Serializable {

    private String CodeID;
    private String CodeName;

    public String getCodeID() {
        return CodeID;
    }

    public void setCodeID(String codeID) {
        CodeID = codeID;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }
}
