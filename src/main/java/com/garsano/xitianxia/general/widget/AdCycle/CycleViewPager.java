/*
 * Fragment that shows a ViewPager of supplied ImageViews with a row of dot indicators and optional
 * auto-advance. In cycle mode with at least three views, the list is [copy of last, real pages,
 * copy of first]. toRealIndex maps pager positions to infos indexes, toPagerPosition maps the
 * copies onto their real pages, and jumpRunnable moves off a copy without animation once scrolling
 * stops. Data may arrive before or after onCreateView; bindData runs once both exist. Auto-advance
 * is a self-rescheduling wheelRunnable on a main-thread handler, stopped on pause and destroy.
 */
package com.garsano.xitianxia.general.widget.AdCycle;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.ImageViewPagerAdapter;

/**
 * 图片轮播：放在布局的&lt;fragment&gt;里。
 * 循环模式下传入的views是[最后一张, 第0张...第n-1张, 第一张]，滑到两头的副本时跳回对应的真实页；
 * 轮播模式下每隔time毫秒自动翻到下一页。下方圆点跟随当前页。
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
	/** 默认轮播间隔 */
	private static final int DEFAULT_TIME = 5000;

	/**
	 * Page views in pager order, including both copies in cycle mode.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ADInfo> infos;
	/**
	 * One dot per real page, rebuilt by bindData.
	 */
	private ImageView[] indicators;
	private View mView;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private ImageCycleViewListener mImageCycleViewListener;
	/**
	 * Runs jumpRunnable and wheelRunnable; onDestroy clears everything queued on it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** 轮播间隔（毫秒） */
	private int time = DEFAULT_TIME;
	/** 当前页（ViewPager里的位置，循环模式下不会停在两头的副本上） */
	private int mCurrentPosition = 0;
	private boolean isCycle = false;
	private boolean isWheel = false;
	private boolean isIndicatorCenter = false;
	/**
	 * Last scroll state; delays the copy jump until the animation stops and skips auto-advance
	 * while the user drags.
	 */
	private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
	/** 界面暂停时不轮播 */
	private boolean isPaused = false;

	/**
	 * 图片点击的回调；循环模式下position比infos的下标大1
	 */
	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
		viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) mView.findViewById(R.id.layout_viewpager_indicator);
		// setIndicatorCenter may have been called before the view existed, so the layout change is
		// applied now.
		if (isIndicatorCenter) {
			setIndicatorCenter();
		}
		// 数据在视图创建前就设置了的，这里补上
		if (!imageViews.isEmpty()) {
			bindData();
		}
		return mView;
	}

	/**
	 * 设置是否循环，要在setData之前调用
	 */
	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	/**
	 * 设置数据
	 * 
	 * @param views
	 *            每页的ImageView，循环模式下首尾各多一个副本
	 * @param list
	 *            真实的数据
	 * @param listener
	 *            点击回调
	 */
	public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
		mImageCycleViewListener = listener;
		infos = list;
		// Copies into the field's own list rather than keeping the caller's list.
		imageViews.clear();
		if (views != null) {
			imageViews.addAll(views);
		}
		for (int i = 0; i < imageViews.size(); i++) {
			final int index = i;
			imageViews.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mImageCycleViewListener != null) {
						// With 3 real pages (5 views), tapping view 4, the copy of the first page,
						// reports infos[0] and position 1; tapping view 2 reports infos[1] and
						// position 2.
						mImageCycleViewListener.onImageClick(infos.get(toRealIndex(index)), toPagerPosition(index), v);
					}
				}
			});
		}
		if (mView != null) {
			bindData();
		}
	}

	/**
	 * 设置是否自动轮播
	 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Restarts the timer so the change takes effect from now.
		restartWheel();
	}

	/**
	 * 设置轮播间隔（毫秒）
	 */
	public void setTime(int time) {
		this.time = time;
		restartWheel();
	}

	/**
	 * 圆点指示器居中显示（默认靠右）
	 */
	public void setIndicatorCenter() {
		isIndicatorCenter = true;
		if (indicatorLayout == null) {
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
		// Passing 0 clears the default right alignment, which would otherwise keep the dots pinned
		// right.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(params);
	}

	/**
	 * 把数据放进ViewPager，生成圆点
	 */
	private void bindData() {
		int count = getRealCount();
		LayoutInflater inflater = LayoutInflater.from(mView.getContext());
		indicatorLayout.removeAllViews();
		indicators = new ImageView[count];
		for (int i = 0; i < count; i++) {
			indicators[i] = (ImageView) inflater.inflate(R.layout.view_cycle_viewpager_indicator, indicatorLayout,
					false);
			indicatorLayout.addView(indicators[i]);
		}
		// A single page shows no dots.
		indicatorLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);

		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new ImageViewPagerAdapter(imageViews));
		// In cycle mode, starts at position 1, the first real page, not the leading copy.
		mCurrentPosition = isCycling() ? 1 : 0;
		viewPager.setCurrentItem(mCurrentPosition, false);
		setIndicator(toRealIndex(mCurrentPosition));
	}

	/** 循环模式且有首尾副本 */
	private boolean isCycling() {
		// Fewer than three views cannot hold two copies plus a page, so cycle mode falls back to
		// plain paging.
		return isCycle && imageViews.size() >= 3;
	}

	/** 真实的页数 */
	private int getRealCount() {
		// E.g. 5 views in cycle mode gives 3 real pages.
		return isCycling() ? imageViews.size() - 2 : imageViews.size();
	}

	/** ViewPager位置对应的infos下标 */
	private int toRealIndex(int position) {
		if (!isCycling()) {
			return position;
		}
		if (position == 0) {
			// The leading copy shows the last real page: with 5 views this returns 2.
			return imageViews.size() - 3;
		} else if (position == imageViews.size() - 1) {
			return 0;
		}
		// A real page at pager position p is infos[p - 1].
		return position - 1;
	}

	/** 两头的副本对应的真实页位置 */
	private int toPagerPosition(int position) {
		if (!isCycling()) {
			return position;
		}
		if (position == 0) {
			// With 5 views, copy 0 maps to pager position 3 and copy 4 maps to position 1.
			return imageViews.size() - 2;
		} else if (position == imageViews.size() - 1) {
			return 1;
		}
		return position;
	}

	/** 选中的圆点变黄，其余为白 */
	private void setIndicator(int selected) {
		if (indicators == null) {
			return;
		}
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setImageResource(i == selected ? R.drawable.ic_lunbotu_huang : R.drawable.ic_lunbotu_bai);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// mCurrentPosition always holds a real page, so comparing it with position shows whether
		// the pager sits on a copy.
		mCurrentPosition = toPagerPosition(position);
		setIndicator(toRealIndex(position));
		// 没有滑动动画时（直接跳页）立刻从副本跳回真实页，有动画时等停下再跳
		if (position != mCurrentPosition && mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			// Posted so the jump happens after this callback returns.
			handler.post(jumpRunnable);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		mScrollState = state;
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Once settled, jumps from a copy to its real page without animation.
			jumpRunnable.run();
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// 手动滑动后重新计时
			restartWheel();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/** 停在副本上时跳回对应的真实页 */
	private Runnable jumpRunnable = new Runnable() {
		@Override
		public void run() {
			// The adapter check makes this a no-op before bindData, and the position check makes
			// it a no-op on a real page.
			if (viewPager != null && viewPager.getAdapter() != null && viewPager.getCurrentItem() != mCurrentPosition) {
				viewPager.setCurrentItem(mCurrentPosition, false);
			}
		}
	};

	/** 自动轮播：翻到下一页 */
	private Runnable wheelRunnable = new Runnable() {
		@Override
		public void run() {
			if (isWheel && viewPager != null && imageViews.size() > 1
					&& mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
				// 上一次翻页还停在副本上就先跳回
				jumpRunnable.run();
				// In cycle mode mCurrentPosition is at most size-2, so next can reach the trailing
				// copy and the idle jump then lands on page 1; in plain mode next wraps from the
				// last page to 0.
				int next = mCurrentPosition + 1;
				if (next >= imageViews.size()) {
					next = 0;
				}
				viewPager.setCurrentItem(next, true);
			}
			// Reschedules itself even when it skipped a turn, so the loop runs until the callbacks
			// are removed.
			handler.postDelayed(this, time);
		}
	};

	private void restartWheel() {
		// Removing first keeps at most one wheelRunnable pending, so repeated calls do not speed
		// up the carousel.
		handler.removeCallbacks(wheelRunnable);
		// While paused, setWheel or setTime only record the value; onResume starts the timer.
		if (isWheel && !isPaused) {
			handler.postDelayed(wheelRunnable, time);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
		restartWheel();
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
		// Stops only the timer; isPaused keeps restartWheel from re-posting it until onResume.
		handler.removeCallbacks(wheelRunnable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// null removes every pending callback, including a queued jumpRunnable, so nothing touches
		// the pager after destroy.
		handler.removeCallbacksAndMessages(null);
	}
}
