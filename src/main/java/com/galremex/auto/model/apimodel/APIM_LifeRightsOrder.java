/*
 * Response model combining a serviceName String with three lists, of M_Project, M_Product and
 * M_Card, on top of the M_AutoResult fields.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;

import java.util.List;

public class APIM_LifeRightsOrder extends M_AutoResult {

    /**
     * serviceName is independent of the lists, and setting it changes nothing else.
     */
    private String serviceName;
    private List<M_Project> projectList;
    private List<M_Product> productList;
    /**
     * The bean property is usedCardtList, as spelled in the field and its accessors. Like the
     * other lists, it is null until set.
     */
    private List<M_Card> usedCardtList;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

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

    public List<M_Card> getUsedCardtList() {
        return usedCardtList;
    }

    public void setUsedCardtList(List<M_Card> usedCardtList) {
        this.usedCardtList = usedCardtList;
    }
}
