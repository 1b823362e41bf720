/*
 * Empty entity for one brand grid cell, carrying only what BaseEntity provides.
 */
package com.garsano.xitianxia.section.brand.model;

import com.garsano.xitianxia.general.base.BaseEntity;

public class BrandListModel extends BaseEntity {
}
