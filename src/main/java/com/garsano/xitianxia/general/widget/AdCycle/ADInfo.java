/*
 * Data for one carousel item: the image url that callers read, plus a description set through
 * setContent.
 */
package com.garsano.xitianxia.general.widget.AdCycle;

/**
 * 轮播图的一项：图片地址和说明
 */
public class ADInfo {
	/** 图片地址 */
	private String url;
	/** 说明文字 */
	private String content;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
