/*
 * Search results screen: shows goods in a two-column pull-to-refresh grid under the keyword passed
 * in as the "keyWord" extra, with sort tabs for default, newest, sales volume and price, plus a
 * brand and price filter dialog. Each tab sets pos, which picks one of five page counters so that
 * each sort order keeps its own paging; the price tab switches between two of those slots on each
 * tap. Every action ends in getNetData, which only completes the refresh, and tapping a good opens
 * the detail screen.
 */
package com.garsano.xitianxia.section.classify;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.dialog.FilterDialog;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.GridViewWithHeaderAndFooter;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshGridView;
import com.garsano.xitianxia.section.classify.adapter.SearchForClassifyAdapter;
import com.garsano.xitianxia.section.classify.model.SearchForClassifyGoodModel;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;
import com.garsano.xitianxia.section.index.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodActivity extends BaseActivityNoSwipe implements
		View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>,
		AdapterView.OnItemClickListener {

	private ImageButton back;
	private TextView tvSearch, tvFilter, tvDefault, tvNewest, tvVolume, tvPrice;
	private RelativeLayout rlPrice;
	private ImageView ivDesc, ivAsc;
	private PullToRefreshGridView ptrgv;
	private SearchForClassifyAdapter adapter;
	private String name;
	private int pageSize = 10;
	/**
	 * One counter per sort slot: 0 default, 1 newest, 2 volume, 3 price ascending, 4 price
	 * descending, all starting at page 1.
	 */
	private int[] page = { 1, 1, 1, 1, 1 };
	/**
	 * Index into page for the active sort; it must stay within 0 to 4.
	 */
	private int pos = 0;
	/**
	 * The price order the next price tap will use, not the one currently shown.
	 */
	private boolean isAsc = true;// 升序

	/**
	 * Current filter choices, both starting as 全部; they are passed to the filter dialog and
	 * replaced by its callback.
	 */
	private String strBrand = "全部", strPrice = "全部";// 品牌,价格

	private void bindViews() {
		back = (ImageButton) findViewById(R.id.back);
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		tvFilter = (TextView) findViewById(R.id.tvFilter);
		tvDefault = (TextView) findViewById(R.id.tvDefault);
		tvNewest = (TextView) findViewById(R.id.tvNewest);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		rlPrice = (RelativeLayout) findViewById(R.id.rlPrice);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		ivDesc = (ImageView) findViewById(R.id.ivDesc);
		ivAsc = (ImageView) findViewById(R.id.ivAsc);
		ptrgv = (PullToRefreshGridView) findViewById(R.id.ptrgv);
		back.setOnClickListener(this);
		tvFilter.setOnClickListener(this);
		tvDefault.setOnClickListener(this);
		tvNewest.setOnClickListener(this);
		tvVolume.setOnClickListener(this);
		rlPrice.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		ptrgv.setOnRefreshListener(this);
		ptrgv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrgv.getRefreshableView().setNumColumns(2);
		ptrgv.getRefreshableView().setVerticalSpacing(8);
		ptrgv.getRefreshableView().setHorizontalSpacing(8);
		ptrgv.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_for_classify_layout);
		bindViews();
		// initData uses the views found by bindViews, so it must run after it.
		initData();
	}

	private List<SearchForClassifyGoodModel> mList;

	private void initData() {
		tvDefault.setSelected(true);
		name = getIntent().getStringExtra("keyWord");
		tvSearch.setText(name);
		mList = new ArrayList<SearchForClassifyGoodModel>();
		adapter = new SearchForClassifyAdapter(this, mList,
				R.layout.view_search_good_item);
		ptrgv.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlPrice:
			tvPrice.setSelected(true);
			tvVolume.setSelected(false);
			tvNewest.setSelected(false);
			tvDefault.setSelected(false);
			// The first tap, with isAsc true, lights the ascending arrow and uses slot 3, then
			// flips isAsc so the second tap lights the descending arrow and uses slot 4, and a
			// third tap goes back to slot 3.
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
		case R.id.tvSearch:
			CommonUtils.toIntent(this, SearchActivity.class, -1);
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
			// Resetting isAsc here means the next price tap always starts ascending.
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

	/**
	 * Only ends the pull-to-refresh state; it reads none of page, pos or the filter values.
	 */
	private void getNetData() {
		ptrgv.onRefreshComplete();
	}

	private void filter() {
		FilterDialog dialog = new FilterDialog();
		// The dialog is given the current brand and price choices.
		dialog.setBrandAndPrice(strBrand, strPrice);
		dialog.setCallBack(new FilterDialog.FilterDialogCallBack() {

			@Override
			public void handle(String strBrand, String strPrice) {
				// Qualified with the outer class because the callback parameters shadow the fields
				// of the same names.
				SearchGoodActivity.this.strBrand = strBrand;
				SearchGoodActivity.this.strPrice = strPrice;
				getNetData();
			}
		});
		dialog.showDialog(this, "品牌", 0);
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Only the active sort's counter is reset or advanced, so switching tabs keeps each
		// order's own page.
		page[pos] = 1;
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		page[pos]++;
		getNetData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position is not passed on; the detail screen gets an empty Bundle.
		CommonUtils.toIntent(this, GoodDetailActivity.class, new Bundle(), -1);
	}
}
