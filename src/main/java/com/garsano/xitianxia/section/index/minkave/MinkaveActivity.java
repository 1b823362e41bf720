/*
 * Lists items in a pull-to-refresh list with a shared header view, and any row tap opens
 * MinKaveDetailActivity. bindViews inflates the title bar's right ViewStub to get a search icon
 * and hides it. It routes the back button, the search icon, both pull directions and item taps to
 * this activity. initData then sets up the empty list, adapter and header and loads once through
 * getNetData, which refreshes the header and closes the refresh indicator.
 */
package com.garsano.xitianxia.section.index.minkave;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragmentActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.AdCycle.CycleViewPager;
import com.garsano.xitianxia.general.widget.CommonHeadView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.MinkaveListAdapter;
import com.garsano.xitianxia.section.index.model.MinkaveListModel;

import java.util.ArrayList;
import java.util.List;

public class MinkaveActivity extends BaseFragmentActivityNoSwipe implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener {
	private ImageButton back;
	private TextView tvTitle;
	private PullToRefreshListView ptrlv;
	CycleViewPager cycleViewPager;
	private int page = 1;
	private int pageSize = 10;
	private MinkaveListAdapter adapter;
	private List<MinkaveListModel> mList;
	private CommonHeadView headView;
	private ViewStub stub;
	private ImageView ivSearch;

	private void bindViews() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		stub = (ViewStub) findViewById(R.id.vs_right);
		// The search icon exists only after the stub is inflated, so this must precede the lookup
		// below; a ViewStub can be inflated once, so bindViews must not run again.
		stub.inflate();
		ivSearch = (ImageView) findViewById(R.id.iv_viewstub_image);
		back.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrlv.setOnItemClickListener(this);
		ivSearch.setOnClickListener(this);
		// INVISIBLE keeps the icon's layout space, so the title bar does not shift.
		ivSearch.setVisibility(View.INVISIBLE);
		tvTitle.setText(R.string.minkave);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minkave_layout);
		bindViews();
		initData();
	}

	private void initData() {
		mList = new ArrayList<MinkaveListModel>();
		adapter = new MinkaveListAdapter(this, mList,
				R.layout.view_minkave_list_item);
		headView = new CommonHeadView(this);
		ptrlv.getRefreshableView().addHeaderView(headView);
		ptrlv.setAdapter(adapter);
		getNetData();
	}

	private void getNetData() {
		headView.initData();
		ptrlv.onRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getNetData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		getNetData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position and id are not read, so every row opens the same detail screen.
		CommonUtils.toIntent(this, MinKaveDetailActivity.class, -1);

	}
}
