/*
 * Shows a pull-to-refresh list of comment rows backed by a MoreCommentAdapter. onCreateView
 * inflates the list and then calls initData. initData registers this fragment as the refresh
 * listener, creates the list mList that the adapter reads, and makes the first getNetData call.
 * Pulling down resets page to 1 and pulling up advances it; both then go through getNetData, which
 * ends the refresh indicator.
 */
package com.garsano.xitianxia.section.gooddetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseFragment;
import com.garsano.xitianxia.general.util.AppLog;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.gooddetail.adapter.MoreCommentAdapter;
import com.garsano.xitianxia.section.gooddetail.model.MoreCommentModel;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

	
	/**
	 * Root view returned by onCreateView; initData uses it, so it must be inflated before initData
	 * runs.
	 */
	private PullToRefreshListView ptrlv;
	private MoreCommentAdapter adapter;
	private List<MoreCommentModel> mList;
	/**
	 * One-based page number: pulling down sets it back to 1 and each pull up adds one, so three
	 * pulls up from the start give 2, 3, then 4.
	 */
	private int page = 1;
	private int pageSize = 10;
	
	private int type = 0;
	public void setType(int type){
		this.type = type;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ptrlv = (PullToRefreshListView) inflater.inflate(R.layout.view_pulltorefresh, null);
		initData();
		return ptrlv;
	}
	
	private void initData() {
		ptrlv.setOnRefreshListener(this);
		// BOTH turns on pulling from the top and from the bottom, so either of the two refresh
		// callbacks below can fire.
		ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
		mList = new ArrayList<MoreCommentModel>();
		adapter = new MoreCommentAdapter(getActivity(), mList, R.layout.view_more_comment_item);
		ptrlv.setAdapter(adapter);
		getNetData();
	}

	private void getNetData() {
		// Takes the list out of its refreshing state so the header or footer indicator stops
		// showing.
		ptrlv.onRefreshComplete();
	}



	@Override
	public void initView() {
		AppLog.redLog("initView", "1111111111");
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


	
}
