/*
 * Banner model holding one Gson-exposed image URL string, with a plain getter and setter, on top
 * of BaseEntity.
 */
package com.garsano.xitianxia.section.index.model;

import com.garsano.xitianxia.general.base.BaseEntity;
import com.google.gson.annotations.Expose;

/**
 * 轮播图
 */
public class BannerInfoModel extends BaseEntity {

	/** 图片地址 */
	@Expose
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
