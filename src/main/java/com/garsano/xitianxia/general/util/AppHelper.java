/*
 * Static helpers for the display width in pixels and the app's own version code.
 */
package com.garsano.xitianxia.general.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用与设备信息
 */
public class AppHelper {

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 应用版本号
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to 0 if the package lookup fails.
			return 0;
		}
	}
}
