/*
 * Process-wide singleton registry of TimerListner observers that TimerService ticks. Registration,
 * removal and notification share one copy-on-write list, so an observer may unregister during a
 * notification without breaking the loop.
 */
package com.garsano.xitianxia.general.widget.timer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 倒计时的被观察者：登记所有TimerListner，TimerService每秒通知一次
 */
public class TimerListnerImpl {
	private static TimerListnerImpl instance;
	/** 观察者，通知时可能有观察者把自己移除，所以用CopyOnWriteArrayList */
	private final CopyOnWriteArrayList<TimerListner> mObservers = new CopyOnWriteArrayList<TimerListner>();

	private TimerListnerImpl() {
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized TimerListnerImpl getInstance() {
		if (instance == null) {
			instance = new TimerListnerImpl();
		}
		return instance;
	}

	/**
	 * 添加观察者，同一个只登记一次
	 */
	public void addObservers(TimerListner listner) {
		mObservers.addIfAbsent(listner);
	}

	public void removeObserver(TimerListner listner) {
		mObservers.remove(listner);
	}

	/**
	 * 每秒一次：通知所有观察者
	 */
	public void notifyObservers() {
		// Iterates a snapshot: listeners added or removed during this pass take effect on the next
		// tick.
		for (TimerListner listner : mObservers) {
			listner.onClockListner();
		}
	}
}
