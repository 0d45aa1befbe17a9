/*
 * Describes one billing rule: its ID, an adjust-price flag, a no-pay flag, and four further string
 * fields whose names end in _FK. Setters assign through this. because each parameter has the same
 * name as its field and would otherwise shadow it, leaving the field unchanged.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_RuleDescription implements Serializable {

    private String BillingRulesOID;
    /**
     * The accessors are isAdjustPrice/setAdjustPrice, so the bean property is adjustPrice while
     * the field is IsAdjustPrice.
     */
    private boolean IsAdjustPrice;
    private boolean NoPay;
    /**
     * The four _FK values are kept as unparsed strings; nothing here checks that they are
     * non-empty or refer to anything.
     */
    private String T_YHGL_MerchantsM_FK;
    private String T_CLGL_CarType_FK;
    private String T_YHGL_UserTypeConf_FK;
    private String T_XTGM_AreaConf_FK;

    public String getBillingRulesOID() {
        return BillingRulesOID;
    }

    public void setBillingRulesOID(String BillingRulesOID) {
        this.BillingRulesOID = BillingRulesOID;
    }

    public boolean isAdjustPrice() {
        return IsAdjustPrice;
    }

    public void setAdjustPrice(boolean IsAdjustPrice) {
        this.IsAdjustPrice = IsAdjustPrice;
    }

    public boolean isNoPay() {
        return NoPay;
    }

    public void setNoPay(boolean NoPay) {
        this.NoPay = NoPay;
    }

    public String getT_YHGL_MerchantsM_FK() {
        return T_YHGL_MerchantsM_FK;
    }

    public void setT_YHGL_MerchantsM_FK(String T_YHGL_MerchantsM_FK) {
        this.T_YHGL_MerchantsM_FK = T_YHGL_MerchantsM_FK;
    }

    public String getT_CLGL_CarType_FK() {
        return T_CLGL_CarType_FK;
    }

    public void setT_CLGL_CarType_FK(String T_CLGL_CarType_FK) {
        this.T_CLGL_CarType_FK = T_CLGL_CarType_FK;
    }

    public String getT_YHGL_UserTypeConf_FK() {
        return T_YHGL_UserTypeConf_FK;
    }

    public void setT_YHGL_UserTypeConf_FK(String T_YHGL_UserTypeConf_FK) {
        this.T_YHGL_UserTypeConf_FK = T_YHGL_UserTypeConf_FK;
    }

    public String getT_XTGM_AreaConf_FK() {
        return T_XTGM_AreaConf_FK;
    }

    public void setT_XTGM_AreaConf_FK(String T_XTGM_AreaConf_FK) {
        this.T_XTGM_AreaConf_FK = T_XTGM_AreaConf_FK;
    }
}
