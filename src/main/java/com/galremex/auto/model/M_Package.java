/*
 * Groups a list of M_Product under one package id, name and note, plus an int picture id. The bean
 * only stores what it is given.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * 套餐. mipmapId is a local picture for packages listed in the app itself.
 */
public class M_Package implements Serializable {

    private String packageID;
    private String name;
    private String note;
    /**
     * An int resource id rather than a URL. It stays 0 unless set, so 0 is the value a package
     * with no local picture carries.
     */
    private int mipmapId;
    /**
     * getProductList returns this stored list itself, not a copy, so changes made through it show
     * up in this package. It is null until set.
     */
    private List<M_Product> productList;

    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getMipmapId() {
        return mipmapId;
    }

    public void setMipmapId(int mipmapId) {
        this.mipmapId = mipmapId;
    }

    public List<M_Product> getProductList() {
        return productList;
    }

    public void setProductList(List<M_Product> productList) {
        this.productList = productList;
    }
}
