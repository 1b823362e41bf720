package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * @description  我的竞拍
 */
public class MyAuctionModel extends BaseEntity{
	
}
