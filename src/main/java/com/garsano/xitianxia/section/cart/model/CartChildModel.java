package com.garsano.xitianxia.section.cart.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 购物车店铺下的商品
 */
public class CartChildModel extends BaseEntity {

}
