/*
 * Shows a countdown as its own text. start records an end time on the elapsedRealtime clock, shows
 * the time left and schedules mTick, which works out the remainder from that end time on every
 * run, so handler delays do not add up. Ticks are timed to land when the shown second changes. At
 * zero the text shows 00:00:00, running stops and the listener is called. Detaching stops the
 * ticks, and reattaching while still running catches up.
 */
package com.garsano.xitianxia.general.widget.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时控件：start(毫秒)后显示剩余时间（有天数时显示"X天"，再接 时:分:秒），每秒刷新，到0时回调
 */
public class CountdownView extends TextView {
	private static final long INTERVAL = 1000;

	/** 结束时刻（SystemClock.elapsedRealtime） */
	private long mEndTime;
	/** 是否正在倒计时 */
	private boolean isRunning;
	private OnCountdownEndListener mOnCountdownEndListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public CountdownView(Context context) {
		super(context);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountdownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 倒计时结束的回调
	 */
	public interface OnCountdownEndListener {
		void onEnd(CountdownView cv);
	}

	public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
		this.mOnCountdownEndListener = onCountdownEndListener;
	}

	/**
	 * 开始倒计时，再次调用会从新的时间重新开始
	 * 
	 * @param millisecond
	 *            剩余的毫秒数
	 */
	public void start(long millisecond) {
		// Dropping any pending tick keeps a restart from running two tick chains at once.
		mHandler.removeCallbacks(mTick);
		mEndTime = SystemClock.elapsedRealtime() + millisecond;
		isRunning = true;
		showTime(millisecond);
		mHandler.postDelayed(mTick, nextDelay(millisecond));
	}

	private Runnable mTick = new Runnable() {
		@Override
		public void run() {
			long remain = mEndTime - SystemClock.elapsedRealtime();
			if (remain <= 0) {
				isRunning = false;
				showTime(0);
				if (mOnCountdownEndListener != null) {
					mOnCountdownEndListener.onEnd(CountdownView.this);
				}
				return;
			}
			showTime(remain);
			mHandler.postDelayed(this, nextDelay(remain));
		}
	};

	/**
	 * 到显示的秒数变化还要等多久
	 */
	private long nextDelay(long remain) {
		if (remain <= 0) {
			return 0;
		}
		// Waits until the remainder is a whole number of seconds: with 3400 ms left it waits 400
		// ms, showing 4 now and 3 next, while exactly 3000 ms waits a full second.
		long rest = remain % INTERVAL;
		return rest == 0 ? INTERVAL : rest;
	}

	/**
	 * 显示剩余时间，不足一秒按一秒算
	 */
	private void showTime(long remain) {
		// This is ceiling division. For example, 90061000 ms gives 90061 s, which is 1 day, 1 h, 1
		// min and 1 s, shown as 1天01:01:01.
		long between = (remain + INTERVAL - 1) / INTERVAL;
		long day = between / (24 * 60 * 60);
		long hour = (between % (24 * 60 * 60)) / 3600;
		long minute = (between % 3600) / 60;
		long second = between % 60;
		String time = twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(second);
		setText(day > 0 ? day + "天" + time : time);
	}

	private String twoDigits(long value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// 重新显示时接着走
		if (isRunning) {
			// Running the tick at once refreshes the text, or calls the end listener if the time
			// ran out while the view was detached.
			mHandler.removeCallbacks(mTick);
			mTick.run();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// 不显示时不再刷新
		mHandler.removeCallbacks(mTick);
	}
}
