/*
 * Serializable bean whose field names match the OCR keys, so a parser maps them by name and
 * renaming a field breaks that mapping. note and customerNote have getters only, so they are
 * filled only through deserialization or reflection.
 */
package com.galremex.library.model;

import java.io.Serializable;

/**
 * A vehicle licence (行驶证) as read by OCR or entered by hand; the keys are the OCR service's.
 */
public class M_Vehicle implements Serializable {
    private String plate_num;//号牌号码
    private String vehicle_type;//车辆类型
    private String owner;//所有人
    private String use_character;//使用性质
    private String vin;//车辆识别代号
    private String engine_num;//发动机号码
    /**
     * Same eight-digit text as the other OCR dates, kept unparsed.
     */
    private String register_date;//注册日期 yyyyMMdd
    /**
     * One string of picture paths joined by commas, e.g. "a.jpg,b.jpg"; split on ',' to get the
     * list, and treat null or "" as no pictures.
     */
    private String pics;//照片, 逗号分隔
    private String note;//车况说明
    private String customerNote;//客户备注

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUse_character() {
        return use_character;
    }

    public void setUse_character(String use_character) {
        this.use_character = use_character;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getNote() {
        return note;
    }

    public String getCustomerNote() {
        return customerNote;
    }
}
