/*
 * Shows product comments in two swipeable tabs: all comments and 晒单, whose count comes from the
 * "num" extra. Taps on the tab labels move the pager, and page changes update the selected label
 * and call initView on that page's fragment. The adapter keeps both MoreCommentFragment instances
 * in views, filling the slots from getItem or from instantiateItem, and onPageSelected reads them
 * from there.
 */
package com.garsano.xitianxia.section.gooddetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.base.BaseFragmentActivityNoSwipe;

/**
 * 更多评论
 */
public class MoreCommentActivity extends BaseFragmentActivityNoSwipe implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	private ImageButton back;
	private TextView tvAll, tvBask;
	private ViewPager viewPager;

	/**
	 * One slot per tab; its length is the page count returned by getCount.
	 */
	private BaseFragment[] views = new BaseFragment[2];

	/**
	 * The most recently created fragment; each one is also stored in views.
	 */
	private MoreCommentFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_comment_layout);

		bindViews();
		initData();
	}

	private void initData() {

		// A missing extra shows a count of 0.
		tvBask.setText("晒单（" + getIntent().getIntExtra("num", 0) + "）");
	}

	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		back = (ImageButton) findViewById(R.id.back);
		tvAll = (TextView) findViewById(R.id.tvAll);
		tvBask = (TextView) findViewById(R.id.tvBask);

		back.setOnClickListener(this);
		tvAll.setOnClickListener(this);
		tvBask.setOnClickListener(this);

		// With only two pages, a limit of 2 keeps both fragments attached whichever page is
		// showing.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

		// Marks the first label by hand so it matches page 0 before any page change has been
		// reported.
		tvAll.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.tvAll:
			// Changing the page fires onPageSelected, which updates the label selection and
			// initialises that page.
			viewPager.setCurrentItem(0);

			break;

		case R.id.tvBask:
			viewPager.setCurrentItem(1);

			break;

		}
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Creates each tab's fragment only once and tags it with its position as the type;
			// getCount keeps position within 0 and 1.
			switch (position) {
			case 0:
				if (views[0] == null) {
					fragment = new MoreCommentFragment();
					fragment.setType(0);
					views[0] = fragment;
				}
				break;

			case 1:
				if (views[1] == null) {
					fragment = new MoreCommentFragment();
					fragment.setType(1);
					views[1] = fragment;
				}
				break;
			}
			return views[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fragment restored after a recreate comes back without getItem, so it is kept and
			// given its tab's type here as well.
			views[position] = (BaseFragment) super.instantiateItem(container, position);
			((MoreCommentFragment) views[position]).setType(position);
			return views[position];
		}

		@Override
		public int getCount() {
			return views.length;
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps exactly one label selected, matching the current page.
		if (position == 0) {
			tvAll.setSelected(true);
			tvBask.setSelected(false);

		} else if (position == 1) {
			tvAll.setSelected(false);
			tvBask.setSelected(true);
		}

		// This depends on getItem (instantiateItem after a recreate) having filled views[position].
		views[position].initView();

	}
}
