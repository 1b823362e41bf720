/*
 * Base activity that registers itself with the application singleton on create and unregisters on
 * destroy, which keeps the list that exit() finishes current.
 */
package com.garsano.xitianxia.general.base;

import android.os.Bundle;
import android.app.Activity;

import com.garsano.xitianxia.XitianxiaApplication;

/**
 * 界面基类（无滑动返回），在应用中登记自己，以便退出时统一关闭
 */
public class BaseActivityNoSwipe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XitianxiaApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so exit() no longer sees this activity.
		XitianxiaApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
