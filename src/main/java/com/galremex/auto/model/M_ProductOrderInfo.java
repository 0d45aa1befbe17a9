/*
 * Groups one supplier's share of a goods order (order ID, supplier, item count, freight, total and
 * the product lines) into a serializable bean.
 */
package com.galremex.auto.model;

import java.io.Serializable;
import java.util.List;

public class M_ProductOrderInfo implements Serializable {
    private String productOrderID;    //订单ID
    private String componyID;    //提供方代码
    private String componyName;    //提供方名称
    /**
     * The item count is an int here, while M_Product quantities are doubles. Nothing here sums
     * productList, so the caller sets this count and it can disagree with the list.
     */
    private int productNum;  //商品数量
    private double freightMoney;    //运费
    /**
     * Per its note the total covers goods plus freight, but the class never computes it;
     * setProductOrderMoney stores whatever is passed. For example, 100.0 in goods plus 10.0
     * freight must be passed in as 110.0.
     */
    private double productOrderMoney; //订单金额（商品和运费的总和）

    private List<M_Product> productList;

    public String getProductOrderID() {
        return productOrderID;
    }

    public void setProductOrderID(String productOrderID) {
        this.productOrderID = productOrderID;
    }

    public String getComponyID() {
        return componyID;
    }

    public void setComponyID(String componyID) {
        this.componyID = componyID;
    }

    public String getComponyName() {
        return componyName;
    }

    public void setComponyName(String componyName) {
        this.componyName = componyName;
    }

    public List<M_Product> getProductList() {
        return productList;
    }

    public void setProductList(List<M_Product> productList) {
        this.productList = productList;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public double getFreightMoney() {
        return freightMoney;
    }

    public void setFreightMoney(double freightMoney) {
        this.freightMoney = freightMoney;
    }

    public double getProductOrderMoney() {
        return productOrderMoney;
    }

    public void setProductOrderMoney(double productOrderMoney) {
        this.productOrderMoney = productOrderMoney;
    }
}
