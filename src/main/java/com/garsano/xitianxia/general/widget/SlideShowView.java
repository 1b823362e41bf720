/*
 * Builds a carousel from layout_slideshow. setImageUrls rebuilds one page and one dot per banner,
 * gives the pages to ImageViewPagerAdapter and resets to page 0. The page listener keeps the
 * highlighted dot in step with the selected page and restarts the timer when a drag begins.
 * Automatic turning runs on a main-looper handler only while the view is attached and there are at
 * least two pages.
 */
package com.garsano.xitianxia.general.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.util.AsyncImageLoader;
import com.garsano.xitianxia.section.index.model.BannerInfoModel;

/**
 * 图片轮播控件：ViewPager翻页，下方圆点跟随当前页，显示在界面上时每隔几秒自动翻到下一页
 */
public class SlideShowView extends FrameLayout {
	/** 自动翻页间隔 */
	private static final int TIME_INTERVAL = 5000;

	private Context mContext;
	private ViewPager viewPager;
	private LinearLayout dotLayout;
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ImageView> dotViews = new ArrayList<ImageView>();
	/**
	 * This handler runs on the main looper so that playRunnable can change the ViewPager, and
	 * removeCallbacks on it is how the timer is reset or stopped.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Set by attach and detach. startPlay checks it, so a detached view does not schedule page
	 * turns.
	 */
	private boolean isAttached = false;

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setDot(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Restarting at the start of a drag puts the next automatic turn a full interval
				// after the user began swiping.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					// 手动翻页后重新计时
					startPlay();
				}
			}
		});
	}

	/**
	 * 设置要轮播的图片
	 */
	public void setImageUrls(ArrayList<BannerInfoModel> imageUrls) {
		// Clears the old pages and dots first, so a second call replaces the banners rather than
		// adding to them. An empty list leaves no pages and no dots.
		imageViews.clear();
		dotViews.clear();
		dotLayout.removeAllViews();
		int dotSize = getResources().getDimensionPixelSize(R.dimen.dp_8dp);
		int dotMargin = getResources().getDimensionPixelSize(R.dimen.dp_5dp);
		for (BannerInfoModel model : imageUrls) {
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundResource(R.color.line_color);
			AsyncImageLoader.setAsynDownloadImages(imageView, model.getUrl());
			imageViews.add(imageView);

			ImageView dot = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			params.leftMargin = dotMargin;
			params.rightMargin = dotMargin;
			dotLayout.addView(dot, params);
			dotViews.add(dot);
		}
		// The dots are hidden for zero or one banner, since there is nothing to switch between.
		dotLayout.setVisibility(imageViews.size() > 1 ? View.VISIBLE : View.GONE);
		viewPager.setAdapter(new ImageViewPagerAdapter(imageViews));
		viewPager.setCurrentItem(0, false);
		setDot(0);
		startPlay();
	}

	/** 当前页的圆点变黄 */
	private void setDot(int position) {
		for (int i = 0; i < dotViews.size(); i++) {
			dotViews.get(i).setImageResource(i == position ? R.drawable.ic_lunbotu_huang : R.drawable.ic_lunbotu_bai);
		}
	}

	/** 翻到下一页，最后一页之后回到第一页 */
	private Runnable playRunnable = new Runnable() {
		@Override
		public void run() {
			if (imageViews.size() > 1) {
				// Wraps around: with 3 pages, page 2 moves to (2 + 1) % 3 = 0.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size(), true);
			}
			// Reposts itself, so the loop continues until startPlay or detach removes it.
			handler.postDelayed(this, TIME_INTERVAL);
		}
	};

	private void startPlay() {
		// Removing first keeps at most one turn pending, so repeated calls restart the wait
		// instead of stacking turns.
		handler.removeCallbacks(playRunnable);
		if (isAttached && imageViews.size() > 1) {
			handler.postDelayed(playRunnable, TIME_INTERVAL);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isAttached = true;
		startPlay();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isAttached = false;
		handler.removeCallbacks(playRunnable);
	}
}
