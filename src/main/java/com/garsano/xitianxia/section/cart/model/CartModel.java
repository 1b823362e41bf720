/*
 * Cart item model extending BaseEntity with one selection flag that starts false and is read and
 * written through plain accessors.
 */
package com.garsano.xitianxia.section.cart.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 购物车商品
 */
public class CartModel extends BaseEntity {

	/**
	 * 是否选中，默认未选中
	 */
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
