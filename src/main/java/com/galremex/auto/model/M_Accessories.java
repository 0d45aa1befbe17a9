/*
 * Holds the data for one accessory line: identifiers, name, retail and other price, brand and
 * quality labels, stock text, image path and quantity. It only stores values through getters and
 * setters, with no validation or logic. Implementing Serializable works because every field is a
 * String or a double.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Accessories implements Serializable{

    private String accessoriesID;  //配件ID
    private String accessoriesOE;    //配件件号
    private String accessoriesName;  //配件项目名称
    /**
     * The field name keeps the spelling "Pirce", and its getter and setter use the same spelling,
     * so any name-based mapping must match it exactly.
     */
    private double accessoriesShopPirce;  //零售价
    private double price;   //价格
    private String brand;    //品牌
    private String qualityType;   //品质类型
    private String brandQuality;   //品牌品质
    private String inventoryInfo;   //库存信息
    private String accessoriesPath;   //配件图片
    /**
     * Stored as a double, so fractional quantities can be held; it is 0.0 until set.
     */
    private double accessoriesNum;   //配件数量


    /**
     * Returns null until set; no accessor substitutes a default for missing text.
     */
    public String getAccessoriesID() {
        return accessoriesID;
    }

    public void setAccessoriesID(String accessoriesID) {
        this.accessoriesID = accessoriesID;
    }

    public String getAccessoriesName() {
        return accessoriesName;
    }

    public void setAccessoriesName(String accessoriesName) {
        this.accessoriesName = accessoriesName;
    }

    public String getAccessoriesOE() {
        return accessoriesOE;
    }

    public void setAccessoriesOE(String accessoriesOE) {
        this.accessoriesOE = accessoriesOE;
    }

    public double getAccessoriesShopPirce() {
        return accessoriesShopPirce;
    }

    public void setAccessoriesShopPirce(double accessoriesShopPirce) {
        this.accessoriesShopPirce = accessoriesShopPirce;
    }

    public String getAccessoriesPath() {
        return accessoriesPath;
    }

    public void setAccessoriesPath(String accessoriesPath) {
        this.accessoriesPath = accessoriesPath;
    }

    public double getAccessoriesNum() {
        return accessoriesNum;
    }

    public void setAccessoriesNum(double accessoriesNum) {
        this.accessoriesNum = accessoriesNum;
    }

    public String getQualityType() {
        return qualityType;
    }

    public void setQualityType(String qualityType) {
        this.qualityType = qualityType;
    }

    public String getBrandQuality() {
        return brandQuality;
    }

    public void setBrandQuality(String brandQuality) {
        this.brandQuality = brandQuality;
    }

    public String getInventoryInfo() {
        return inventoryInfo;
    }

    public void setInventoryInfo(String inventoryInfo) {
        this.inventoryInfo = inventoryInfo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Separate from accessoriesShopPirce; the two prices are stored independently and nothing here
     * relates them.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
