/*
 * Shows a store detail screen: onCreate sets the layout from getLayoutId, wires the back button
 * and pull-to-refresh scroll view in bindViews, then initData installs the list from createAdapter
 * and calls getNetData. Subclasses swap the layout and list by overriding those two hooks. Because
 * bindViews runs against whatever layout getLayoutId returned, a subclass layout must still
 * contain the back, tvTitle, ptrsv and nslvGood ids. A refresh gesture only calls getNetData,
 * which ends the refresh at once without loading anything.
 */
package com.garsano.xitianxia.section.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshScrollView;
import com.garsano.xitianxia.section.store.adapter.StoreDetailStyle2Adapter;
import com.garsano.xitianxia.section.store.model.StoreDetailStyle2Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情（样式2）：四个分区，前两个是方图，后两个是商品，点任一格进入商品详情
 */
public class StoreDetailStyle2Activity extends BaseActivityNoSwipe implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

	private ImageButton back;
	private TextView tvTitle;

	private PullToRefreshScrollView ptrsv;

	private NoScrollListView nslv;
	private List<StoreDetailStyle2Model> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLayoutId is overridable, so a subclass's layout is the one set here during this base
		// onCreate.
		setContentView(getLayoutId());

		bindViews();
		initData();
	}

	private void bindViews() {
		back = (ImageButton) findViewById(R.id.back);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ptrsv = (PullToRefreshScrollView) findViewById(R.id.ptrsv);

		// 列表在滚动视图里，不让它抢焦点，否则页面会自己滚到列表处
		nslv = (NoScrollListView) findViewById(R.id.nslvGood);
		nslv.setFocusable(false);

		back.setOnClickListener(this);
		ptrsv.setOnRefreshListener(this);
		// 只能下拉刷新
		ptrsv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		tvTitle.setText(R.string.store);
	}

	/**
	 * 本样式的布局，样式3换成自己的
	 */
	protected int getLayoutId() {
		return R.layout.store_detail_style2_layout;
	}

	/**
	 * 本样式的分区列表，样式3换成自己的
	 */
	protected ListAdapter createAdapter() {
		// mList starts empty and is handed to the adapter; nothing in this class adds to it, and
		// when a subclass overrides this method mList stays null.
		mList = new ArrayList<StoreDetailStyle2Model>();
		return new StoreDetailStyle2Adapter(this, mList, R.layout.view_store_style2_item);
	}

	private void initData() {
		nslv.setAdapter(createAdapter());

		getNetData();
	}

	/**
	 * 模仿数据：分区是本地的，直接收起刷新头
	 */
	private void getNetData() {
		ptrsv.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any other id falls through to
		// the no-op default.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// With the mode set to PULL_FROM_START in bindViews, pull-up is not enabled; this handler
		// just mirrors onPullDownToRefresh.
		getNetData();
	}
}
