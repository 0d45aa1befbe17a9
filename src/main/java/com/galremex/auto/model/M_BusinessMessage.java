/*
 * Carries one merchant message: its ids, its text, and integer codes that decide the icon and
 * whether tapping it opens a page. It is Serializable and has plain getters and setters.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 商家消息. iconType 1 done, 2 failed, 3 notice; isSkip 1 opens a page; messageType picks the page.
 */
public class M_BusinessMessage implements Serializable {

    private String infoID;
    private String businessID;
    /**
     * Read together with isSkip; it decides nothing unless isSkip is 1.
     */
    private int messageType;
    private int serviceType;
    private int orderType;
    /**
     * All int fields start at 0, which is none of the listed icon codes, so an unset message
     * matches no icon.
     */
    private int iconType;
    /**
     * Only 1 means a page opens. Both the default 0 and any other value mean a tap goes nowhere.
     */
    private int isSkip;
    private String contentText;
    /**
     * The time is kept as received text; no date parsing happens here.
     */
    private String addDatatime;

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public void setIsSkip(int isSkip) {
        this.isSkip = isSkip;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getAddDatatime() {
        return addDatatime;
    }

    public void setAddDatatime(String addDatatime) {
        this.addDatatime = addDatatime;
    }
}
