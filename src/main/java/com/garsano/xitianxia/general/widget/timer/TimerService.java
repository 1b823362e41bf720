/*
 * Service with no binding (onBind returns null) that drives the shared TimerListnerImpl once a
 * second on the main thread. The tick reposts itself, starting one interval after onCreate, until
 * onDestroy removes it.
 */
package com.garsano.xitianxia.general.widget.timer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 倒计时服务：运行期间每秒通知一次TimerListnerImpl里的所有观察者
 */
public class TimerService extends Service {
	private static final long INTERVAL = 1000;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	private Runnable mTick = new Runnable() {
		@Override
		public void run() {
			TimerListnerImpl.getInstance().notifyObservers();
			// Reposting after notifying measures the delay from the end of each pass, so slow
			// listeners stretch the period.
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler.postDelayed(mTick, INTERVAL);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mTick);
		super.onDestroy();
	}
}
