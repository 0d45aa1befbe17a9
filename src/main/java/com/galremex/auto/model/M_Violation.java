/*
 * One traffic violation line from a query result, holding date, area, act, code, fen, money,
 * handled, archiveno and wzcity. All nine are strings kept exactly as received, with no parsing.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 违章记录 (聚合数据 keys)
 */
public class M_Violation implements Serializable {

    private String date;
    private String area;
    private String act;
    private String code;
    /**
     * fen and money are strings, so a caller that totals them parses them first. Joined as text,
     * "3" and "2" give "32", not 5.
     */
    private String fen;
    private String money;
    /**
     * A string rather than a boolean, so its meaning depends on the exact text the service sends.
     */
    private String handled;
    private String archiveno;
    /**
     * Kept apart from area, so one record can name both values.
     */
    private String wzcity;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFen() {
        return fen;
    }

    public void setFen(String fen) {
        this.fen = fen;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getHandled() {
        return handled;
    }

    public void setHandled(String handled) {
        this.handled = handled;
    }

    public String getArchiveno() {
        return archiveno;
    }

    public void setArchiveno(String archiveno) {
        this.archiveno = archiveno;
    }

    public String getWzcity() {
        return wzcity;
    }

    public void setWzcity(String wzcity) {
        this.wzcity = wzcity;
    }
}
