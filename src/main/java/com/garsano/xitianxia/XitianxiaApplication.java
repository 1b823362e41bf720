/*
 * Application singleton that initialises ApiConfig and SharedPreferencesUtil at startup and keeps
 * a list of live activities. The base activity classes add and remove themselves from that list,
 * so exit() can finish every activity still registered.
 */
package com.garsano.xitianxia;

import android.app.Activity;
import android.app.Application;

import com.garsano.xitianxia.general.marco.ApiConfig;
import com.garsano.xitianxia.general.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 西天下应用，记录打开的界面，退出时逐一关闭
 */
public class XitianxiaApplication extends Application {

	private static XitianxiaApplication mInstance;
	private List<Activity> activities = new ArrayList<Activity>();

	public static XitianxiaApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the init calls, so getInstance() is non-null for any code that runs after
		// onCreate; before this it returns null.
		mInstance = this;
		ApiConfig.init(this);
		SharedPreferencesUtil.init(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 退出应用：关闭所有打开的界面
	 */
	public void exit() {
		// Iterates over a copy so that removeActivity calls from finishing activities cannot
		// change the list being walked.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
