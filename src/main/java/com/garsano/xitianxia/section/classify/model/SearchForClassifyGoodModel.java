package com.garsano.xitianxia.section.classify.model;

import com.garsano.xitianxia.general.base.BaseEntity;

//如搜索商品
public class SearchForClassifyGoodModel extends BaseEntity {
}
