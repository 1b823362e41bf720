/*
 * Screen listing auction zones in a pull-to-refresh list, with a back button and a title. onCreate
 * inflates the layout and binds views and listeners; initData then attaches an adapter over an
 * empty list and calls getNetData. getNetData only calls onRefreshComplete, so each pull ends at
 * once by hiding the header again.
 */
package com.garsano.xitianxia.section.index.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.AuctionZoneAdapter;
import com.garsano.xitianxia.section.index.model.AuctionZoneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @类作用:拍卖专场列表，点击专场进入 SectionActivity
 */
public class AuctionZoneActivity extends BaseActivityNoSwipe implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private ImageButton back;
	private TextView tvTitle;
	private PullToRefreshListView ptrlv;
	private AuctionZoneAdapter adapter;
	private List<AuctionZoneModel> mList;

	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		back.setOnClickListener(this);
		// The activity itself receives both pull callbacks.
		ptrlv.setOnRefreshListener(this);
		tvTitle.setText(getResources().getString(R.string.auction));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auction_zone_layout);
		bindViews();
		initData();
	}

	private void initData() {
		// 六个专场固定写在 adapter 里
		mList = new ArrayList<AuctionZoneModel>();
		adapter = new AuctionZoneAdapter(this, mList, R.layout.view_auction_item);
		ptrlv.setAdapter(adapter);
		getNetData();
	}

	private void getNetData() {
		// The base calls the listener after entering REFRESHING, so this reset hides the
		// refreshing header right after it appears.
		ptrlv.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this click listener, so any click finishes the activity.
		finish();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Not reached while the list keeps its default pull-from-start mode, since no setMode call
		// is made here.
		getNetData();
	}
}
