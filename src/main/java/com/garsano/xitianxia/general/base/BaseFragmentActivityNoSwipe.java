/*
 * Base FragmentActivity that registers with the application singleton on create and unregisters on
 * destroy, and adopts the newest intent when it is relaunched.
 */
package com.garsano.xitianxia.general.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garsano.xitianxia.XitianxiaApplication;

/**
 * 界面基类（无滑动返回），在应用中登记自己，以便退出时统一关闭
 */
public class BaseFragmentActivityNoSwipe extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XitianxiaApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Without setIntent, getIntent() would keep returning the original launch intent rather
		// than the one just delivered.
		super.onNewIntent(intent);
		// singleTask 界面再次被启动时，以新的 intent 为准
		setIntent(intent);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, so exit() no longer sees this activity.
		XitianxiaApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
