/*
 * Hosts the favorites screen: a two-page ViewPager with goods at page 0 and stores at page 1. The
 * two title tabs switch pages and show which page is selected. The right title text toggles edit
 * mode. isEdit records whether the next toggle enters edit mode, which shows "完成", the bottom bar
 * and edit rows in both fragments; the other direction reverses all three. The pager adapter
 * creates or restores the fragments into views and the two typed fields, which edit() and
 * onPageSelected read, so both must be filled before either runs.
 */
package com.garsano.xitianxia.section.info.collect;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.base.BaseFragmentActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.GeneralDialog;
import com.garsano.xitianxia.general.util.AppLog;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseFragmentActivityNoSwipe 
	implements View.OnClickListener, ViewPager.OnPageChangeListener{
	
	private ImageButton back;
	//标题，如果已经编辑就显示"完成"，否则显示"编辑"文字
	private TextView tvTitle,tvRight;
	//提示标题
	private TextView tvTitle2;
	//viewPager
	private ViewPager mViewPager;
	/**
	 * One slot per page. getCount returns this length, so the pager has exactly two pages.
	 */
	private BaseFragment[] views = new BaseFragment[2];
	//商品收藏页
	private CollectGoodFragment collectGoodFragment;
	//店铺收藏页
	private CollectStoreFragment coStoreFragment;
	
	private LinearLayout linBottom;
	//取消
	private TextView tvCancel;
	//删除
	private TextView tvDelete;
	
	/**
	 * true means the screen is not editing, so the next edit() call enters edit mode.
	 */
	private boolean isEdit = true;
	private void bindViews(){
		back = (ImageButton) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle2 = (TextView) findViewById(R.id.tvTitle2);
		tvRight = (TextView) findViewById(R.id.tvRight);
		mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		linBottom = (LinearLayout) findViewById(R.id.linBottom);
		tvCancel = (TextView) findViewById(R.id.tvCancel);
		tvDelete = (TextView) findViewById(R.id.tvDelete);
		
		back.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		tvCancel.setOnClickListener(this);;
		tvDelete.setOnClickListener(this);
		tvTitle.setOnClickListener(this);
		tvTitle2.setOnClickListener(this);
		// The goods tab starts selected to match page 0, which the pager shows first.
		tvTitle.setSelected(true);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycollect_layout);
		bindViews();
		initData();
	}
	
	private void initData() {
		// With only two pages, a limit of 2 keeps both fragments alive together. That is why
		// edit() can reach both without null checks.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tvCancel:
			//取消
			cancel();
			break;
		case R.id.tvTitle:
			//商品分类
			mViewPager.setCurrentItem(0);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.tvRight:
			//编辑或完成
			edit();
			break;
		case R.id.tvTitle2:
			//店铺分类
			mViewPager.setCurrentItem(1);
			break;
		case R.id.tvDelete:
			//删除
			delete();
			break;
		}
	}

	private void delete() {
		final GeneralDialog dialog = new GeneralDialog();
		dialog.showDialog(this, "确认要取消收藏吗？");
		dialog.sure(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		
	}

	private void cancel() {
		// Forcing false sends edit() down its leaving branch from either state. In edit mode
		// isEdit is already false, so tvCancel then acts like tapping "完成".
		isEdit = false;
		edit();
		
	}

	//编辑选项操作
	private void edit() {
		// Example: the first tap finds true, sets false and shows the bar. A second tap finds
		// false, sets true and hides it again.
		if (isEdit) {
			isEdit = false;
			tvRight.setText("完成");
			//显示底部编辑栏
			linBottom.setVisibility(View.VISIBLE);
			// Both fragments are switched, not only the visible one, so changing tabs while
			// editing keeps the same mode.
			collectGoodFragment.setIsEdit(true);
			coStoreFragment.setIsEdit(true);
		}else {
			isEdit = true;
			tvRight.setText("编辑");
			collectGoodFragment.setIsEdit(false);
			coStoreFragment.setIsEdit(false);
			linBottom.setVisibility(View.GONE);
			
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		AppLog.redLog("============",position+"");
		// getCount is 2, so position is only ever 0 or 1 and one of these branches always runs.
		if (position == 0) {
			//商城标题选中
			tvTitle.setSelected(true);
			tvTitle2.setSelected(false);
		}else if (position == 1) {
			tvTitle.setSelected(false);
			tvTitle2.setSelected(true);
		}
		// views is filled by getItem (instantiateItem after a recreate), so the selected page's
		// fragment is already stored here.
		views[position].initView();
		
	}
	
	private class MyPagerAdapter extends FragmentPagerAdapter {
		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			// A slot that is already filled is returned as is, so repeated calls for one position
			// yield the same fragment instance.
			switch (position) {
			case 0:
				if (views[0] == null) {
					collectGoodFragment = new CollectGoodFragment();
					views[0] = collectGoodFragment;
				}
				break;
			case 1:
				if (views[1] == null) {
					coStoreFragment = new CollectStoreFragment();
					views[1] = coStoreFragment;
				}
				break;
			}
			
			return views[position];
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A fragment restored after a recreate comes back without getItem, so it is kept here
			// and in the field that edit() updates.
			views[position] = (BaseFragment) super.instantiateItem(container, position);
			if (position == 0) {
				collectGoodFragment = (CollectGoodFragment) views[0];
			} else {
				coStoreFragment = (CollectStoreFragment) views[1];
			}
			return views[position];
		}
		
		@Override
		public int getCount() {
			return views.length;
		}
	}
}
