/*
 * Fixed pixel width and height for large images.
 */
package com.garsano.xitianxia.general.marco;

public class ImageSizeConfig {
    /**
     * 大图
     */
	public static final int ImageBigW = 450;
	
	public static final int ImageBigH = 270;
	
}
