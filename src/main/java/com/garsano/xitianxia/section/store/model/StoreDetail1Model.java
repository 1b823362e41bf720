package com.garsano.xitianxia.section.store.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 店铺详情（风格一）栏目
 */
public class StoreDetail1Model extends BaseEntity {

}
