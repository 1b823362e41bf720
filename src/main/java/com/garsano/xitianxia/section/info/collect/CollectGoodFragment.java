/*
 * Goods tab of the favorites screen. It inflates a PullToRefreshListView as the fragment's entire
 * view, attaches a MyCollectGoodAdapter over a list that starts empty, and calls getNetData, which
 * ends any refresh state. MyCollectActivity calls setIsEdit to switch the rows between normal and
 * edit display.
 */
package com.garsano.xitianxia.section.info.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.info.adapter.MyCollectGoodAdapter;
import com.garsano.xitianxia.section.info.model.MyCollectGoodModel;

import java.util.ArrayList;
import java.util.List;

/**
 *	我的收藏->商品收藏子页面 
 */
public class CollectGoodFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private PullToRefreshListView ptrlv;
	private List<MyCollectGoodModel> mList;
	private MyCollectGoodAdapter adapter;
	private int page = 1,pageSize = 10;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is cast straight to PullToRefreshListView, so that layout's root must
		// be that widget. A null parent means no container layout params are applied.
		ptrlv = (PullToRefreshListView) inflater.inflate(R.layout.view_pulltorefresh, null);
		ptrlv.setOnRefreshListener(this);
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		initData();
		return ptrlv;
	}
	
	private void initData() {
		mList = new ArrayList<MyCollectGoodModel>();
		adapter = new MyCollectGoodAdapter(getActivity(), mList, R.layout.view_collect_item);
		ptrlv.setAdapter(adapter);
		getNetData();
	}
	
	/**
	 * Valid only after onCreateView, since adapter is created in initData. notifyDataSetChanged
	 * makes visible rows redraw with the new flag.
	 */
	public void setIsEdit(boolean isEdit){
		adapter.setEdit(isEdit);
		adapter.notifyDataSetChanged();
	}

	private void getNetData() {
		// onRefreshComplete hides the list's refresh header once loading ends.
		ptrlv.onRefreshComplete();
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void initView() {
	}

}
