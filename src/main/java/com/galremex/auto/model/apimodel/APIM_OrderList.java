/*
 * Holds a list of M_Order entries under orderList, added to what M_AutoResult carries;
 * getOrderList returns null until setOrderList runs.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Order;

import java.util.List;

public class APIM_OrderList extends M_AutoResult {

    /*
    	"orderList":[]
     */

    private List<M_Order> orderList;

    public List<M_Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<M_Order> orderList) {
        this.orderList = orderList;
    }
}
