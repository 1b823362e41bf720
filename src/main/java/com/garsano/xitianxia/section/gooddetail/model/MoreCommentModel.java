package com.garsano.xitianxia.section.gooddetail.model;

import com.garsano.xitianxia.general.base.BaseEntity;

/**
 * 全部评论
 */
public class MoreCommentModel extends BaseEntity {
}
