/*
 * Shows one special-sale zone: a header with a store image, brand name, discount text and a
 * countdown, above a two-column pull-to-refresh grid of goods. Four sort tabs set pos, the index
 * of the active sort, and reload. pos then selects which entry of the page array the pull gestures
 * reset or advance, so each sort keeps its own page number. getNetData restarts the countdown and
 * ends the refresh animation. The price filter dialog stores its choice and reloads, and tapping
 * any grid cell opens the goods detail screen with an int extra.
 */
package com.garsano.xitianxia.section.index.special;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.BrandFilterDialog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.countdown.CountdownView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.GridViewWithHeaderAndFooter;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshGridView;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.adapter.SpecialZoneDetailAdapter;
import com.garsano.xitianxia.section.index.model.SpecialZoneDetailModel;

import java.util.ArrayList;
import java.util.List;

public class SpecialZoneDetailActivity extends BaseActivityNoSwipe implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>, AdapterView.OnItemClickListener {

	private ImageButton back;
	private TextView tvTitle;
	private TextView tvFilter;
	private PullToRefreshGridView ptrgv;
	private TextView tvDefault;
	private TextView tvNewest;
	private TextView tvVolume;
	private TextView tvPrice;
	private int pageSize = 10;
	/**
	 * One page counter per sort: 0 default, 1 newest, 2 volume, 3 price with the ascending arrow,
	 * 4 price with the descending arrow; for example, after choosing volume and pulling up twice
	 * it holds {1,1,3,1,1}.
	 */
	private int[] page = new int[]{1,1,1,1,1};
	/**
	 * Stays within 0 to 4 because only onClick sets it, and always to one of those values, so
	 * page[pos] stays in bounds.
	 */
	private int pos = 0;
	private RelativeLayout rlPrice;
	private ImageView ivAsc;
	private ImageView ivDesc;
	/**
	 * true means the next price tap lights the ascending arrow and uses slot 3, false means it
	 * lights the descending arrow and uses slot 4.
	 */
	private boolean isAsc = true;
	private List<SpecialZoneDetailModel> mList;
	private SpecialZoneDetailAdapter adapter;
	private ImageView ivStoreImg;
	private TextView tvBrandName;
	private TextView tvZhekou;
	private CountdownView cvTime;
	private String strPrice;
	
	private void bindViews() {
		tvTitle = (TextView)findViewById(R.id.tvTitle);
		back = (ImageButton)findViewById(R.id.back);
		tvFilter = (TextView)findViewById(R.id.tvFilter);
		ptrgv = (PullToRefreshGridView)findViewById(R.id.ptrgv);
		tvDefault = (TextView)findViewById(R.id.tvDefault);
		tvNewest = (TextView)findViewById(R.id.tvNewest);
		tvVolume = (TextView)findViewById(R.id.tvVolume);
		tvPrice = (TextView)findViewById(R.id.tvPrice);
		rlPrice = (RelativeLayout)findViewById(R.id.rlPrice);
		ivDesc = (ImageView)findViewById(R.id.ivDesc);
		ivAsc = (ImageView)findViewById(R.id.ivAsc);
		ivStoreImg = (ImageView)findViewById(R.id.ivStoreImg);
		tvBrandName = (TextView)findViewById(R.id.tvBrandName);
		cvTime = (CountdownView)findViewById(R.id.cvTime);
		tvZhekou = (TextView)findViewById(R.id.tvZhekou);
		
		back.setOnClickListener(this);
		tvFilter.setOnClickListener(this);
		tvDefault.setOnClickListener(this);
		tvNewest.setOnClickListener(this);
		tvVolume.setOnClickListener(this);
		rlPrice.setOnClickListener(this);
		
		ptrgv.setOnRefreshListener(this);
		ptrgv.setMode(PullToRefreshBase.Mode.BOTH);
		// Two columns, with a spacing of 10 both between rows and between columns.
		ptrgv.getRefreshableView().setNumColumns(2);
		ptrgv.getRefreshableView().setVerticalSpacing(10);
		ptrgv.getRefreshableView().setHorizontalSpacing(10);
		ptrgv.setOnItemClickListener(this);
		
		tvFilter.setVisibility(View.VISIBLE);
		tvDefault.setSelected(true);
		tvTitle.setText(getResources().getString(R.string.special_prefecture_detail));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_zone_detail_layout);
		bindViews();
		initData();
	}
	
	private void initData() {
		mList = new ArrayList<SpecialZoneDetailModel>();
		adapter = new SpecialZoneDetailAdapter(this, mList, R.layout.view_special_zone_detail_item);
		ptrgv.setAdapter(adapter);
		getNetData();
	}
	
	private void getNetData() {
		// The same value, 3600000, is passed on every load, so each sort tap, filter choice and
		// pull restarts the countdown from it.
		cvTime.start(3600000L);
		ptrgv.onRefreshComplete();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlPrice:
			tvPrice.setSelected(true);
			tvVolume.setSelected(false);
			tvNewest.setSelected(false);
			tvDefault.setSelected(false);
			// Tracing price taps: the first lights ascending and sets pos 3, the second lights
			// descending and sets pos 4, the third goes back to ascending; choosing any other tab
			// resets isAsc, so price starts on ascending again.
			if (isAsc) {
				ivAsc.setSelected(true);
				ivDesc.setSelected(false);
				isAsc = false;
				pos = 3;
				 getNetData();
			} else {
				ivAsc.setSelected(false);
				ivDesc.setSelected(true);
				isAsc = true;
				pos = 4;
				 getNetData();
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.tvFilter:
			filter();
			break;
		case R.id.tvDefault:
			pos = 0;
			tvDefault.setSelected(true);
			tvNewest.setSelected(false);
			tvVolume.setSelected(false);
			tvPrice.setSelected(false);
			ivAsc.setSelected(false);
			ivDesc.setSelected(false);
			isAsc = true;
			 getNetData();
			break;
		case R.id.tvNewest:
			pos = 1;
			tvNewest.setSelected(true);
			tvDefault.setSelected(false);
			tvVolume.setSelected(false);
			tvPrice.setSelected(false);
			ivAsc.setSelected(false);
			ivDesc.setSelected(false);
			isAsc = true;
			 getNetData();
			break;
		case R.id.tvVolume:
			pos = 2;
			tvVolume.setSelected(true);
			tvNewest.setSelected(false);
			tvDefault.setSelected(false);
			tvPrice.setSelected(false);
			ivAsc.setSelected(false);
			ivDesc.setSelected(false);
			isAsc = true;
			 getNetData();
			break;
		}
	}
	
	private void filter() {
		BrandFilterDialog priceFilterDialog = new BrandFilterDialog();
		priceFilterDialog.showDialog(this, "价格", 1);
		priceFilterDialog.setCallBack(new BrandFilterDialog.BrandFilterDialogCallBack() {	
			@Override
			public void handle(String str) {
				// Stores the chosen price and reloads the list.
				strPrice = str;
				getNetData();
			}
		});
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Only the active sort's counter is reset; the other four keep their values.
		page[pos] = 1;
		getNetData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Advancing page[pos] leaves the other sorts' page numbers untouched, so switching back to
		// a sort resumes its own count.
		page[pos]++;
		getNetData();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// Every cell passes the same extra, whatever its position.
		bundle.putInt("type", 2);
		CommonUtils.toIntent(this, GoodDetailActivity.class, bundle, -1);
	}
}
