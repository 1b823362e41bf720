/*
 * Models the home page data as a single Content object, which holds the slide, shop, event and
 * product lists. All fields are marked @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation maps exactly these. Each list starts empty, so a freshly
 * built Content returns empty lists rather than null until a setter stores something else.
 */
package com.garsano.xitianxia.section.index.model;

import com.google.gson.annotations.Expose;
import com.garsano.xitianxia.general.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 西天下首页数据
 * @fileName IndexModel.java
 */
public class IndexModel extends BaseEntity {
	/**
	 * Java serialization checks this value when reading back a stored IndexModel; changing it
	 * makes earlier serialized copies fail to load.
	 */
	private static final long serialVersionUID = -3392103504595947916L;

    @Expose
    private Content content;
    
    /**
     * 
     * @return
     *     The content
     */
    public Content getContent() {
        return content;
    }

    /**
     * 
     * @param content
     *     The content
     */
    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * A non-static inner class, so every Content belongs to an enclosing IndexModel instance, and
     * code outside must create it as indexModel.new Content().
     */
    public class Content {
        @Expose
        private List<SlideArr> slideArr = new ArrayList<SlideArr>();
        @Expose
        private List<ShopArr> shopArr = new ArrayList<ShopArr>();
        @Expose
        private List<EventsList> eventsList = new ArrayList<EventsList>();
        /**
         * Uses ProductArr_, a different type from the ProductArr held by EventsList, though both
         * lists share the key name productArr.
         */
        @Expose
        private List<ProductArr_> productArr = new ArrayList<ProductArr_>();

        /**
         * 
         * @return
         *     The slideArr
         */
        public List<SlideArr> getSlideArr() {
            return slideArr;
        }

        /**
         * 
         * @param slideArr
         *     The slideArr
         */
        public void setSlideArr(List<SlideArr> slideArr) {
            this.slideArr = slideArr;
        }

        /**
         * 
         * @return
         *     The shopArr
         */
        public List<ShopArr> getShopArr() {
            return shopArr;
        }

        /**
         * 
         * @param shopArr
         *     The shopArr
         */
        public void setShopArr(List<ShopArr> shopArr) {
            this.shopArr = shopArr;
        }

        /**
         * 
         * @return
         *     The eventsList
         */
        public List<EventsList> getEventsList() {
            return eventsList;
        }

        /**
         * 
         * @param eventsList
         *     The eventsList
         */
        public void setEventsList(List<EventsList> eventsList) {
            this.eventsList = eventsList;
        }

        /**
         * 
         * @return
         *     The productArr
         */
        public List<ProductArr_> getProductArr() {
            return productArr;
        }

        /**
         * 
         * @param productArr
         *     The productArr
         */
        public void setProductArr(List<ProductArr_> productArr) {
            this.productArr = productArr;
        }

    }

}
