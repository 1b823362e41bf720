package com.garsano.xitianxia.section.gooddetail.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 竞价记录
 */
public class BidRecordModel extends BaseEntity {
}
