/*
 * Lists special-sale zones in a pull-to-refresh list with a head view above it. onCreateView
 * inflates the list and initData wires it, adding the header before the adapter. The hosting pager
 * calls initView when this page is selected: it loads when the list is empty and otherwise only
 * redraws. Both pull directions adjust page and go through getNetData, which ends the refresh
 * animation, and tapping any row opens the zone detail screen.
 */
package com.garsano.xitianxia.section.index.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.SpecialHeadView;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.SpecialZoneAdapter;
import com.garsano.xitianxia.section.index.model.SpecialZoneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @类作用:正在特卖的专区列表
 */
public class SpecialSellingFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

	private PullToRefreshListView ptrlv;
	private SpecialZoneAdapter adapter;
	private List<SpecialZoneModel> mList;
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Set only from outside, through setType.
	 */
	private int type;
	private SpecialHeadView mHeadView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the pull-to-refresh view is the layout's root and is
		// returned as the fragment's whole view.
		ptrlv = (PullToRefreshListView)inflater.inflate(R.layout.view_pulltorefresh, null);
		initData();
		return ptrlv;
	}
	public void setType(int type) {
		this.type = type;
	}
	private void initData() {
		ptrlv.setOnRefreshListener(this);
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		ptrlv.setOnItemClickListener(this);

		mList = new ArrayList<SpecialZoneModel>();
		adapter = new SpecialZoneAdapter(getActivity(), mList, R.layout.view_special_selling_item);
		mHeadView = new SpecialHeadView(getActivity());
		// Header first and adapter second, in the same order as the other list screens.
		ptrlv.getRefreshableView().addHeaderView(mHeadView);
		mHeadView.initData();
		ptrlv.setAdapter(adapter);
	}
	
	public void getNetData() {

		ptrlv.onRefreshComplete();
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
	public void initView() {
		// An empty list means nothing has loaded yet, so a load starts; otherwise the adapter only
		// redraws the rows it already holds.
		if (mList.size() <= 0) {
			getNetData();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row opens the same detail screen with no extras, whatever its position.
		CommonUtils.toIntent(getActivity(), SpecialZoneDetailActivity.class, null, -1);
	}

	
}
