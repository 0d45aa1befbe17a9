/*
 * Records a phone number and a creation time, both as plain strings, in a serializable bean with
 * getters and setters.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Relationship implements Serializable
{
    private String Tel;
    private String CreatedTime;

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }
}
