/*
 * Vertical LinearLayout that stacks a header, a scrollable view created by the subclass and a
 * footer, and turns a drag past either end of that view into a refresh request. Touch events pass
 * through onInterceptTouchEvent and onTouchEvent to checkStartDrag, which decides when a drag
 * begins. onPull then relabels the header or footer as the scaled distance crosses the threshold.
 * onRelease either resets or enters REFRESHING and calls the listener. mState, mInitialY, mLastY
 * and mPullFromStart are shared by these steps, and while REFRESHING no new drag starts until
 * onRefreshComplete calls reset.
 */
package com.garsano.xitianxia.general.widget.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;

/**
 * 下拉刷新/上拉加载的基类
 * 顶部(或底部)已到头时继续拖动,松手时拖动距离够了就回调监听,并显示"正在刷新"的头部,
 * 直到调用 onRefreshComplete() 才收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 可拉动的方向
	 */
	public static enum Mode {
		/** 只能下拉刷新 */
		PULL_FROM_START,
		/** 只能上拉加载 */
		PULL_FROM_END,
		/** 两个方向都可以 */
		BOTH;

		boolean canPullStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/**
	 * 下拉、上拉的回调
	 */
	public static interface OnRefreshListener2<V extends View> {
		/** 下拉刷新 */
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		/** 上拉加载 */
		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	/**
	 * RESET hides both layouts; onPull switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH by
	 * distance; only onRelease sets REFRESHING, which blocks new drags until reset.
	 */
	private static enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	/** 手指移动距离与拉出距离之比 */
	private static final float FRICTION = 2.0f;
	/** 拉出多少 dp 松手才刷新 */
	private static final int REFRESH_DISTANCE_DP = 50;

	private T mRefreshableView;
	private View mHeaderLayout;
	private View mFooterLayout;
	private Mode mMode = Mode.PULL_FROM_START;
	private State mState = State.RESET;
	private OnRefreshListener2<T> mOnRefreshListener;

	private int mTouchSlop;
	/**
	 * Pixel threshold compared with the scaled pull distance: 50 dp at density 2.0 is 100 px.
	 */
	private int mRefreshDistance;
	/**
	 * Reference point for the pull; checkStartDrag moves it along while the child is still
	 * scrolling, so the pull counts only from the edge.
	 */
	private float mInitialY;
	private float mLastY;
	private boolean mIsBeingDragged = false;
	/** 当前这次拖动是否从顶部往下拉 */
	private boolean mPullFromStart = true;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshDistance = (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density);

		// createRefreshableView runs inside this super constructor, before a subclass's own field
		// initialisers, so overrides must not rely on those fields.
		mRefreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the content take all the space the header and footer leave.
		addViewInternal(mRefreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

		LayoutInflater inflater = LayoutInflater.from(context);
		// Header and footer inflate the same layout and differ only in the labels showLayout
		// writes into them.
		mHeaderLayout = inflater.inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		mFooterLayout = inflater.inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		// Header placement is overridable, while the footer is always appended as the last direct
		// child through addViewInternal, since addView is redirected.
		addHeaderLayout(mHeaderLayout);
		addViewInternal(mFooterLayout, -1, mFooterLayout.getLayoutParams());
		reset();
	}

	/**
	 * 创建可刷新的视图
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 是否已滚到顶部,可以下拉;这里按列表(AbsListView)判断,别的控件覆盖它
	 */
	protected boolean isReadyForPullStart() {
		// The cast makes this default valid only for AbsListView content; other subclasses must
		// override it.
		AbsListView lv = (AbsListView) getRefreshableView();
		if (lv.getChildCount() == 0) {
			return true;
		}
		// At the top only when position 0 is shown and its top edge has not moved above the top
		// padding.
		return lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
	}

	/**
	 * 是否已滚到底部,可以上拉;这里按列表(AbsListView)判断,别的控件覆盖它
	 */
	protected boolean isReadyForPullEnd() {
		AbsListView lv = (AbsListView) getRefreshableView();
		if (lv.getChildCount() == 0) {
			return true;
		}
		View last = lv.getChildAt(lv.getChildCount() - 1);
		// At the bottom only when the last adapter position is visible and the last child ends
		// within the bottom padding.
		return lv.getLastVisiblePosition() >= lv.getCount() - 1
				&& last.getBottom() <= lv.getHeight() - lv.getPaddingBottom();
	}

	/**
	 * 放置头部,默认放在可刷新视图的上面
	 */
	protected void addHeaderLayout(View header) {
		addViewInternal(header, 0, header.getLayoutParams());
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 刷新完成,收起头部
	 */
	public void onRefreshComplete() {
		reset();
	}

	/**
	 * 布局文件里写在里面的子控件都放进可刷新的视图
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Children added from outside, such as those declared inside this view in a layout, go
		// into the refreshable view; the constructor bypasses this with addViewInternal.
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = mLastY = event.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				checkStartDrag(event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		// Returning true takes the rest of the gesture from the child, so onTouchEvent then
		// receives the moves.
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// 子控件没有接收按下事件时(比如空白处),由自己接收后续的移动
			mInitialY = mLastY = event.getY();
			mIsBeingDragged = false;
			// Claiming the down event keeps the following moves here; during a refresh it is
			// declined.
			return mState != State.REFRESHING;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged) {
				checkStartDrag(event.getY());
			}
			if (mIsBeingDragged) {
				mLastY = event.getY();
				onPull();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				mLastY = event.getY();
				onRelease();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				// A cancelled drag resets even if it had passed the threshold.
				reset();
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * 判断是否开始拉动:到顶往下拉,或到底往上拉,且超过了触摸阈值
	 */
	private void checkStartDrag(float y) {
		if (mState == State.REFRESHING) {
			return;
		}
		float dy = y - mInitialY;
		// Example with a 16 px touch slop at the top: 10 px down keeps waiting, 20 px down starts
		// a pull from the start.
		if (dy > 0 && mMode.canPullStart() && isReadyForPullStart()) {
			if (dy > mTouchSlop) {
				mIsBeingDragged = true;
				mPullFromStart = true;
			}
		} else if (dy < 0 && mMode.canPullEnd() && isReadyForPullEnd()) {
			if (-dy > mTouchSlop) {
				mIsBeingDragged = true;
				mPullFromStart = false;
			}
		} else {
			// 子控件还在自己滚动,拉动距离从这里开始算
			mInitialY = y;
		}
		mLastY = y;
	}

	private int getPullDistance() {
		// FRICTION halves finger travel: a 300 px drag gives 150, past a 100 px threshold.
		return (int) (Math.abs(mLastY - mInitialY) / FRICTION);
	}

	/**
	 * 拖动中:显示头部(或底部),距离够了提示松开刷新
	 */
	private void onPull() {
		State state = getPullDistance() >= mRefreshDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
		if (state == mState) {
			return;
		}
		mState = state;
		View layout = mPullFromStart ? mHeaderLayout : mFooterLayout;
		int label;
		if (state == State.RELEASE_TO_REFRESH) {
			label = mPullFromStart ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label;
		} else {
			label = mPullFromStart ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label;
		}
		showLayout(layout, label, false);
	}

	/**
	 * 松手:距离够了就进入刷新状态并回调,否则收起
	 */
	private void onRelease() {
		if (getPullDistance() < mRefreshDistance) {
			reset();
			return;
		}
		// State is set and the layout shown before the callback, so a listener that calls
		// onRefreshComplete synchronously ends with both layouts hidden.
		mState = State.REFRESHING;
		if (mPullFromStart) {
			showLayout(mHeaderLayout, R.string.pull_to_refresh_refreshing_label, true);
			if (mOnRefreshListener != null) {
				mOnRefreshListener.onPullDownToRefresh(this);
			}
		} else {
			showLayout(mFooterLayout, R.string.pull_to_refresh_from_bottom_refreshing_label, true);
			if (mOnRefreshListener != null) {
				mOnRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	/**
	 * The layout must contain a TextView with id pull_to_refresh_text and a view with id
	 * pull_to_refresh_progress, which is shown only while refreshing.
	 */
	private void showLayout(View layout, int label, boolean refreshing) {
		((TextView) layout.findViewById(R.id.pull_to_refresh_text)).setText(label);
		layout.findViewById(R.id.pull_to_refresh_progress).setVisibility(refreshing ? View.VISIBLE : View.GONE);
		layout.setVisibility(View.VISIBLE);
	}

	/**
	 * 回到初始状态,头部和底部都隐藏
	 */
	private void reset() {
		mState = State.RESET;
		mIsBeingDragged = false;
		mHeaderLayout.setVisibility(View.GONE);
		mFooterLayout.setVisibility(View.GONE);
	}
}
