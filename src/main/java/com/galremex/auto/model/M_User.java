/*
 * Holds basic user data: userName, telephone, car model name, plate number, the UCML_CONTACTOID
 * value, a person name, a head picture URL, an Lx value and a FatherDic object. The getters and
 * setters pass values through unchanged. Several fields start with a capital letter, and their
 * setters assign them without this because the lowercase parameter names do not hide them.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe: 用户
 */

public class M_User implements Serializable {
    /**
     * All eight string fields are declared in one statement and start null.
     */
    private String userName, telephone, autoModelsName, plateNumber, UCML_CONTACTOID, PersonName, HeadPicUrl, Lx;
    private M_FatherDic FatherDic;

    public String getUserName() {

        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAutoModelsName() {
        return autoModelsName;
    }

    public void setAutoModelsName(String autoModelsName) {
        this.autoModelsName = autoModelsName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * The accessors keep the all-capital spelling, so name-based mapping sees a property named
     * UCML_CONTACTOID.
     */
    public String getUCML_CONTACTOID() {
        return UCML_CONTACTOID;
    }

    public void setUCML_CONTACTOID(String UCML_CONTACTOID) {
        this.UCML_CONTACTOID = UCML_CONTACTOID;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getHeadPicUrl() {
        return HeadPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        HeadPicUrl = headPicUrl;
    }

    public String getLx() {
        return Lx;
    }

    public void setLx(String lx) {
        Lx = lx;
    }
}
