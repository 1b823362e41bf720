/*
 * Stores tab of the favorites screen. It follows the same pattern as the goods tab: a
 * PullToRefreshListView as the whole view, a MyCollectStoreAdapter over an empty list, and a
 * getNetData call. Rows get a 1-pixel divider in line_color. MyCollectActivity toggles edit
 * display through setIsEdit, and the refresh callbacks only move the page counter.
 */
package com.garsano.xitianxia.section.info.collect;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.info.adapter.MyCollectStoreAdapter;
import com.garsano.xitianxia.section.info.model.MyCollectStoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 *	我的收藏->店铺收藏子页面 
 */
public class CollectStoreFragment  extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

	private PullToRefreshListView ptrlv;
	private MyCollectStoreAdapter adapter;
	private List<MyCollectStoreModel> mList;
	private int page = 1,pageSize = 10;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ptrlv = (PullToRefreshListView) inflater.inflate(R.layout.view_pulltorefresh, null);
		ptrlv.setOnRefreshListener(this);
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		
		//设置item之间的分割线
		ptrlv.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.line_color)));
		// Set after setDivider, which takes its height from the drawable's intrinsic height. A
		// ColorDrawable has none, so the 1-pixel height must be given here.
		ptrlv.getRefreshableView().setDividerHeight(1);
		
		initData();
		return ptrlv;
	}
	private void initData() {
		mList = new ArrayList<MyCollectStoreModel>();
		adapter = new MyCollectStoreAdapter(getActivity(), mList, R.layout.view_collect_item);
		ptrlv.setAdapter(adapter);
		getNetData();
	}
	
	/**
	 * adapter exists only after onCreateView has run initData, so calling this earlier throws a
	 * NullPointerException.
	 */
	public void setIsEdit(boolean isEdit){
		adapter.setEdit(isEdit);
		adapter.notifyDataSetChanged();
	}
	private void getNetData() {
		ptrlv.onRefreshComplete();
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down returns to the first page; each pull-up below moves one page further.
		page = 1;
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page += 1;
	}
	
	@Override
	public void initView() {
	}

}
