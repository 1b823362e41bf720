package com.garsano.xitianxia.general.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 通用工具
 */
public class CommonUtils {

	/**
	 * 跳转界面
	 * @param requestCode -1 时直接启动，否则以 startActivityForResult 启动
	 */
	public static void toIntent(Context context, Class<?> cls, int requestCode) {
		toIntent(context, cls, null, requestCode);
	}

	/**
	 * 带参数跳转界面
	 * @param bundle 放入 intent 的参数，可为 null
	 * @param requestCode -1 时直接启动，否则以 startActivityForResult 启动
	 */
	public static void toIntent(Context context, Class<?> cls, Bundle bundle, int requestCode) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (requestCode == -1) {
			context.startActivity(intent);
		} else {
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}
}
