/*
 * Holds a car type identifier and its name as two strings. Each is stored and returned unchanged
 * by its getter and setter.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe: 车系类别
 */

public class M_SeriesType implements Serializable {
    private String carTypeID;
    private String name;

    public String getCarTypeID() {
        return carTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        this.carTypeID = carTypeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
