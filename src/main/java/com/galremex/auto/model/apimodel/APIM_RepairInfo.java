/*
 * Holds repair details on top of M_AutoResult: a pair of M_Project and M_Product lists, an online
 * pair of the same types, and a BusinessOID string. Each field is stored and returned exactly as
 * given.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;

import java.util.List;

public class APIM_RepairInfo extends M_AutoResult {

/*
"projectList":维修项目
[{projectID, projectName等}],
"productList":产品划价信息
[{productID, productName等}]


*/

    private List<M_Project> projectList;
    private List<M_Product> productList;
    /**
     * These have the same element types as projectList and productList above; only the field name
     * separates the online entries from the others.
     */
    private List<M_Project> onlineProjectList;
    private List<M_Product> onlineProductList;
    /**
     * The field name starts with a capital; the setter's lowercase parameter lets it assign
     * without this.
     */
    private String BusinessOID;

    public List<M_Project> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<M_Project> projectList) {
        this.projectList = projectList;
    }

    public List<M_Product> getProductList() {
        return productList;
    }

    public void setProductList(List<M_Product> productList) {
        this.productList = productList;
    }


    public String getBusinessOID() {
        return BusinessOID;
    }

    public void setBusinessOID(String businessOID) {
        BusinessOID = businessOID;
    }

    public List<M_Project> getOnlineProjectList() {
        return onlineProjectList;
    }

    public void setOnlineProjectList(List<M_Project> onlineProjectList) {
        this.onlineProjectList = onlineProjectList;
    }

    public List<M_Product> getOnlineProductList() {
        return onlineProductList;
    }

    public void setOnlineProductList(List<M_Product> onlineProductList) {
        this.onlineProductList = onlineProductList;
    }
}
