package com.garsano.xitianxia.section.index.model;

import com.google.gson.annotations.Expose;

/**
 * One shop entry of the index response. shopId is a boxed Integer and stays null when the key is
 * missing, so check it before unboxing.
 */
public class ShopArr {

    @Expose
    private Integer shopId;
    @Expose
    private String slidePic;

    /**
     * 
     * @return
     *     The shopId
     */
    public Integer getShopId() {
        return shopId;
    }

    /**
     * 
     * @param shopId
     *     The shopId
     */
    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    /**
     * 
     * @return
     *     The slidePic
     */
    public String getSlidePic() {
        return slidePic;
    }

    /**
     * 
     * @param slidePic
     *     The slidePic
     */
    public void setSlidePic(String slidePic) {
        this.slidePic = slidePic;
    }

}
