/*
 * Holds one order as a Serializable bean that groups basic data, service, project, product and
 * card lists, status codes, appointment details, a price breakdown and payment data. Every method
 * is a plain getter or setter, and none computes one field from another, so totals, discounts and
 * the payable amount agree only if the code filling the object sets them consistently. Status
 * fields are int codes whose default is 0, while payType and payWay hold their codes as Strings.
 * Several String fields start as "" and the rest start null, and lists are kept by reference.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

public class M_Order implements Serializable {
    //订单基本信息
    private String orderID;//订单ID
    private String businessID;//保养单位
    private String companyID;//保养公司
    private String carID;
    private String orderCode;//订单编号
    private String autoModelsName;//品牌型号
    private String plateNumber;//车牌号码
    /**
     * The three M_Service lists and the card, project and product lists all start null and are
     * stored by reference, so a caller that later edits its list also changes this order. An empty
     * list and null are distinct states here.
     */
    private List<M_Service> serviceList;//服务列表，全部
    private List<M_Service> orderServiceList;//服务列表，进行中的服务
    private List<M_Card> applyCardList;//优惠列表，可适用的优惠
    private List<M_Project> chooseProjectList;//自选项目列表
    private List<M_Product> chooseProductList;//自选产品列表
    private List<M_Service> chooseServiceList;//个性化定制，自选服务
    private List<M_Card> chooseCardList;//自选卡券列表（产品配件进行中）
    /**
     * A new order reads orderType, projectState, vehicleState, repairState and payState as 0.
     * Before any setter runs, it therefore looks like a standard, unfinished, unpaid order whose
     * car has not left.
     */
    private int orderType;//0：标准订单，1：自定义自选订单（个性化定制），2：取消订单
    private int projectState;//0：项目未完成，1：项目已完成
    private int vehicleState;//0：车辆未离厂，1：车辆已离厂，2：保养已过期
    private int repairState;//0：车辆无异常，1：车辆有异常，2：异常已确认
    private int payState;//0：待支付，1：支付完成
    /**
     * type and state are separate from orderType and the other state codes, and nothing here links
     * their values.
     */
    private int type;
    private int state;

    private String createTime;//车辆进场时间
    //订单详情，申请维修单
    private String repairID;
    private String note;//备注
    /**
     * remark and the other fields initialised to "" (cancomment, cancommentAdd, packageKind,
     * packageKindName, carPic and projectName) return "" rather than null until set. A setter can
     * still store null in them.
     */
    private String remark = "";//顾客反馈
    private String demand;
    private String tel;//联系方式
    /**
     * appointDate, appointTime and the begin/end pair are four separate strings. Nothing here
     * joins them, parses them or checks that begin comes before end.
     */
    private String appointDate;//取车时间
    private String appointTime;//取车时间
    private String appointTime_begin;//取车时间
    private String appointTime_end;//取车时间
    /**
     * canPayOnline is a String rather than a boolean, so callers compare its text, and it may be
     * null because it has no initializer.
     */
    private String canPayOnline;//是否可以在线支付
    /**
     * serviceType reads 0 until set, like the other int codes, so an unset order cannot be told
     * apart from one explicitly set to code 0.
     */
    private int serviceType;//服务类型，0：延保，1：保养，2：维修
    /**
     * serviceNum is an int count set directly, not taken from the size of serviceList or
     * orderServiceList.
     */
    private int serviceNum;//服务数量
    private String serviceName;//服务名称
    /**
     * serviceTypeName is set separately from the int serviceType, so the two can disagree if only
     * one setter is called.
     */
    private String serviceTypeName;//服务名称
    /**
     * Money fields are primitive doubles: they default to 0.0, never hold null and carry binary
     * rounding. For example, a caller summing 0.1 and 0.2 into one of them stores
     * 0.30000000000000004.
     */
    private double money;//延保金额
    private double freightMoney;//邮费
    private double appointMoney;
    /**
     * cancomment and cancommentAdd are Strings that default to "", so an unset value reads as
     * empty text.
     */
    private String cancomment = "";
    /**
     * Unlike M_Company's companyName, this field has no initializer and starts null.
     */
    private String companyName;
    private String cancommentAdd = "";
    private String packageKind = "";
    private String packageKindName = "";
    private String carPic = "";
    /**
     * serviceOrderInfo and productOrderInfo are serialized with the order. Serializing fails with
     * NotSerializableException if either is non-null and its class is not Serializable.
     */
    private M_ServiceOrderInfo serviceOrderInfo;
    private M_ProductOrderInfo productOrderInfo;
    //价格明细
    private String settlementID;//结算单ID
    private double cardMoney;//优惠金额
    private double pointsMoney;//积分抵消金额
    /**
     * pointsNum and pointsMoney are set separately. At the stated ratio, 50 points would go with
     * 50.0 of pointsMoney, but no setter copies one into the other.
     */
    private double pointsNum;//积分数，兑换比例1：1
    private double specialMoney;//可优惠金额
    private double totalMoney;//总金额
    /**
     * realMoney is not derived here: after setTotalMoney(200), setCardMoney(20) and
     * setPointsMoney(30), getRealMoney() still returns 0.0 until setRealMoney is called.
     */
    private double realMoney;//实际支付
    //支付信息
    private String payTime;//支付完成时间
    private String payCode;//支付流水号
    /**
     * payType and payWay are Strings carrying the same codes, so a check must compare text such as
     * "1" rather than the number 1. Each has its own setter, and nothing keeps the two equal.
     */
    private String payType;//支付方式：0，余额支付（暂时不管），1，在线支付，2，货到付款
    private String payWay;//支付方式：0，余额支付（暂时不管），1，在线支付，2，货到付款
    //优惠券
    private int specialState;//0:未使用，1：已使用
    private int cardNum;//卡券数量
    private String specialID;//特别优惠ID

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public M_ServiceOrderInfo getServiceOrderInfo() {
        return serviceOrderInfo;
    }

    public void setServiceOrderInfo(M_ServiceOrderInfo serviceOrderInfo) {
        this.serviceOrderInfo = serviceOrderInfo;
    }

    public M_ProductOrderInfo getProductOrderInfo() {
        return productOrderInfo;
    }

    public void setProductOrderInfo(M_ProductOrderInfo productOrderInfo) {
        this.productOrderInfo = productOrderInfo;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getAutoModelsName() {
        return autoModelsName;
    }

    public void setAutoModelsName(String autoModelsName) {
        this.autoModelsName = autoModelsName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public double getAppointMoney() {
        return appointMoney;
    }

    public void setAppointMoney(double appointMoney) {
        this.appointMoney = appointMoney;
    }

    public List<M_Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<M_Service> serviceList) {
        this.serviceList = serviceList;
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

    public int getRepairState() {
        return repairState;
    }

    public void setRepairState(int repairState) {
        this.repairState = repairState;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRepairID() {
        return repairID;
    }

    public void setRepairID(String repairID) {
        this.repairID = repairID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * This overwrites the "" default, so passing null makes getRemark return null.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSettlementID() {
        return settlementID;
    }

    public void setSettlementID(String settlementID) {
        this.settlementID = settlementID;
    }

    public double getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public double getSpecialMoney() {
        return specialMoney;
    }

    public void setSpecialMoney(double specialMoney) {
        this.specialMoney = specialMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public int getSpecialState() {
        return specialState;
    }

    public void setSpecialState(int specialState) {
        this.specialState = specialState;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public String getSpecialID() {
        return specialID;
    }

    public void setSpecialID(String specialID) {
        this.specialID = specialID;
    }

    public List<M_Service> getOrderServiceList() {
        return orderServiceList;
    }

    public void setOrderServiceList(List<M_Service> orderServiceList) {
        this.orderServiceList = orderServiceList;
    }

    /**
     * This getter reads a field declared further down. Java allows members in any order, so the
     * position of the declaration has no effect.
     */
    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * orderMoney defaults to 0.0 and is independent of totalMoney, realMoney and money.
     */
    private double orderMoney;

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public List<M_Service> getChooseServiceList() {
        return chooseServiceList;
    }

    public void setChooseServiceList(List<M_Service> chooseServiceList) {
        this.chooseServiceList = chooseServiceList;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getAppointTime_begin() {
        return appointTime_begin;
    }

    public void setAppointTime_begin(String appointTime_begin) {
        this.appointTime_begin = appointTime_begin;
    }

    public String getAppointTime_end() {
        return appointTime_end;
    }

    public void setAppointTime_end(String appointTime_end) {
        this.appointTime_end = appointTime_end;
    }

    public List<M_Card> getChooseCardList() {
        return chooseCardList;
    }

    public void setChooseCardList(List<M_Card> chooseCardList) {
        this.chooseCardList = chooseCardList;
    }

    public List<M_Project> getChooseProjectList() {
        return chooseProjectList;
    }

    public void setChooseProjectList(List<M_Project> chooseProjectList) {
        this.chooseProjectList = chooseProjectList;
    }

    public List<M_Product> getChooseProductList() {
        return chooseProductList;
    }

    public void setChooseProductList(List<M_Product> chooseProductList) {
        this.chooseProductList = chooseProductList;
    }

    public List<M_Card> getApplyCardList() {
        return applyCardList;
    }

    public void setApplyCardList(List<M_Card> applyCardList) {
        this.applyCardList = applyCardList;
    }

    /**
     * projectName is declared among the accessors and starts as "", so getProjectName returns ""
     * on a new order.
     */
    private String projectName = "";

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getPointsMoney() {
        return pointsMoney;
    }

    public void setPointsMoney(double pointsMoney) {
        this.pointsMoney = pointsMoney;
    }

    public double getPointsNum() {
        return pointsNum;
    }

    public void setPointsNum(double pointsNum) {
        this.pointsNum = pointsNum;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCanPayOnline() {
        return canPayOnline;
    }

    public void setCanPayOnline(String canPayOnline) {
        this.canPayOnline = canPayOnline;
    }

    public String getCancomment() {
        return cancomment;
    }

    public void setCancomment(String cancomment) {
        this.cancomment = cancomment;
    }

    public String getCancommentAdd() {
        return cancommentAdd;
    }

    public void setCancommentAdd(String cancommentAdd) {
        this.cancommentAdd = cancommentAdd;
    }

    public String getPackageKind() {
        return packageKind;
    }

    public void setPackageKind(String packageKind) {
        this.packageKind = packageKind;
    }

    public String getPackageKindName() {
        return packageKindName;
    }

    public void setPackageKindName(String packageKindName) {
        this.packageKindName = packageKindName;
    }

    public String getCarPic() {
        return carPic;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }
}
