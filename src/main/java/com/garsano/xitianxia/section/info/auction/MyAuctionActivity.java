/*
 * Lists the user's auction stamps in a pull-to-refresh list backed by a list of MyAuctionModel
 * that starts empty. onCreate binds the views, attaches the adapter, then calls getNetData. The
 * refresh callbacks only move the page counter, and the back button finishes the activity.
 */
package com.garsano.xitianxia.section.info.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.info.adapter.MyAuctionAdapter;
import com.garsano.xitianxia.section.info.model.MyAuctionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拍卖邮票
 */
public class MyAuctionActivity extends BaseActivityNoSwipe implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>{
	private TextView tvTitle;
	private PullToRefreshListView ptrlv;
	private ImageButton back;
	private List<MyAuctionModel> mList;
	private MyAuctionAdapter adapter;
	/**
	 * page counts from 1. A pull-down sets it back to 1 and each pull-up adds 1.
	 */
	private int page = 1,pageSize = 10;
	private void bindViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		back = (ImageButton) findViewById(R.id.back);
		
		tvTitle.setText(R.string.my_auction_stamps);
		back.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		// BOTH turns on both refresh directions, so both callbacks below can fire.
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aution_stamps_layout);
		bindViews();
		// initData must follow bindViews because it calls setAdapter on ptrlv, which is null
		// before binding.
		initData();
		getNetData();
		
	}
	private void initData() {
		mList = new ArrayList<MyAuctionModel>();
		adapter = new MyAuctionAdapter(this, mList, R.layout.view_aution_stamps_item);
		ptrlv.setAdapter(adapter);
	}
	private void getNetData() {
	}
	@Override
	public void onClick(View v) {
		// back is the only view given this listener here, so it is the only id handled.
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page += 1;
	}

}
