package com.garsano.xitianxia.section.index.model;

import com.google.gson.annotations.Expose;

/**
 * One product in the index's top-level product list. goodId and salePrice are boxed Integers, so
 * they are null when the response omits them. Unboxing either into an int then throws
 * NullPointerException.
 */
public class ProductArr_ {

    @Expose
    private Integer goodId;
    @Expose
    private String productName;
    @Expose
    private String productClientPic;
    @Expose
    private Integer salePrice;

    /**
     * 
     * @return
     *     The goodId
     */
    public Integer getGoodId() {
        return goodId;
    }

    /**
     * 
     * @param goodId
     *     The goodId
     */
    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    /**
     * 
     * @return
     *     The productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 
     * @param productName
     *     The productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 
     * @return
     *     The productClientPic
     */
    public String getProductClientPic() {
        return productClientPic;
    }

    /**
     * 
     * @param productClientPic
     *     The productClientPic
     */
    public void setProductClientPic(String productClientPic) {
        this.productClientPic = productClientPic;
    }

    /**
     * 
     * @return
     *     The salePrice
     */
    public Integer getSalePrice() {
        return salePrice;
    }

    /**
     * 
     * @param salePrice
     *     The salePrice
     */
    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

}
