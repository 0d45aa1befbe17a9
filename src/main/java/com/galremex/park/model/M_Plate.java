/*
 * Holds one vehicle plate record as plain fields with getters and setters that store and return
 * values unchanged. carNumber, number and platenumber are three independent strings, so setting
 * one never fills the others. Being Serializable, the whole record can be written through Java
 * serialization.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 车牌
 */
public class M_Plate implements Serializable {
    private String carNumber;
    /**
     * isDefault is an int, not a boolean, so it starts at 0 and accepts any value. Nothing here
     * keeps just one plate marked default across several objects.
     */
    private int isDefault;
    private String name;
    private String number;
    /**
     * pictures is a single string, not a list.
     */
    private String pictures;
    private String platenumber;
    private String platenumberID;
    private String telephone;
    private String typeName;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getPlatenumberID() {
        return platenumberID;
    }

    public void setPlatenumberID(String platenumberID) {
        this.platenumberID = platenumberID;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
