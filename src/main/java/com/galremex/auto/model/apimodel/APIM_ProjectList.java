package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;

import java.util.List;

/**
 * Project list response. Besides the full projectList, it carries the chosen projects and
 * products, the cards that apply, and two totals.
 */
public class APIM_ProjectList extends M_AutoResult {

    /*
维修项目 projectID 项目名称 projectName 项目价格 projectPrice 维修项目数量 projectNum 维修时间 projectTime
    维修项目付款 vipDiscounts会员优惠价格 discountsName优惠方案名称 cashPrice实付 cardID 支持的次卡卡号 cardNmae 支持的次卡名称
    维修项目强制添加 isforce 维修项目类型 projectType
预估维修时间(小时) manhour
工种 classOID 工种 工种名称 classifyOID 小工种 小工种名称 classifyName
"isPrint":""
"isRecommend":""
"SGPrintName":"",
"sgPrintNo":"",
"printAddress":"印刷机安装房间",
"nozzleAddress":"喷漆机安装房间",
"virtualAmount":"虚拟金额"
"virtualPrice":"虚拟价格"
"nozzleNumber":"喷嘴数量",
"isSgPrint":"",
"sgAddress":"水贵安装地址"
"SGPrintName":"水贵机名字";
"sgPrintNo":"水贵机ID",
"projectSupplierList":[{"projectPrice":"可能存在多个价格","supplierTel":"供应商名字","insureSort":"项目分类"}]
***
    - 已选银卡、金卡、美卡项目，只显示对应卡的优惠信息和金额，未选则都显示
客服端新增字段：
全款价(cashPrice，保险项目)，卡信息(cardList)
      "projectSupplierList":[{"supplierTel":"项目分类的110","insureSort":"项目分类","supplierName":"100"}]
    "cardList":[{"cardID":"C20170511145439","cardMoney":"新增的卡类型为：1，次卡,2：银卡优惠,3：金卡优惠,4：美卡优惠","discountPrice":"230.00",
             "priceList":[{"priceName":"100","isCheck":"20"}]}
         ],
        "gearMessage":""//档位(记录套餐是多少次和卡券类型)，PackageID(套餐ID)，JE(基础售价)

     Amount:virtualAmount
     AmountName:virtualPrice
    "repairSugession":[{"yearRange":"","sugession":""}]//维修建议

维修项目 projectID 项目名称 projectName 项目价格 projectPrice 维修项目数量 projectNum 维修时间 projectTime
    维修项目付款 vipDiscounts会员优惠价格 discountsName优惠方案名称 cardID 支持的次卡卡号 cardNmae 支持的次卡名称
    维修项目强制添加 isforce 维修项目类型 projectType
*/
    private String projectID;
    private List<M_Project> projectList;
    /**
     * The choose lists hold the current selection apart from projectList. Each setter stores the
     * list it is given as is, without copying.
     */
    private List<M_Project> chooseProjectList;
    private List<M_Product> chooseProductList;
    private List<M_Card> applyCardList;
    /**
     * These are primitive doubles, so an unset amount or cardMoney reads as 0.0. A missing value
     * and a real zero look the same.
     */
    private double amount;
    private double cardMoney;

    public double getCardMoney() {
        return cardMoney;
    }

    public void setCardMoney(double cardMoney) {
        this.cardMoney = cardMoney;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public List<M_Project> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<M_Project> projectList) {
        this.projectList = projectList;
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
}
