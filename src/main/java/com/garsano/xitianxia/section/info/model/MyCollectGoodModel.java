package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 我的收藏----商品收藏
 */
public class MyCollectGoodModel extends BaseEntity{

}
