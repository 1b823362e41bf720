package com.garsano.xitianxia.section.store.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 店铺详情（风格二）栏目
 */
public class StoreDetailStyle2Model extends BaseEntity {

}
