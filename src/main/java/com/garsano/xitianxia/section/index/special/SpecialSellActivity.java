/*
 * Hosts two pages, selling and sold, as fragments in a ViewPager, with two text labels acting as
 * tab headers. Tapping a label moves the pager, and a page change updates which label is selected
 * and calls that page's initView so it loads or redraws. The adapter creates the fragments lazily
 * and keeps them in the views array, which getItem, instantiateItem and onPageSelected all share.
 */
package com.garsano.xitianxia.section.index.special;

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
 * @类作用:特卖主页
 */
public class SpecialSellActivity extends BaseFragmentActivityNoSwipe implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private TextView tvTitle;
	private TextView tvSelling;
	private TextView tvSold;
	private ImageButton back;
	private ViewPager mViewPager;
	/**
	 * Slot 0 holds the selling fragment and slot 1 the sold fragment; the array length also sets
	 * the page count.
	 */
	private BaseFragment[] views = new BaseFragment[2];
	SpecialSellingFragment sellingfragment;
	SpecialSoldFragment soldfragment;
	
	private void bindViews(){
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		back = (ImageButton)findViewById(R.id.back);
		mViewPager = (ViewPager)findViewById(R.id.mViewPager);
		tvSelling = (TextView)findViewById(R.id.tvSelling);
		tvSold = (TextView)findViewById(R.id.tvSold);
		tvTitle.setText(R.string.special_zone);
		mViewPager.setOnPageChangeListener(this);
		back.setOnClickListener(this);
		tvSelling.setOnClickListener(this);
		tvSold.setOnClickListener(this);
		
		// The first label starts selected to match page 0, which the pager shows first.
		tvSelling.setSelected(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_sell_layout);
		bindViews();
		initData();
	}
	
	private void initData() {
		// A limit of 2 keeps both pages alive, so switching tabs does not destroy either fragment.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.tvSelling:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tvSold:
			mViewPager.setCurrentItem(1);
			break;
		}
	}
	

	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			switch(position){
			case 0:
				// The null check reuses a cached fragment instead of creating a second one for the
				// same slot.
				if (views[0] == null) {
					sellingfragment = new SpecialSellingFragment();
					views[0] = sellingfragment;
				}
				break;
			case 1:
				if (views[1] == null) {
					soldfragment = new SpecialSoldFragment();
					views[1] = soldfragment;
				}
				break;
			}
			// Positions come from the pager, which getCount bounds to 0 and 1, so both switch
			// cases are covered.
			return views[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fragment restored after a recreate comes back without getItem, so it is kept here.
			views[position] = (BaseFragment) super.instantiateItem(container, position);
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
		// The selected page's fragment is taken from the views array, which instantiateItem fills
		// as the pager builds each page.
		if (position == 0) {
			tvSelling.setSelected(true);
			tvSold.setSelected(false);
			views[0].initView();
		} else if (position == 1) {
			tvSelling.setSelected(false);
			tvSold.setSelected(true);
			views[1].initView();
		}
	}

}
