/*
 * Serializable holder of a plate's lease on a lot, keeping the begin and end dates and the lot's
 * name and address, all as strings.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 道闸停车场租赁车牌
 */
public class M_GateLotPlate implements Serializable {
    /**
     * The dates are plain strings, so their format, and whether begin comes before end, are left
     * to whoever fills and reads them.
     */
    private String beginDate;
    private String endDate;
    private String lotAddress;
    private String lotName;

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

    public String getLotAddress() {
        return lotAddress;
    }

    public void setLotAddress(String lotAddress) {
        this.lotAddress = lotAddress;
    }

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }
}
