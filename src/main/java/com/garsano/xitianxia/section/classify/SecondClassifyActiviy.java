/*
 * Shows a two-column pull-to-refresh grid of goods for one subcategory, titled by the "name"
 * intent extra, with four sort tabs (default, newest, sales volume, price) and a brand and price
 * filter dialog. onCreate binds views and listeners first, then initData builds the list and
 * adapter and calls getNetData. Each tab tap, filter result, pull down and pull up first updates
 * the shared state (pos, page, isAsc, strBrand, strPrice) and then calls getNetData. Tapping any
 * grid cell opens the goods detail screen.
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
import com.garsano.xitianxia.section.classify.adapter.SecondClassifyAdapter;
import com.garsano.xitianxia.section.classify.model.SecondClassifyGoodModel;
import com.garsano.xitianxia.section.gooddetail.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级目录
 */
public class SecondClassifyActiviy extends BaseActivityNoSwipe implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>,
		AdapterView.OnItemClickListener {
	private ImageButton back;
	private TextView tvTitle;
	private TextView tvFilter;
	private PullToRefreshGridView ptrgv;

	private TextView tvDefault;
	private TextView tvNewest;
	private TextView tvVolume;
	private TextView tvPrice;
	private RelativeLayout rlPrice;
	private ImageView ivDesc;
	private ImageView ivAsc;

	private int pageSize = 10;
	private int[] page = { 1, 1, 1, 1, 1 };// 默认，最新，销量,价格由高——>低,由低——>高
	/**
	 * Index of the active sort into page, in the order given by the comment on page; only onClick
	 * sets it and the pull callbacks read it, so each sort keeps its own page number.
	 */
	private int pos = 0;
	/**
	 * 标记价格按钮的升序还是降序，true为升序，false为降序
	 */
	private boolean isAsc = true;

	/**
	 * Current filter choices; FilterDialog opens showing them, and its callback replaces them.
	 */
	private String strBrand = "全部";
	private String strPrice = "全部";

	private SecondClassifyAdapter adapter;
	private List<SecondClassifyGoodModel> mList;
	private String name;

	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		tvFilter = (TextView) findViewById(R.id.tvFilter);
		ptrgv = (PullToRefreshGridView) findViewById(R.id.ptrgv);
		tvDefault = (TextView) findViewById(R.id.tvDefault);
		tvNewest = (TextView) findViewById(R.id.tvNewest);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		rlPrice = (RelativeLayout) findViewById(R.id.rlPrice);
		ivDesc = (ImageView) findViewById(R.id.ivDesc);
		ivAsc = (ImageView) findViewById(R.id.ivAsc);

		back.setOnClickListener(this);
		tvFilter.setOnClickListener(this);
		tvDefault.setOnClickListener(this);
		tvNewest.setOnClickListener(this);
		tvVolume.setOnClickListener(this);
		rlPrice.setOnClickListener(this);
		ptrgv.setOnRefreshListener(this);
		// BOTH turns on the pull-down callback (restart at page 1) and the pull-up callback (next
		// page) below.
		ptrgv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrgv.getRefreshableView().setNumColumns(2);
		ptrgv.getRefreshableView().setVerticalSpacing(5);
		ptrgv.getRefreshableView().setHorizontalSpacing(5);
		ptrgv.setOnItemClickListener(this);

		tvFilter.setVisibility(View.VISIBLE);
		// Matches the starting state pos = 0 and isAsc = true, so the default tab shows as
		// selected before any tap.
		tvDefault.setSelected(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_classify_layout);
		bindViews();
		initData();
	}

	private void initData() {
		// ClassAdapter sets this extra when it starts this screen.
		name = getIntent().getStringExtra("name");
		tvTitle.setText(name);
		// mList is the list handed to the adapter; it starts empty.
		mList = new ArrayList<SecondClassifyGoodModel>();
		adapter = new SecondClassifyAdapter(this, mList,
				R.layout.view_second_classify_item);
		ptrgv.setAdapter(adapter);
		getNetData();
	}

	private void getNetData() {
		// Ends the grid's pull-to-refresh state so its loading indicator stops; every reload path
		// in this class goes through here.
		ptrgv.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		// Each tab case selects its own view, clears the other tabs and the price arrows, sets pos
		// and reloads; only the price tab flips isAsc instead of resetting it.
		switch (v.getId()) {
		case R.id.rlPrice:
			tvPrice.setSelected(true);
			tvVolume.setSelected(false);
			tvNewest.setSelected(false);
			tvDefault.setSelected(false);
			// Each tap alternates between low to high (pos 4, ascending arrow) and high to low
			// (pos 3, descending arrow). It starts ascending because isAsc starts true and the
			// other tabs reset it to true.
			if (isAsc) {
				ivAsc.setSelected(true);
				ivDesc.setSelected(false);
				isAsc = false;
				pos = 4;
				getNetData();
			} else {
				ivAsc.setSelected(false);
				ivDesc.setSelected(true);
				isAsc = true;
				pos = 3;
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
			// Reset so the next price tap starts again ascending.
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
		default:
			break;
		}
	}

	/**
	 * 筛选
	 */
	private void filter() {
		// A new dialog is built on each tap and seeded with the last chosen brand and price.
		FilterDialog dialog = new FilterDialog();
		dialog.setBrandAndPrice(strBrand, strPrice);
		dialog.setCallBack(new FilterDialog.FilterDialogCallBack() {

			@Override
			public void handle(String strBrand, String strPrice) {
				// Qualified with the outer class because the callback parameters shadow the fields
				// of the same names.
				SecondClassifyActiviy.this.strBrand = strBrand;
				SecondClassifyActiviy.this.strPrice = strPrice;
				getNetData();
			}
		});
		dialog.showDialog(this, "品牌", 0);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Only the active sort restarts at page 1; the other sorts keep their page numbers.
		page[pos] = 1;
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Example: on the newest tab (pos 1) at page 1, two pull-ups make page[1] 3, and it stays
		// 3 after switching to another tab and back.
		page[pos]++;
		getNetData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Neither position nor id goes into the bundle, so every cell opens the detail screen with
		// the same type 0.
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		CommonUtils.toIntent(this, GoodDetailActivity.class, bundle, -1);
	}

}
