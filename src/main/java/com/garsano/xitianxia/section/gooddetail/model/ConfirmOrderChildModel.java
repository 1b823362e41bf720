/*
 * Declares an empty subclass of BaseEntity that adds no fields or methods of its own.
 */
package com.garsano.xitianxia.section.gooddetail.model;

import com.garsano.xitianxia.general.base.BaseEntity;

public class ConfirmOrderChildModel extends BaseEntity {
}
