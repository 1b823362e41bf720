/*
 * Gson-mapped product record with four @Expose fields: id, name, client picture string and sale
 * price. The boxed Integer fields stay null when the JSON omits them instead of defaulting to 0.
 * Unlike the other models here, it does not extend BaseEntity.
 */
package com.garsano.xitianxia.section.index.model;

import com.google.gson.annotations.Expose;

/**
 * One product inside an EventsList of the index response.
 */
public class ProductArr {

    @Expose
    private Integer goodId;
    @Expose
    private String productName;
    @Expose
    private String productClientPic;
    @Expose
    private Integer salePrice;

    public Integer getGoodId() {
        return goodId;
    }

    public void setGoodId(Integer goodId) {
        this.goodId = goodId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductClientPic() {
        return productClientPic;
    }

    public void setProductClientPic(String productClientPic) {
        this.productClientPic = productClientPic;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

}
