package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 我的收藏----店铺收藏
 */
public class MyCollectStoreModel extends BaseEntity{

}
