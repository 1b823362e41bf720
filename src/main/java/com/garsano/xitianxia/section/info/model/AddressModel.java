/*
 * Shipping address entity whose only own state is the select flag, false until setSelect changes
 * it.
 */
package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 收货地址
 */
public class AddressModel extends BaseEntity {

	/**
	 * 是否选中，默认未选中
	 */
	private boolean select;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
