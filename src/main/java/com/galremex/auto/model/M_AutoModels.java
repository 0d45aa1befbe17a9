/*
 * Describes one vehicle brand by id, name, picture reference and index letter, all as strings with
 * plain getters and setters.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 车辆品牌. firstLetter is the index letter the brand list groups by.
 */
public class M_AutoModels implements Serializable {

    private String autoModelsOID;
    private String name;
    /**
     * A picture reference kept as text; this class neither loads nor checks it.
     */
    private String pic;
    /**
     * Set on its own rather than derived from name, so it can differ from name's first character
     * if callers set it that way.
     */
    private String firstLetter;

    public String getAutoModelsOID() {
        return autoModelsOID;
    }

    public void setAutoModelsOID(String autoModelsOID) {
        this.autoModelsOID = autoModelsOID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
