/*
 * Holds one event block of the home page data: a title, an icon string and the products in that
 * event, each field marked @Expose for Gson.
 */
package com.garsano.xitianxia.section.index.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class EventsList {

    @Expose
    private String title;
    @Expose
    private String evenIcon;
    @Expose
    private List<ProductArr> productArr = new ArrayList<ProductArr>();

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The evenIcon
     */
    public String getEvenIcon() {
        return evenIcon;
    }

    /**
     * 
     * @param evenIcon
     *     The evenIcon
     */
    public void setEvenIcon(String evenIcon) {
        this.evenIcon = evenIcon;
    }

    /**
     * 
     * @return
     *     The productArr
     */
    public List<ProductArr> getProductArr() {
        return productArr;
    }

    /**
     * 
     * @param productArr
     *     The productArr
     */
    public void setProductArr(List<ProductArr> productArr) {
        // Stores the given list itself, so later changes to it are seen through getProductArr.
        this.productArr = productArr;
    }

}
