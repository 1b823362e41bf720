package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * @description  回复
 */
public class CommentModel extends BaseEntity{

}
