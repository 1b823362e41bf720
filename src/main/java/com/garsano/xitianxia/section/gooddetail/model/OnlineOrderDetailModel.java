package com.garsano.xitianxia.section.gooddetail.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 线上商品详情
 */
public class OnlineOrderDetailModel extends BaseEntity {
}
