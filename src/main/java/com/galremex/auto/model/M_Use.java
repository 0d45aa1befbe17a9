/*
 * Records one use of a coupon: when it was used, at which company, for which service and how many,
 * all as strings.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 卡券使用记录
 */
public class M_Use implements Serializable {

    private String useTime;
    private String companyName;
    private String serviceName;
    /**
     * useNum is a String, not an int, so it is never summed here. A caller that adds counts must
     * parse them first, because "2" + "3" joins to "23".
     */
    private String useNum;

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUseNum() {
        return useNum;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }
}
