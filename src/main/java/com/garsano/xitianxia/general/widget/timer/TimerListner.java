/*
 * Clock tick observer; each onClockListner call marks one countdown step.
 */
package com.garsano.xitianxia.general.widget.timer;

/**
 * 时间倒计时的基础类
 */
public interface TimerListner {
	public void onClockListner();
}
