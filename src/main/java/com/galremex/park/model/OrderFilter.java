/*
 * Holds the criteria for filtering an order list: begin and end dates as strings, plus int state
 * and type codes.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 订单筛选条件
 */
public class OrderFilter implements Serializable {
    private String beginDate;
    private String endDate;
    /**
     * In a new filter, state and type read 0 and the dates read null. Nothing here checks that
     * beginDate is not after endDate.
     */
    private int state;
    private int type;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
