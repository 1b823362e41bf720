/*
 * Shows a per-second countdown in a TextView. setTime registers mTimerListner with the
 * TimerListnerImpl singleton and stores the remaining seconds. Each onClockListner call posts a
 * message to aHandler, whose handleMessage runs updateText. updateText decrements the count,
 * reports to the optional TimerEventListner, and redraws through setView or the time-over text. It
 * unregisters the observer once the count reaches zero.
 */
package com.garsano.xitianxia.general.widget.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 时间显示的控件
 */
public class TimerTextView extends TextView {
	public static final int NONE = 0x00;
	public static final int RIGHT = 0x01;
	public static final int LEFT = 0x02;
	public static final int MINUTES = 0x03;

	public static final int SECKILL_NOTSTART = 0x04;
	public static final int SECKILL_ING = 0x05;
	public static final int SECKILL_END = 0x06;
	/**
	 * Remaining whole seconds; setView does its arithmetic on this field, not on its parameter.
	 */
	long between;
	String strH, strM, strS;
	long day, hour, minute, second;
	private CharSequence value;
	TimerEventListner mClockListner;
	private CharSequence timeOver;
	private int position;
	/**
	 * Layout mode passed to setTime, one of the constants above; any other value shows the bare
	 * time.
	 */
	private int location;
	boolean showTimeOver = true;

	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 观察者
	 */
	TimerListner mTimerListner = new TimerListner() {

		@Override
		public void onClockListner() {
			aHandler.sendEmptyMessage(0);
		}
	};

	/**
	 * Handler() with no arguments binds to the looper of the thread that creates the view, so
	 * updateText and setText run there even if onClockListner is called from another thread.
	 */
	Handler aHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			updateText();
		};
	};

	private void updateText() {
		between--;
		if (mClockListner != null && between <= 0) {
			mClockListner.onTimeOver(position);
		}else if(mClockListner != null){
			// Remaining time goes to the listener in milliseconds, so a count of 3 reports 3000.
			mClockListner.onTimeNotice(position,between*1000);
		}
		// When timeOver is empty, a count of zero still goes through setView and shows 00:00:00.
		if (between <= 0 && !TextUtils.isEmpty(timeOver)) {
			// With showTimeOver false the text keeps its last countdown value after time runs out.
			if (showTimeOver) {
				setText(timeOver);
			}
		} else {
			setView(between);
		}
		if (between <= 0) {
			TimerListnerImpl.getInstance().removeObserver(mTimerListner);
		}

	}

	/**
	 * 设置时间
	 * 
	 * @param time
	 *            请设置 毫秒值
	 */
	public void setTime(long time, CharSequence value,int location,int position) {
		TimerListnerImpl.getInstance().addObservers(mTimerListner);
		// One second is added because each tick decrements before drawing: 5500 ms gives 6, shown
		// as 00:00:06, and the first tick then shows 00:00:05.
		this.between = time / 1000 + 1;
		this.location = location;
		this.position = position;
		this.value = value;

		setView(between);
	}

	/**
	 * 执行倒计时的逻辑操作
	 * 
	 * @param time
	 */
	private void setView(long time) {
		if (time <= 0 && !TextUtils.isEmpty(timeOver)) {
			setText(timeOver);
		} else {
			// Example: between 90061 gives day 1, hour 1, minute 1 and second 1, so temp is
			// 1天01:01:01.
			day = between / (24 * 60 * 60);
			hour = (between % (24 * 60 * 60)) / 3600;
			minute = (between % 3600) / 60;
			second = (between % 60);
			if (hour < 10) {
				strH = "0" + hour;
			} else {
				strH = hour + "";
			}
			if (minute < 10) {
				strM = "0" + minute;
			} else {
				strM = minute + "";
			}
			if (second < 10) {
				strS = "0" + second;
			} else {
				strS = second + "";
			}
			String temp = day == 0 ? strH + ":" + strM + ":" + strS
					: day + "天" + strH + ":" + strM + ":" + strS;
			if(location==LEFT){
				setText(value+":"+temp);
			}else if(location==RIGHT){
				// Shows only the unpadded second of the minute followed by value.
				setText(String.valueOf(second)+value);
			}else if(location==MINUTES){
				// Drops days and hours, so 3725 seconds shows value followed by 02:05.
				setText(""+value+strM+":"+strS);
			}else if(location==LEFT){
				setText(value+temp);
			}else if(location==SECKILL_NOTSTART){
				// temp is at least eight characters, so the span end str.length()-5 is never
				// negative; the color covers everything except the last five characters.
				String str=temp+value;
				SpannableString ss = new SpannableString(str);
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_bottom)), 0, str.length()-5,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				setText(ss);
			}else if(location==SECKILL_ING){
				String str=temp+value;
				SpannableString ss = new SpannableString(str);
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_bottom)), 0, str.length()-5,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				setText(ss);
			}else{
				setText(temp);
			}
			
		}
	}

	public void addObserve(TimerEventListner clockListener) {
		this.mClockListner = clockListener;
	}

	public void setTimeOver(CharSequence timeOver, boolean showTimeOver) {
		this.timeOver = timeOver;
		this.showTimeOver = showTimeOver;
	}

	public void setTimeOver(CharSequence timeOver) {
		this.timeOver = timeOver;
	}
}
