/*
 * Declares nothing beyond BaseEntity; MinKaveDetailActivity's list and adapter hold this type.
 */
package com.garsano.xitianxia.section.index.model;

import com.garsano.xitianxia.general.base.BaseEntity;

public class MinkaveDetailModel extends BaseEntity{

}
