/*
 * Carries a call's result state code, message and amount still to pay as serializable fields with
 * plain accessors.
 */
package com.galremex.drive.model;

import java.io.Serializable;

/**
 * 返回结果
 */

public class M_CommonResult implements Serializable
{
    private int State;/*返回结果状态码*/
    private String Message;/*返回结果消息*/
    /**
     * A double that reads 0.0 until set.
     */
    private double NeedToPay;/*需支付金额*/

    public int getState()
    {
        return State;
    }

    public void setState(int state)
    {
        State = state;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String message)
    {
        Message = message;
    }

    public double getNeedToPay() {
        return NeedToPay;
    }

    public void setNeedToPay(double needToPay) {
        NeedToPay = needToPay;
    }
}
