/*
 * Carries the outcome of one server operation: appointment id, appointment amount, payment id,
 * record id and an int state code. Getters and setters store values unchanged.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 操作结果 (result of an appointment / lock operation; state is the server's result code)
 */
public class M_Result implements Serializable {
    private String appointmentID;
    /**
     * appointmentMoney is a double, while M_Pay keeps its appointMoney as a string.
     */
    private double appointmentMoney;
    private String payID;
    private String recordID;
    /**
     * state is a primitive int, so an object whose state was never set reads 0, which cannot be
     * told apart from an explicit 0.
     */
    private int state;

    public String getAppointmentID() {
        return appointmentID;
    }

    public void setAppointmentID(String appointmentID) {
        this.appointmentID = appointmentID;
    }

    public double getAppointmentMoney() {
        return appointmentMoney;
    }

    public void setAppointmentMoney(double appointmentMoney) {
        this.appointmentMoney = appointmentMoney;
    }

    public String getPayID() {
        return payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }

    public String getRecordID() {
        return recordID;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
