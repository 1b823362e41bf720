/*
 * Writes error-level log lines only when the ApiConfig flag is on.
 */
package com.garsano.xitianxia.general.util;

import android.util.Log;

import com.garsano.xitianxia.general.marco.ApiConfig;

/**
 * 日志工具，ApiConfig.IS_LOG 为 true 时输出
 */
public class AppLog {

	public static void redLog(String tag, String msg) {
		// Boolean.TRUE.equals treats a null flag as off.
		if (Boolean.TRUE.equals(ApiConfig.IS_LOG)) {
			Log.e(tag, msg);
		}
	}
}
