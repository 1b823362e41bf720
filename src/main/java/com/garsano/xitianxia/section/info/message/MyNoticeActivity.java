/*
 * Lists notice entries in a pull-to-refresh list, opens a notice detail screen for a tapped entry,
 * and marks that entry read when the detail screen returns RESULT_OK. Creating this screen also
 * sets its own result to RESULT_OK, so MyMessageActivity, which opens it for position 1, marks
 * that row read on return. Pull gestures only reset or advance page and then end the refresh
 * indicator.
 */
package com.garsano.xitianxia.section.info.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase.Mode;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase.OnRefreshListener2;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.info.adapter.MyNoticeAdapter;
import com.garsano.xitianxia.section.info.model.MyNoticeModel;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeActivity extends BaseActivityNoSwipe implements OnClickListener,OnRefreshListener2<ListView>,OnItemClickListener{
	
	private ImageButton back;
	private TextView tvTitle;
	private int page = 1, pageSize = 10;
	private PullToRefreshListView ptrlv;
	private List<MyNoticeModel> mList;
	private MyNoticeAdapter adapter;
	private void bindViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		back.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		// BOTH lets the user pull from the top or the bottom, routing to the two refresh callbacks
		// below.
		ptrlv.setMode(Mode.BOTH);
		ptrlv.setOnItemClickListener(this);
		tvTitle.setText(getResources().getString(R.string.notice));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_layout);
		bindViews();
		initData();
	}
	private void initData() {
		mList = new ArrayList<MyNoticeModel>();
		// Ten unread placeholders with isRead 0; a successful return from a detail screen sets one
		// of them to 1.
		for (int i = 0; i < 10; i++) {
			MyNoticeModel model = new MyNoticeModel();
			model.setIsRead(0);
			mList.add(model);
		}
		adapter = new MyNoticeAdapter(this, mList, R.layout.view_notice_item);
		ptrlv.setAdapter(adapter);
		getNetData();
		// Reported to the caller whether the user presses the system back key or taps the back
		// button.
		setResult(RESULT_OK);
	}
	/**
	 * Ends the refresh indicator, so each pull completes at once.
	 */
	private void getNetData() {
		ptrlv.onRefreshComplete();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The bundle carries empty name and url extras alongside the tapped position.
		Bundle bundle = new Bundle();
		bundle.putString("name", "");
		bundle.putString("url", "");
		CommonUtils.toIntent(this, NoticeDetailActivity.class, bundle, position);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// Request code minus one indexes mList: request code 1 marks the first notice read.
			mList.get(requestCode-1).setIsRead(1);
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getNetData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = page + 1;
		getNetData();
	}
	@Override
	public void onClick(View v) {
		finish();
	}
}
