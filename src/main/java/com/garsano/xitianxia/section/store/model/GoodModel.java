package com.garsano.xitianxia.section.store.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 商品
 */
public class GoodModel extends BaseEntity {

}
