package com.garsano.xitianxia.section.gooddetail.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 商品规格
 */
public class SpecificationEntity extends BaseEntity {
}
