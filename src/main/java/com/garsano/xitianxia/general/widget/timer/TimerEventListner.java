/*
 * Callbacks a countdown view sends for each tick and at the end.
 */
package com.garsano.xitianxia.general.widget.timer;

/**
 * 倒计时的观察者
 */
public interface TimerEventListner {
	public void onTimeNotice(int position,long times);
	
	public void onTimeOver(int position);
}
