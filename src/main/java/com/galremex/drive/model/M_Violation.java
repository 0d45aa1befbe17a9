/*
 * A plain serializable bean for one violation record; each accessor reads or writes its field
 * directly.
 */
package com.galremex.drive.model;

import java.io.Serializable;

/**
 * 违章中心实体类
 */
public class M_Violation implements Serializable {
    /**
     * The field is spelled Violationtime while its accessors use ViolationTime, so the bean
     * property is violationTime but field-based mappers see Violationtime.
     */
    private String Violationtime;//违章时间
    private String ViolationSite;//违章地点
    private String ViolationReason;//违章原因
    /**
     * The fine is a double, so amounts such as 0.1 are not exact in binary; round before showing
     * or summing.
     */
    private double Fines;//罚款
    private String DealState;//处理状态
    private String DecisionNum;//决定书编号
    private String CarNumber;//车牌号码
    /**
     * Defaults to 0 when unset, which reads the same as a violation with no points deducted.
     */
    private int DeductMarks;//扣分

    public String getViolationTime() {
        return Violationtime;
    }

    public void setViolationTime(String violationTime) {
        Violationtime = violationTime;
    }

    public String getViolationSite() {
        return ViolationSite;
    }

    public void setViolationSite(String violationSite) {
        ViolationSite = violationSite;
    }

    public String getViolationReason() {
        return ViolationReason;
    }

    public void setViolationReason(String violationReason) {
        ViolationReason = violationReason;
    }

    public double getFines() {
        return Fines;
    }

    public void setFines(double fines) {
        Fines = fines;
    }

    public String getDealState() {
        return DealState;
    }

    public void setDealState(String dealState) {
        DealState = dealState;
    }

    public String getDecisionNum() {
        return DecisionNum;
    }

    public void setDecisionNum(String decisionNum) {
        DecisionNum = decisionNum;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public void setCarNumber(String carNumber) {
        CarNumber = carNumber;
    }

    public int getDeductMarks() {
        return DeductMarks;
    }

    public void setDeductMarks(int deductMarks) {
        DeductMarks = deductMarks;
    }
}
