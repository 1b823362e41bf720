/*
 * Fragment showing sold-out special zones in a pull-to-refresh list that allows pulls in both
 * directions. onCreateView inflates the list, and initData wires the listener, the mode, an extra
 * header view and the adapter. Pull-down sets page back to 1 and pull-up increments it before
 * getNetData, which calls only onRefreshComplete and so hides the header right away.
 */
package com.garsano.xitianxia.section.index.special;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.index.adapter.SpecialZoneAdapter;
import com.garsano.xitianxia.section.index.model.SpecialZoneModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @类作用:已售罄的专区列表
 */
public class SpecialSoldFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListView ptrlv;
	private SpecialZoneAdapter adapter;
	private List<SpecialZoneModel> mList;
	private int page = 1;
	private int pageSize = 10;
	private View mHeadView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent skips the root's layout params, and the root must be a
		// PullToRefreshListView for the cast.
		ptrlv = (PullToRefreshListView)inflater.inflate(R.layout.view_pulltorefresh, null);
		initData(inflater);
		return ptrlv;
	}

	private void initData(LayoutInflater inflater) {
		ptrlv.setOnRefreshListener(this);
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);

		mList = new ArrayList<SpecialZoneModel>();
		// 与正在特卖共用 adapter，用布局区分
		adapter = new SpecialZoneAdapter(getActivity(), mList, R.layout.view_special_sold_item);
		mHeadView = inflater.inflate(R.layout.view_special_head_sold, null);
		// 先加头部再设 adapter
		ptrlv.getRefreshableView().addHeaderView(mHeadView);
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
		// With no data yet it requests data; otherwise it only redraws the list from mList.
		if (mList.size() <= 0) {
			getNetData();
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
