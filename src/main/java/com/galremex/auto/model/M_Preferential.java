/*
 * Describes one offer (ID, name, the bank it applies to, a recommended flag and notes) as a bean
 * of string fields. Unlike the other models here, it does not implement Serializable, so it cannot
 * be written as part of a serialized object graph.
 */
package com.galremex.auto.model;

public class M_Preferential {
    private String preferentialOID;
    private String preferentialName; //优惠名

    private String bankType; //银行id

    /**
     * The recommended flag is the text "0" or "1", so compare it with equals rather than ==.
     */
    private String isRecommended; //是否推荐 0-否 1-是
    private String instructions; //说明

    public String getPreferentialOID() {
        return preferentialOID;
    }

    public void setPreferentialOID(String preferentialOID) {
        this.preferentialOID = preferentialOID;
    }

    public String getPreferentialName() {
        return preferentialName;
    }

    public void setPreferentialName(String preferentialName) {
        this.preferentialName = preferentialName;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getIsRecommended() {
        return isRecommended;
    }

    public void setIsRecommended(String isRecommended) {
        this.isRecommended = isRecommended;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
