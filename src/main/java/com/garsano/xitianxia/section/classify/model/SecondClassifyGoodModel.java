package com.garsano.xitianxia.section.classify.model;

import com.garsano.xitianxia.general.base.BaseEntity;

//丹多分类model
public class SecondClassifyGoodModel extends BaseEntity {
}
