/*
 * Holds a list of M_RecommendProduct entries under data; per the sample, each carries ProductOID,
 * ProductID, ProductTireCode, ProductTireName and ProductName. getData returns null until setData
 * runs.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_RecommendProduct;

import java.util.List;

public class APIM_RecommendProductList extends M_AutoResult {
    /*
     "data":[
        {
            "ProductOID":"商品OID",
            "ProductID":"143",
            "ProductTireCode":"1",
            "ProductTireName":"魔迷房",
            "ProductName":"苦逼",
            }
    */
    private List<M_RecommendProduct> data;

    public List<M_RecommendProduct> getData() {
        return data;
    }

    public void setData(List<M_RecommendProduct> data) {
        this.data = data;
    }
}
