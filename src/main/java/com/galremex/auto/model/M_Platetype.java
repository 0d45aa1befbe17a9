/*
 * Pairs a plate type ID with its display name in a serializable bean; both fields are null until
 * their setters run.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Platetype implements Serializable
{
    private String plateTypeID;
    private String name;

    public String getPlateTypeID() {
        return plateTypeID;
    }

    public void setPlateTypeID(String plateTypeID) {
        this.plateTypeID = plateTypeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
