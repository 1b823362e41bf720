/*
 * Lists stores in a pull-to-refresh list. Pull-down resets the page counter to 1 and pull-up
 * increments it. Both end in getNetData, which ends the list's refresh state. The search text
 * opens the search screen, and tapping a store opens the store detail screen with an empty bundle.
 */
package com.garsano.xitianxia.section.store;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.SearchActivity;
import com.garsano.xitianxia.section.index.adapter.StoreListAdapter;
import com.garsano.xitianxia.section.index.model.StoreListModel;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivityNoSwipe implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
	private ImageButton back;
	private RelativeLayout rl;
	private TextView tvSearch;
	private PullToRefreshListView ptrlv;
	private List<StoreListModel> mList;
	private StoreListAdapter adapter;
	/**
	 * A single page counter starting at 1, shared by both pull gestures.
	 */
	private int page = 1;
	private int pageSize = 10;

	private void bindViews() {
		back = (ImageButton) findViewById(R.id.back);
		rl = (RelativeLayout) findViewById(R.id.rl);
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		back.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		// BOTH enables both directions, so both refresh callbacks below can be reached.
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrlv.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_list_layout);
		bindViews();
		initData();
	}

	private void initData() {
		mList = new ArrayList<StoreListModel>();
		adapter = new StoreListAdapter(this, mList,
				R.layout.view_store_list_item);
		ptrlv.setAdapter(adapter);
		getNetData();
	}

	/**
	 * Only ends the pull-to-refresh state, so the list stops showing its indicator. Called at
	 * start-up and after each pull.
	 */
	private void getNetData() {

		ptrlv.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSearch:
			CommonUtils.toIntent(this, SearchActivity.class, -1);
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down starts paging over. After three pull-ups page is 4, and this sets it back to
		// 1.
		page = 1;
		getNetData();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		getNetData();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Every row opens the same detail screen; neither position nor id is put in the bundle.
		CommonUtils.toIntent(this, StoreDetailStyle2Activity.class, bundle, -1);
	}

}
