/*
 * Holds one goods line used in stock listing, ordering and repair work orders, with pricing,
 * quantities, picking state and repair state on one serializable bean. The getters and setters
 * only store and return values, so no field is derived from another. Callers must keep the three
 * price fields and the several quantity fields consistent themselves. Quantities are doubles, so
 * fractional amounts are possible, and state and type codes are ints or strings as noted beside
 * each field.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

public class M_Product implements Serializable
{
    /**
     * name and productName both carry the part name per their notes, but they are separate fields.
     * Setting one does not fill the other, so a reader must know which one the data source
     * populated.
     */
    private String productID;   //配件ID
    private String name;    //配件名称
    private String note;    //配件备注

    private String productName; //配件名称

    private String productNumber;   //商品编号
    private String productCode;     //商品条码
    private String productModel;   //型号规格
    private String productHelper;   //商品拼音简码
    private String warehouseID; //所在仓库ID
    /**
     * This is a string code compared as text, and the getter returns null until it is set.
     * "1".equals(state) tests it without risking a NullPointerException.
     */
    private String state; //供应商合作状态 1:启用 2:禁用

    private String pickingState;    //领料状态：1 未领   2 部分领 3 已领
    private String productPic;  //配件图片

    /**
     * The three prices have no link between them: each setter stores its value independently, and
     * none is derived from productMoney or from a quantity here. All three read 0.0 until set.
     */
    private double productMoney;
    private double productMoney_new;
    private double productMoney_real;
    /**
     * productNum, usableCount, count and productAmount are separate doubles, each 0.0 by default.
     * None is bounded or checked against another here.
     */
    private double productNum;  //配件数量
    private double usableCount;     //可用数量

    private double count;  //商品数量

    /**
     * This selection flag is false on a fresh object. Its getter is named isCheck, following the
     * bean convention for booleans.
     */
    private boolean check;

    /**
     * Tag names sit in one comma-separated string. Callers split it themselves, and it is null
     * until set.
     */
    private String tags; //标签名称，多个用逗号区分

    private double productAmount;   //商品库存数量

    //维修工单使用
    private int repairState;    //产品领取状态 0-已确定（<已退回 		1-待确认 	2-待领取 	3-已领取 	4-取消>）
    /**
     * repairState, repairID and productGuid are filled for repair work-order lines, per the note
     * above. repairState is an int, so when never set it reads 0, which is the confirmed state in
     * its code list.
     */
    private String repairID;    //维修ID
    private String productGuid; //维修配件的主键ID

    /**
     * An int resource id that is 0 until set. It is separate from productPic, which holds a
     * picture reference as text.
     */
    private int mipmapId; //本地图片
    /**
     * setChooseCardList keeps the caller's list object, not a copy. For the product to serialize,
     * the list and each element in it must be serializable.
     */
    private List<M_Card> chooseCardList;    //购买项目时 正在使用的卡列表（无论卡是否在使用都需要传递）


    private String productBrand;    //商品品牌
    private String productKindID;   //商品种类ID
    private String productKind; //种类名称
    private String productUnit; //商品单位
    private String productUnitID;   //商品单位ID
    /**
     * This int code defaults to 0, which is not one of the listed types, so an unset product
     * matches none of them.
     */
    private int businessType;  //商品类型 1：商品   5：套餐   6：通用权益   7：专属权益

    /**
     * serviceID defaults to an empty string, so getServiceID returns "" rather than null on a
     * fresh object. Calls such as isEmpty() on it do not throw until a caller sets it to null.
     */
    private String serviceID = "";  //套餐 通用权益 专属权益

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getWarehouseID() {
        return warehouseID;
    }

    public void setWarehouseID(String warehouseID) {
        this.warehouseID = warehouseID;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public double getProductMoney() {
        return productMoney;
    }

    public void setProductMoney(double productMoney) {
        this.productMoney = productMoney;
    }

    public double getProductMoney_new() {
        return productMoney_new;
    }

    public void setProductMoney_new(double productMoney_new) {
        this.productMoney_new = productMoney_new;
    }

    public String getPickingState() {
        return pickingState;
    }

    public void setPickingState(String pickingState) {
        this.pickingState = pickingState;
    }

    public String getProductHelper() {
        return productHelper;
    }

    public void setProductHelper(String productHelper) {
        this.productHelper = productHelper;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public double getProductMoney_real() {
        return productMoney_real;
    }

    public void setProductMoney_real(double productMoney_real) {
        this.productMoney_real = productMoney_real;
    }

    public double getProductNum() {
        return productNum;
    }

    public void setProductNum(double productNum) {
        this.productNum = productNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getMipmapId() {
        return mipmapId;
    }

    public void setMipmapId(int mipmapId) {
        this.mipmapId = mipmapId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getRepairState() {
        return repairState;
    }

    public void setRepairState(int repairState) {
        this.repairState = repairState;
    }

    public String getRepairID() {
        return repairID;
    }

    public void setRepairID(String repairID) {
        this.repairID = repairID;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public void setProductGuid(String productGuid) {
        this.productGuid = productGuid;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getUsableCount() {
        return usableCount;
    }

    public void setUsableCount(double usableCount) {
        this.usableCount = usableCount;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public List<M_Card> getChooseCardList() {
        return chooseCardList;
    }

    public void setChooseCardList(List<M_Card> chooseCardList) {
        this.chooseCardList = chooseCardList;
    }

    public double getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(double productAmount) {
        this.productAmount = productAmount;
    }

    public String getProductKindID() {
        return productKindID;
    }

    public void setProductKindID(String productKindID) {
        this.productKindID = productKindID;
    }

    public String getProductKind() {
        return productKind;
    }

    public void setProductKind(String productKind) {
        this.productKind = productKind;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductUnitID() {
        return productUnitID;
    }

    public void setProductUnitID(String productUnitID) {
        this.productUnitID = productUnitID;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }
}
