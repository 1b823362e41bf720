package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * @description  积分记录
 */
public class IntegralRecordModel extends BaseEntity{

}
