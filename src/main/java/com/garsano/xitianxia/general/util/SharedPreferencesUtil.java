/*
 * Static wrapper over one private preferences file. init must run first, as the Application does
 * in onCreate; otherwise every getter and setter throws NullPointerException on sp.
 */
package com.garsano.xitianxia.general.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsano.xitianxia.general.marco.SystemConstant;

/**
 * SharedPreferences 存取，文件名 SystemConstant.SP_NAME，在 Application 中 init
 */
public class SharedPreferencesUtil {

	private static SharedPreferences sp;

	public static void init(Context context) {
		sp = context.getSharedPreferences(SystemConstant.SP_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public static void saveBoolean(String key, boolean value) {
		// commit() writes synchronously and blocks the calling thread until the file is saved.
		sp.edit().putBoolean(key, value).commit();
	}

	public static long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public static void saveLong(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	public static String getString(String key, String defValue) {
		// Returns defValue when the key is absent; a key stored with a different type throws
		// ClassCastException.
		return sp.getString(key, defValue);
	}

	public static void saveString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
