/*
 * Custom view that draws a vertical list of strings from a WheelAdapter with the current item
 * centred and highlighted, and lets the user change it by dragging or flinging. Touch events go to
 * a GestureDetector. onScroll and a Scroller-driven flingRunnable both feed pixel deltas into
 * doScroll, which accumulates scrollingOffset and moves currentItem whenever a full row height is
 * passed. justify snaps the leftover offset to the nearest item when the gesture or fling ends,
 * and every change of currentItem goes through setCurrentItem, which notifies the changing
 * listeners.
 */
package com.garsano.xitianxia.general.widget.wheelview;

import java.util.LinkedList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮控件：竖直拖动或快速滑动选择一项，中间一项高亮
 */
public class WheelView extends View {
	/** 默认可见条目数 */
	private static final int DEF_VISIBLE_ITEMS = 5;
	/** 快速滑动时每帧的间隔 */
	private static final int FLING_FRAME_MS = 16;
	/** 普通条目颜色 */
	private static final int ITEMS_TEXT_COLOR = 0xFF888888;
	/** 选中条目颜色 */
	private static final int VALUE_TEXT_COLOR = 0xFF222222;
	/** 选中框背景色 */
	private static final int CENTER_BG_COLOR = 0xFFEFEFEF;
	/** 选中框线条颜色 */
	private static final int CENTER_LINE_COLOR = 0xFFC8C8C8;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;

	private Paint itemsPaint;
	private Paint valuePaint;
	private Paint centerPaint;
	private int itemHeight;

	/** 拖动中偏离当前条目的像素 */
	private int scrollingOffset;
	/**
	 * True from the first scroll or fling until justify; onDown checks it to halt a running fling.
	 */
	private boolean isScrollingPerformed;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Scroller y at the previous fling frame; each frame scrolls by the difference.
	 */
	private int lastScrollY;

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources()
				.getDisplayMetrics());
		itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemsPaint.setTextSize(textSize);
		itemsPaint.setColor(ITEMS_TEXT_COLOR);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setTextSize(textSize * 1.1f);
		valuePaint.setColor(VALUE_TEXT_COLOR);
		valuePaint.setFakeBoldText(true);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		centerPaint = new Paint();
		// Row height is 2.2 times the text size: 18 sp at density 2.0 is 36 px, giving 79 px rows.
		itemHeight = (int) (textSize * 2.2f);

		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	/**
	 * 设置数据适配器，回到第一项
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Resets to the first item without notifying the changing listeners.
		currentItem = 0;
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * 设置可见条目数
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项；越界时忽略。变化时通知监听
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			return;
		}
		// Listeners fire only on a real change, with the old and new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Clears the drag offset; doScroll saves its offset before calling here and writes its
			// own remainder afterwards.
			scrollingOffset = 0;
			notifyChangingListeners(old, currentItem);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		if (adapter != null) {
			// Width follows the widest item in the larger value paint, measured over every item.
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String text = adapter.getItem(i);
				if (text != null) {
					width = Math.max(width, (int) valuePaint.measureText(text));
				}
			}
		}
		width += itemHeight + getPaddingLeft() + getPaddingRight();
		// Example: 5 visible rows of 79 px give 395 px plus vertical padding.
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		int top = centerY - itemHeight / 2;
		// 选中框
		centerPaint.setColor(CENTER_BG_COLOR);
		canvas.drawRect(0, top, getWidth(), top + itemHeight, centerPaint);
		centerPaint.setColor(CENTER_LINE_COLOR);
		canvas.drawRect(0, top, getWidth(), top + 2, centerPaint);
		canvas.drawRect(0, top + itemHeight - 2, getWidth(), top + itemHeight, centerPaint);

		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		// One extra row on each side: 5 visible items give half 3 and draw offsets -3 to 3, so
		// rows entering during a drag are already drawn.
		int half = visibleItems / 2 + 1;
		float centerX = getWidth() / 2f;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			// Example: i = 1 with offset -30 and 79 px rows puts this row's centre 49 px below the
			// middle.
			int itemCenter = centerY + i * itemHeight + scrollingOffset;
			// 最靠近中间的一项高亮
			Paint paint = Math.abs(itemCenter - centerY) < itemHeight / 2 ? valuePaint : itemsPaint;
			// Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
			// vertically on itemCenter.
			float baseline = itemCenter - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(text, centerX, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		if (getParent() != null) {
			// Stops parents from intercepting, so an enclosing scrolling view cannot take the
			// vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		// 松手且没有在快速滑动时对齐
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			// A running fling is left alone here because flingRunnable justifies when it ends.
			justify();
		}
		return true;
	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			if (isScrollingPerformed) {
				scroller.forceFinished(true);
				removeCallbacks(flingRunnable);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			isScrollingPerformed = true;
			// distanceY is previous minus current y, so negating it makes a downward finger move a
			// positive offset.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			isScrollingPerformed = true;
			lastScrollY = 0;
			int max = Integer.MAX_VALUE / 2;
			// Flings from 0 with half the velocity and its sign flipped; bounds of plus or minus
			// MAX_VALUE/2 keep the scroller from clamping, and doScroll stops it at the ends.
			scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, -max, max);
			removeCallbacks(flingRunnable);
			postDelayed(flingRunnable, FLING_FRAME_MS);
			return true;
		}
	};

	/**
	 * 快速滑动的每一帧
	 */
	private Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// Because the velocity was flipped, last minus current gives a delta in the finger's
			// direction, matching onScroll.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			if (more && !scroller.isFinished()) {
				postDelayed(this, FLING_FRAME_MS);
			} else {
				justify();
			}
		}
	};

	/**
	 * 按像素滚动，满一条目高度即换当前项
	 */
	private void doScroll(int delta) {
		if (adapter == null || adapter.getItemsCount() == 0 || itemHeight == 0) {
			return;
		}
		int itemsCount = adapter.getItemsCount();
		scrollingOffset += delta;
		// Division truncates toward zero: offset 170 with 79 px rows gives 2, moving to
		// currentItem - 2.
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		if (pos < 0) {
			// At the start only currentItem steps are possible, so count is limited to that.
			count = currentItem;
			pos = 0;
		} else if (pos >= itemsCount) {
			// Count becomes negative here: the number of steps actually taken toward the last
			// item.
			count = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		}
		// setCurrentItem zeroes scrollingOffset, so keep it for the remainder.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		}
		// Remainder after whole rows: 170 - 2 * 79 = 12.
		scrollingOffset = offset - count * itemHeight;
		if ((pos == 0 && scrollingOffset > 0) || (pos == itemsCount - 1 && scrollingOffset < 0)) {
			// 到头了，不再越界
			scrollingOffset = 0;
			scroller.forceFinished(true);
		}
		invalidate();
	}

	/**
	 * 停下时对齐到最近的一项
	 */
	private void justify() {
		removeCallbacks(flingRunnable);
		scroller.forceFinished(true);
		// More than half a row snaps one step: offset 45 with 79 px rows passes 39, and a positive
		// offset means the previous item.
		if (adapter != null && Math.abs(scrollingOffset) > itemHeight / 2) {
			setCurrentItem(scrollingOffset > 0 ? currentItem - 1 : currentItem + 1);
		}
		scrollingOffset = 0;
		invalidate();
		isScrollingPerformed = false;
	}
}
