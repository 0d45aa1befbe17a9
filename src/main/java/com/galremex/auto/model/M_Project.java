/*
 * Holds one service item as used in selling and in repair work orders: pricing, counts, timing,
 * status codes, photos, and its attached parts before and after a change. It is a serializable
 * bean whose getters and setters only store and return values, so no field is derived from another
 * and status codes are not checked against their listed ranges. Product and card lists are kept as
 * the caller's own list objects, and they must hold serializable elements for the whole item to
 * serialize.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

public class M_Project implements Serializable
{
    private String projectID;       //项目ID
    private String projectNumber;   //项目编号
    private String projectName;     //项目名称
    private double projectMoney;     //项目价格

    /**
     * The three prices are independent fields with no calculation between them here, each 0.0
     * until set. M_Product splits its prices the same way.
     */
    private double projectMoney_new;
    private double projectMoney_real;

    /**
     * projectNum, projectAmount, usableCount and count are separate doubles, each 0.0 by default.
     * The class does not relate remaining uses to total uses.
     */
    private double projectNum;  //项目数量

    /**
     * The service type is kept twice, as a display name and as an ID. The two setters are
     * independent, so updating one leaves the other unchanged.
     */
    private String projectTypeName; //维修类型(服务类型)
    private String projectType; //维修类型(服务类型)ID

    private String projectKindID;   //项目种类ID
    private double projectAmount;     //总使用次数
    private String projectCode;
    private double usableCount;
    private List<M_Card> chooseCardList;    //购买项目时 正在使用的卡列表（无论卡是否在使用都需要传递）

    private boolean check;

    private String signPic; //签字照片

    /**
     * Photo references are joined with commas in one string, and callers split it to get each
     * picture.
     */
    private String pics; //取车照片 逗号分隔
    /**
     * needTime is a double, so fractional durations are possible. The class does not fix a unit
     * for it.
     */
    private double needTime;    //项目所需时间

    /**
     * vehicleState has no listed codes here and reads 0 until set. projectState's 0 is the
     * application state in its list, so a fresh object reads as just applied.
     */
    private int vehicleState;
    private int projectState; //状态 0申请，1完成，2接受，3在修，4暂停，5竣工,6改项无效确认,7财务结算,8挂账

    //维修管理-派工
    private double count;   //数量

    private String createTime;  //创建时间
    private String createPerson; //创建人

    /**
     * This uses the same code list as M_Product.repairState; an unset value reads 0, the confirmed
     * state.
     */
    private int repairState;    //产品领取状态 0-已确定（<已退回 		1-待确认 	2-待领取 	3-已领取 	4-取消>）
    /**
     * Times are strings, so their format comes from whoever sets them, and no parsing happens
     * here.
     */
    private String appointTime; //预约时间
    private String cancelReason;    //失败原因

    private List<M_Product> productList;  //商品列表
    /**
     * Change data sits beside the original item. changeProductList, changeProjectNum and
     * changeProjectMoney describe the changed item, while isHaveChange (0 by default) flags that a
     * change exists. They are set independently, so isHaveChange can read 0 while the change
     * fields are filled unless the caller sets both.
     */
    private List<M_Product> changeProductList;  //改项商品(配件和项目)
    /**
     * The change count and amount are strings, unlike projectNum and projectMoney, so they must be
     * parsed before any arithmetic.
     */
    private String changeProjectNum;    //改项项目数量
    private String changeProjectMoney;  //改项项目金额

    /**
     * serviceID defaults to "", so getServiceID returns an empty string, not null, on a fresh
     * object.
     */
    private String serviceID = "";  //套餐 通用权益 专属权益

    /**
     * This int type code is 0 until set, and 0 is not among the listed values. M_Product's
     * businessType uses 1 for goods where this one uses 3 for labour hours; both lists include 5,
     * 6 and 7.
     */
    private int businessType;  //项目类型 3：工时   5：套餐   6：通用权益   7：专属权益

    /**
     * The billing method is a string code from "1" to "4" per its note, compared as text.
     */
    private String settlementWay; //计费方式 1计时 2计件 3按项目 4按面积


    private String repairID;    //维修ID
    private String projectGuid; //维修项目的主键ID
    private int isHaveChange;   //是否改项:0-未改项 1-已改项

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public double getProjectMoney() {
        return projectMoney;
    }

    public void setProjectMoney(double projectMoney) {
        this.projectMoney = projectMoney;
    }

    public double getProjectMoney_new() {
        return projectMoney_new;
    }

    public void setProjectMoney_new(double projectMoney_new) {
        this.projectMoney_new = projectMoney_new;
    }

    public double getProjectMoney_real() {
        return projectMoney_real;
    }

    public void setProjectMoney_real(double projectMoney_real) {
        this.projectMoney_real = projectMoney_real;
    }

    public double getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(double projectNum) {
        this.projectNum = projectNum;
    }

    public List<M_Product> getProductList() {
        return productList;
    }

    public void setProductList(List<M_Product> productList) {
        this.productList = productList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public String getSignPic() {
        return signPic;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getIsHaveChange() {
        return isHaveChange;
    }

    public void setIsHaveChange(int isHaveChange) {
        this.isHaveChange = isHaveChange;
    }

    public List<M_Product> getChangeProductList() {
        return changeProductList;
    }

    public void setChangeProductList(List<M_Product> changeProductList) {
        this.changeProductList = changeProductList;
    }

    public String getChangeProjectMoney() {
        return changeProjectMoney;
    }

    public void setChangeProjectMoney(String changeProjectMoney) {
        this.changeProjectMoney = changeProjectMoney;
    }

    public String getChangeProjectNum() {
        return changeProjectNum;
    }

    public void setChangeProjectNum(String changeProjectNum) {
        this.changeProjectNum = changeProjectNum;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public int getRepairState() {
        return repairState;
    }

    public void setRepairState(int repairState) {
        this.repairState = repairState;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    public void setProjectGuid(String projectGuid) {
        this.projectGuid = projectGuid;
    }

    public String getRepairID() {
        return repairID;
    }

    public void setRepairID(String repairID) {
        this.repairID = repairID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public int getProjectState() {
        return projectState;
    }

    public void setProjectState(int projectState) {
        this.projectState = projectState;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public String getProjectKindID() {
        return projectKindID;
    }

    public void setProjectKindID(String projectKindID) {
        this.projectKindID = projectKindID;
    }

    public double getProjectAmount() {
        return projectAmount;
    }

    public void setProjectAmount(double projectAmount) {
        this.projectAmount = projectAmount;
    }

    public double getUsableCount() {
        return usableCount;
    }

    public void setUsableCount(double usableCount) {
        this.usableCount = usableCount;
    }

    public List<M_Card> getChooseCardList() {
        return chooseCardList;
    }

    public void setChooseCardList(List<M_Card> chooseCardList) {
        this.chooseCardList = chooseCardList;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public double getNeedTime() {
        return needTime;
    }

    public void setNeedTime(double needTime) {
        this.needTime = needTime;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getSettlementWay() {
        return settlementWay;
    }

    public void setSettlementWay(String settlementWay) {
        this.settlementWay = settlementWay;
    }
}
