/*
 * Empty Serializable base for data models; subclasses inherit serializability.
 */
package com.garsano.xitianxia.general.base;

import java.io.Serializable;

/**
 * 数据模型基类
 */
public class BaseEntity implements Serializable {

	/**
	 * Fixed version id; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;
}
