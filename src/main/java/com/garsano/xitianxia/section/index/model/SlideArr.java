package com.garsano.xitianxia.section.index.model;

import com.google.gson.annotations.Expose;

/**
 * One slide: slidePic is the image and slideWebUrl the link. slideId is a boxed Integer, null when
 * absent, and either string may also be null.
 */
public class SlideArr {

    @Expose
    private Integer slideId;
    @Expose
    private String slideWebUrl;
    @Expose
    private String slidePic;

    /**
     * 
     * @return
     *     The slideId
     */
    public Integer getSlideId() {
        return slideId;
    }

    /**
     * 
     * @param slideId
     *     The slideId
     */
    public void setSlideId(Integer slideId) {
        this.slideId = slideId;
    }

    /**
     * 
     * @return
     *     The slideWebUrl
     */
    public String getSlideWebUrl() {
        return slideWebUrl;
    }

    /**
     * 
     * @param slideWebUrl
     *     The slideWebUrl
     */
    public void setSlideWebUrl(String slideWebUrl) {
        this.slideWebUrl = slideWebUrl;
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
