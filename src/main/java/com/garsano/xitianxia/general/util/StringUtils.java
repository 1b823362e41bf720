package com.garsano.xitianxia.general.util;

/**
 * 字符串工具
 */
public class StringUtils {

	/**
	 * 为 null 或只有空白时为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否为 1 开头的 11 位手机号
	 */
	public static boolean isTel(String str) {
		return str != null && str.matches("1\\d{10}");
	}
}
