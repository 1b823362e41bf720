/*
 * Holds app-wide constants: the SharedPreferences file name and its keys, the verification-code
 * wait in milliseconds, and numbered request codes.
 */
package com.garsano.xitianxia.general.marco;

/**
 * 系统常量类
 */
public class SystemConstant {
	
	/** SharedPreference 文件名 */
	public static final String SP_NAME = "xitianxia";

	/** 是否是第一次进入应用标记 **/
	public static final String KEY_FIRST_RUN = "key_first_run";
	
	/** 获取验证码的时间 */
	public static long GET_CODE_TIME = 59 * 1000;
	
	/** 分享媒体 */
	public static final String KEY_SHARE_MEDIA = "key_share_media";
	
	/**
	 * Request codes run from 1 to 14, each with a distinct value, so the code handling a result
	 * can tell which request it belongs to.
	 */
	public static final int REQUEST_CODE_ONE = 1;
	public static final int REQUEST_CODE_TWO = 2;
	public static final int REQUEST_CODE_THREE = 3;
	public static final int REQUEST_CODE_FOUR = 4;
	public static final int REQUEST_CODE_FIVE = 5;
	public static final int REQUEST_CODE_SIX = 6;
	public static final int REQUEST_CODE_SEVEN = 7;
	public static final int REQUEST_CODE_EIGHT = 8;
	public static final int REQUEST_CODE_NINE = 9;
	public static final int REQUEST_CODE_TEN = 10;
	public static final int REQUEST_CODE_ELEVEN = 11;
	public static final int REQUEST_CODE_TWELVE = 12;
	public static final int REQUEST_CODE_THIRTEEN = 13;
	public static final int REQUEST_CODE_FOURTEEN = 14;
}
