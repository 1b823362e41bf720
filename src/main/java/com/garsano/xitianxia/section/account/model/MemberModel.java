/*
 * Login response model: BaseEntity plus a content object carrying the member's id, account,
 * nickname and login random code, each marked @Expose for Gson. Content is a static nested class
 * with its own serialVersionUID, so it serializes independently of the outer model.
 */
package com.garsano.xitianxia.section.account.model;

import com.garsano.xitianxia.general.base.BaseEntity;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 用户登录模型
 */
public class MemberModel extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@Expose
	private Content content;

	public Content getContent() {
		return content;
	}

	/**
	 * 会员信息（登录成功后随 Intent 传给首页，须可序列化）
	 */
	public static class Content implements Serializable {

		private static final long serialVersionUID = 1L;

		/** 用户id */
		@Expose
		private long id;
		/** 账号 */
		@Expose
		private String account;
		/** 昵称 */
		@Expose
		private String nickname;
		/** 登录随机码 */
		@Expose
		private String random;
	}
}
