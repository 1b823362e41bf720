/*
 * Serves a caller-supplied list of ImageViews as pager pages: the page at a position is the list
 * item at that position. It is added to the container when created and removed when destroyed, so
 * the same view returns whenever its page comes back.
 */
package com.garsano.xitianxia.general.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图的页面适配器：每页就是列表里的一个ImageView（CycleViewPager、SlideShowView共用）
 */
public class ImageViewPagerAdapter extends PagerAdapter {

	private List<ImageView> imageViews;

	public ImageViewPagerAdapter(List<ImageView> imageViews) {
		this.imageViews = imageViews;
	}

	@Override
	public int getCount() {
		return imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so matching is done by
		// identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = imageViews.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
