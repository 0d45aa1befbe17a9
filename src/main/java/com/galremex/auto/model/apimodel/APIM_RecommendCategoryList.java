/*
 * Holds a list of M_RecommendCategory entries under data; per the sample, each has a sort order, a
 * class code and name, and a product count.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_RecommendCategory;

import java.util.List;

public class APIM_RecommendCategoryList extends M_AutoResult {
    /*
        data": [
            {
                "ProductSort": 0,//排序
                "ProdctClassOID": 级别编码,
                "ProdctClassName": 级别名称,
                "ProductNum": 商品数量,
            }
    */
    private List<M_RecommendCategory> data;

    public List<M_RecommendCategory> getData() {
        return data;
    }

    public void setData(List<M_RecommendCategory> data) {
        this.data = data;
    }
}
