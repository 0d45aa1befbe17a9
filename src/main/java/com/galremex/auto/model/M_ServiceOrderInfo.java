/*
 * Holds the summary of one service order: its number, its company, the services in it, an item
 * count, a freight amount and a total. All members are plain getters and setters. Nothing here
 * derives serviceNum from serviceList or appointMoney from its parts, so each value must be set to
 * agree with the others.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 服务订单信息
 */

public class M_ServiceOrderInfo implements Serializable {
    private String appointID; //订单编号
    private String componyID; //公司编号
    private String componyName; //公司名称
    private List<M_Service> serviceList;// 项目名称
    private int serviceNum;            //项目数量
    private double freightMoney; //运费
    /**
     * freightMoney and appointMoney are doubles that default to 0.0, so an unset amount reads as
     * zero.
     */
    private double appointMoney; //总金额

    public String getAppointID() {
        return appointID;
    }

    public void setAppointID(String appointID) {
        this.appointID = appointID;
    }

    public String getComponyID() {
        return componyID;
    }

    public void setComponyID(String componyID) {
        this.componyID = componyID;
    }

    public String getComponyName() {
        return componyName;
    }

    public void setComponyName(String componyName) {
        this.componyName = componyName;
    }

    public List<M_Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<M_Service> serviceList) {
        this.serviceList = serviceList;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public double getAppointMoney() {
        return appointMoney;
    }

    public void setAppointMoney(double appointMoney) {
        this.appointMoney = appointMoney;
    }
}
