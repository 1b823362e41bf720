/*
 * An entity type declaring no fields beyond those of BaseEntity.
 */
package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

public class OrderModel extends BaseEntity{

}
