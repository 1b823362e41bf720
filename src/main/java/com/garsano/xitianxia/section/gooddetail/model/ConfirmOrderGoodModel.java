package com.garsano.xitianxia.section.gooddetail.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 确认订单
 */
public class ConfirmOrderGoodModel extends BaseEntity{
}
