/*
 * Pages through a list of local image paths taken from the intent, opening at the given index and
 * showing a current/total indicator. The delete button appears only when the caller asks for it
 * and removes the current path from mUrls, which the inner adapter reads directly. Every exit,
 * including the back key and deleting the last image, goes through the overridden finish, which
 * returns the remaining list.
 */
package com.garsano.xitianxia.general.widget.imagelook.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.widget.imageselect.ImageLoader;

import java.util.ArrayList;

/**
 * 图片查看：左右滑动浏览本地图片，可删除，返回时带回剩下的图片列表
 */
public class ImagePagerActivity extends Activity implements View.OnClickListener {

	public static final String EXTRA_IMAGE_URLS = "image_urls";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	/** 是否可删除 */
	public static final String EXTRA_IS_CHECK = "isCheck";
	/** 返回的图片列表 */
	public static final String EXTRA_RESULT = "listurl";

	private ViewPager mPager;
	private TextView indicator;
	private ArrayList<String> mUrls = new ArrayList<String>();
	private ImagePagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.garsano_image_detail_pager);

		// A missing extra leaves mUrls empty, so the pager has no pages and the indicator gets 1
		// and 0.
		ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
		if (urls != null) {
			mUrls.addAll(urls);
		}
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

		mPager = (ViewPager) findViewById(R.id.pager);
		indicator = (TextView) findViewById(R.id.indicator);
		View tvDelete = findViewById(R.id.tvDelete);
		tvDelete.setVisibility(getIntent().getBooleanExtra(EXTRA_IS_CHECK, false) ? View.VISIBLE : View.GONE);
		tvDelete.setOnClickListener(this);

		mAdapter = new ImagePagerAdapter();
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
		mPager.setCurrentItem(index);
		// This explicit update covers index 0, where the page does not change and onPageSelected
		// is not called.
		updateIndicator();
	}

	private void updateIndicator() {
		indicator.setText(getString(R.string.viewpager_indicator, mPager.getCurrentItem() + 1, mUrls.size()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDelete:
			// 删除当前图片，删完则返回；删的是最后一张时显示新的最后一张
			int position = mPager.getCurrentItem();
			// This removes by position. With 3 images, deleting index 2 leaves 2, so the pager
			// moves to min(2, 1) = 1, which is the new last image.
			mUrls.remove(position);
			if (mUrls.isEmpty()) {
				finish();
				return;
			}
			// Because getItemPosition returns POSITION_NONE, this rebuilds every live page, so
			// pages after the deleted one load their shifted paths.
			mAdapter.notifyDataSetChanged();
			mPager.setCurrentItem(Math.min(position, mUrls.size() - 1));
			updateIndicator();
			break;
		}
	}

	/**
	 * 返回键或删完图片时都带回当前列表
	 */
	@Override
	public void finish() {
		Intent data = new Intent();
		// The result is RESULT_OK even when nothing was deleted, so the caller gets the current
		// list whenever finish runs.
		data.putStringArrayListExtra(EXTRA_RESULT, mUrls);
		setResult(RESULT_OK, data);
		super.finish();
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(ImagePagerActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// This is the shared loader, so its thread count and order come from whichever caller
			// created it first.
			ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(mUrls.get(position), image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 删除后重建页面
			return POSITION_NONE;
		}
	}
}
