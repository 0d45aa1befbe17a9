/*
 * Holds one message's text, a two-level type and an order ID as a serializable bean; the child
 * type is stored as text and parsed to int only when read.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_MessageContent implements Serializable{

    private String Text;

    private String TopMessageType;
    private String ChildMessageType;
    private String OrderID;

    public String getTopMessageType() {
        return TopMessageType;
    }

    public void setTopMessageType(String topMessageType) {
        TopMessageType = topMessageType;
    }

    /**
     * Parses on every call, so "2" returns 2 but null or "2a" throws NumberFormatException.
     */
    public int getChildMessageType() {
        return Integer.valueOf(ChildMessageType);
    }

    public void setChildMessageType(String childMessageType) {
        ChildMessageType = childMessageType;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }
}
