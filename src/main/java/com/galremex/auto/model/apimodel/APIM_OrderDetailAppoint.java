/*
 * Gathers, on top of M_AutoResult, the data shown for one appointment order: the order, the owner,
 * appointment data, maintenance items and priced products, the entry order and bound cards. Each
 * field is set and read on its own through its setter and getter, with no checks or derived
 * values, so any of them stays null until set. The block comment below sketches the expected shape
 * of this data.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AppointInfo;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_User;

import java.util.List;

public class APIM_OrderDetailAppoint extends M_AutoResult {

    /**
     * Plain order data; IMOrderInfo below uses the same M_Order type, so the two differ only by
     * which field holds them.
     */
    private M_Order orderInfo;
    private M_User userInfo;//车主信息
    //预约
    private M_AppointInfo appointInfo;
    //摘要
    private List<M_Service> serviceList;// 在维订单的维修项目、商品划价信息
    private List<M_Project> projectList_new;//app端预约订单-维修项目
    private List<M_Product> productList_new;//app端预约订单-产品划价
    /**
     * A single M_Service, while serviceList above holds a list of the same type.
     */
    private M_Service serviceInfo;//服务经理信息
    private M_Order IMOrderInfo;//进厂单信息
    private List<M_Card> cardList;//绑定的次卡
/*
data{userInfo{userID,userTel,userName},
		orderInfo{},
		approachOrderInfo{orderID（进厂单ID）,orderCode（单号）},
		serviceInfo{ServiceID,ServiceName,ServiceTel },
		appointInfo{AppointID },
		projectList：[],//app端进厂单-维修项目
		productList[],//app端进厂单-产品划价
		cardList[],//该订单进厂接待有效次卡列表
		projectList_new:[],//app端预约订单-维修项目
		productList_new:[],//app端预约订单-产品划价
***************************************
*/
    public M_Order getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(M_Order orderInfo) {
        this.orderInfo = orderInfo;
    }

    public M_User getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(M_User userInfo) {
        this.userInfo = userInfo;
    }

    public M_AppointInfo getAppointInfo() {
        return appointInfo;
    }

    public void setAppointInfo(M_AppointInfo appointInfo) {
        this.appointInfo = appointInfo;
    }

    public List<M_Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<M_Service> serviceList) {
        this.serviceList = serviceList;
    }

    public List<M_Project> getProjectList_new() {
        return projectList_new;
    }

    public void setProjectList_new(List<M_Project> projectList_new) {
        this.projectList_new = projectList_new;
    }

    public List<M_Product> getProductList_new() {
        return productList_new;
    }

    public void setProductList_new(List<M_Product> productList_new) {
        this.productList_new = productList_new;
    }

    public M_Service getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(M_Service serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this object.
     */
    public List<M_Card> getCardList() {
        return cardList;
    }

    public void setCardList(List<M_Card> cardList) {
        this.cardList = cardList;
    }

    /**
     * The name keeps the field's two leading capitals, giving getIMOrderInfo and setIMOrderInfo
     * rather than a lowercased form.
     */
    public M_Order getIMOrderInfo() {
        return IMOrderInfo;
    }

    public void setIMOrderInfo(M_Order IMOrderInfo) {
        this.IMOrderInfo = IMOrderInfo;
    }
}
