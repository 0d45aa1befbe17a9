/*
 * Holds one recommendation entry: a phone and the name of the activity it came under, as two
 * strings with plain accessors.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 推荐记录
 */
public class M_Recommend implements Serializable {

    private String phone;
    private String activityName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

}
