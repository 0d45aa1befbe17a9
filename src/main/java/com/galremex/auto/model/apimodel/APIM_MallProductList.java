/*
 * Carries a list of mall products on top of the fields inherited from M_AutoResult. Each entry is
 * an instance of the nested M_MallProduct class, which has four text fields reached through plain
 * getters and setters.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;

import java.util.List;

public class APIM_MallProductList extends M_AutoResult {

    /*
      "data":[{
        "ProductId": "3381",
        "ProductName": "您的购买请洗手后做"
    }]
     */

    private List<M_MallProduct> data;

    public List<M_MallProduct> getData() {
        return data;
    }

    public void setData(List<M_MallProduct> data) {
        this.data = data;
    }

    //养车商品
    public class M_MallProduct{
        /**
         * Field names start with a capital, as the sample keys do. The setter parameters start
         * lowercase, so the plain assignments in the setters reach these fields without this.
         */
        private String ProductId;
        private String ProductName;
        private String ProductURL;
        private String ShowImage;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getShowImage() {
            return ShowImage;
        }

        public void setShowImage(String showImage) {
            ShowImage = showImage;
        }

        public String getProductURL() {
            return ProductURL;
        }

        public void setProductURL(String productURL) {
            ProductURL = productURL;
        }
    }
}
