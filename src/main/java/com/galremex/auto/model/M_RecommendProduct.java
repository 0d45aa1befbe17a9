/*
 * Holds one recommended product for display (ID, name, image, prices, sales count and link) as a
 * serializable bean of string fields.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_RecommendProduct implements Serializable
{
    private String ProductId;
    private String ProductName;
    private String ShowImage; //图片
    /**
     * Both prices are strings, so showing a discount needs parsing first. For example, "99.00" and
     * "79.00" parse to 99.0 and 79.0, a difference of 20.0. Null or non-numeric text throws at the
     * parse, not here.
     */
    private String MarketPrice; //原价
    private String MinSalePrice; //现价
    /**
     * The sales count is also text, so it must be parsed before it is compared or summed.
     */
    private String ProductSaleCounts; //销售数量
    private String ProductURL; //链接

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

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        MarketPrice = marketPrice;
    }

    public String getMinSalePrice() {
        return MinSalePrice;
    }

    public void setMinSalePrice(String minSalePrice) {
        MinSalePrice = minSalePrice;
    }

    public String getProductSaleCounts() {
        return ProductSaleCounts;
    }

    public void setProductSaleCounts(String productSaleCounts) {
        ProductSaleCounts = productSaleCounts;
    }

    public String getProductURL() {
        return ProductURL;
    }

    public void setProductURL(String productURL) {
        ProductURL = productURL;
    }
}
