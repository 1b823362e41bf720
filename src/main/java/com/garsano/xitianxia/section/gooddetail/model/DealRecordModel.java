package com.garsano.xitianxia.section.gooddetail.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 成交记录
 */
public class DealRecordModel extends BaseEntity {
}
