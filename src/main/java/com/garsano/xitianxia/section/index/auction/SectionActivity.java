/*
 * Hosts three auction pages in a ViewPager, each a SectionFragment whose type equals its page
 * index, and keeps three text tabs in step with the pager. The title and a belong value come from
 * the launching intent, and belong reaches every fragment through its arguments. When a page is
 * selected, the matching tab is marked and that page's fragment is asked to re-apply its list
 * through initView. A filter dialog edits brand and price choices, which are stored in this
 * activity.
 */
package com.garsano.xitianxia.section.index.auction;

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
import com.garsano.xitianxia.general.dialog.FilterDialog;

public class SectionActivity extends BaseFragmentActivityNoSwipe implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private TextView tvTitle, tvFilter, tvAuctioning, tvAuction, tvAuctioned;
	private ImageButton back;
	private ViewPager mViewPager;
	private SectionFragment auctionFragment;
	/**
	 * Page fragments indexed by page position. Its length of 3 is also the page count returned by
	 * getCount.
	 */
	private BaseFragment[] views = new BaseFragment[3];
	/**
	 * Read from the intent before the pager adapter is set, so every fragment's arguments carry
	 * it. It defaults to 0 when the extra is missing.
	 */
	private int belong = 0;
	private String name;

	/**
	 * Current filter choices. They are handed to the dialog when it opens and replaced when its
	 * callback fires.
	 */
	private String strBrand = "全部", strPrice="全部";
	
	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		tvFilter = (TextView) findViewById(R.id.tvFilter);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		tvAuctioning = (TextView) findViewById(R.id.tvAuctioning);
		tvAuction = (TextView) findViewById(R.id.tvAuction);
		tvAuctioned = (TextView) findViewById(R.id.tvAuctioned);

		mViewPager.setOnPageChangeListener(this);
		back.setOnClickListener(this);
		tvAuctioning.setOnClickListener(this);
		tvAuction.setOnClickListener(this);
		tvAuctioned.setOnClickListener(this);
		tvFilter.setOnClickListener(this);

		tvFilter.setVisibility(View.VISIBLE);
		// The pager opens on page 0, and the tabs otherwise change only through onPageSelected, so
		// the first tab is marked here.
		tvAuctioning.setSelected(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_layout);
		bindViews();
		initData();
	}

	private void initData() {
		// With no name extra this is null, and the title then shows empty.
		name = getIntent().getStringExtra("name");
		tvTitle.setText(name);

		belong = getIntent().getIntExtra("belong", 0);

		// A limit of 2 keeps both other pages alive from any page. All three fragments are
		// therefore instantiated up front, which fills views before changeView reads it.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			bundle.putInt("belong", belong);
			switch (position) {
			case 0:
				if (views[0] == null) {
					auctionFragment = new SectionFragment();
					auctionFragment.setType(0);
					auctionFragment.setArguments(bundle);
					views[0] = auctionFragment;
				}
				break;
			case 1:
				if (views[1] == null) {
					auctionFragment = new SectionFragment();
					auctionFragment.setType(1);
					auctionFragment.setArguments(bundle);
					views[1] = auctionFragment;
				}
				break;
			case 2:
				if (views[2] == null) {
					auctionFragment = new SectionFragment();
					auctionFragment.setType(2);
					auctionFragment.setArguments(bundle);
					views[2] = auctionFragment;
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
			((SectionFragment) views[position]).setType(position);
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
	public void onPageSelected(int index) {
		changeView(index);
	}

	/**
	 * For index 0 to 2 exactly one tab is selected. Then that page's fragment runs initView, which
	 * in SectionFragment re-applies the adapter with its current type.
	 */
	private void changeView(int index) {
		if (index == 0) {
			tvAuctioning.setSelected(true);
			tvAuction.setSelected(false);
			tvAuctioned.setSelected(false);
		} else if (index == 1) {
			tvAuctioning.setSelected(false);
			tvAuction.setSelected(true);
			tvAuctioned.setSelected(false);
		} else if (index == 2) {
			tvAuctioning.setSelected(false);
			tvAuction.setSelected(false);
			tvAuctioned.setSelected(true);
		}

		views[index].initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvAuction:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.tvFilter:
			filter();
			break;
		case R.id.tvAuctioning:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tvAuctioned:
			mViewPager.setCurrentItem(2);
			break;
		}
	}
	
	/**
	 * The dialog starts from the stored choices. Its callback only updates the two fields and does
	 * not reload any page.
	 */
	private void filter() {
		FilterDialog dialog = new FilterDialog();
		dialog.setBrandAndPrice(strBrand, strPrice);
		dialog.setCallBack(new FilterDialog.FilterDialogCallBack() {
			@Override
			public void handle(String strBrand,
					String strPrice) {
				SectionActivity.this.strBrand = strBrand;
				SectionActivity.this.strPrice = strPrice;
			}
		});
		dialog.showDialog(SectionActivity.this, "品牌", 1);
	}

}
