/*
 * Message list entry holding only an isRead flag: 0 unread, 1 read.
 */
package com.garsano.xitianxia.section.info.model;

import com.garsano.xitianxia.general.base.BaseEntity;

public class MyMessageModel extends BaseEntity{

	private int isRead;

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	
	public int getIsRead() {
		return isRead;
	}
}
