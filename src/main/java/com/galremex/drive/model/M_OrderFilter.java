package com.galremex.drive.model;

import java.io.Serializable;

/**
 * Filter for the rental order list, passed between the filter screen and the result screen.
 * The defaults (0 and blank dates) mean no status, no lease type and no time range.
 */
public class M_OrderFilter implements Serializable {
    //订单状态 0全部
    private int OrderStatus = 0;
    //租赁类型 0全部
    private int LeaseType = 0;
    //时间段 yyyy-MM-dd
    private String BeginDate = "";
    private String EndDate = "";

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        OrderStatus = orderStatus;
    }

    public int getLeaseType() {
        return LeaseType;
    }

    public void setLeaseType(int leaseType) {
        LeaseType = leaseType;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String beginDate) {
        BeginDate = beginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
