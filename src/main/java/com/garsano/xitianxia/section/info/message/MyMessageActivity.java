/*
 * Lists message entries in a pull-to-refresh list and marks the ones the user opens as read.
 * onCreate binds views before initData, because initData needs ptrlv. Tapping an entry starts the
 * notice list or a message detail screen. When that screen returns RESULT_OK, onActivityResult
 * sets the matching model's isRead to 1 and redraws the list.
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
import com.garsano.xitianxia.section.info.adapter.MyMessageAdapter;
import com.garsano.xitianxia.section.info.model.MyMessageModel;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivityNoSwipe implements OnClickListener,OnRefreshListener2<ListView>,OnItemClickListener{
	
	private int page = 1, pageSize = 10;
	private PullToRefreshListView ptrlv;
	private List<MyMessageModel> mList;
	private MyMessageAdapter adapter;
	private ImageButton back;
	private TextView tvTitle;
	private void bindViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		ptrlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		back.setOnClickListener(this);
		ptrlv.setOnRefreshListener(this);
		// BOTH enables pulling from the top and the bottom, which call onPullDownToRefresh and
		// onPullUpToRefresh respectively.
		ptrlv.setMode(Mode.BOTH);
		ptrlv.setOnItemClickListener(this);
		tvTitle.setText(getResources().getString(R.string.message));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_layout);
		bindViews();
		initData();
	}
	private void initData() {
		mList = new ArrayList<MyMessageModel>();
		// Ten placeholder entries, each with isRead 0 meaning unread until a detail screen returns
		// OK.
		for (int i = 0; i < 10; i++) {
			MyMessageModel model = new MyMessageModel();
			model.setIsRead(0);
			mList.add(model);
		}
		adapter = new MyMessageAdapter(this, mList, R.layout.view_message_item);
		ptrlv.setAdapter(adapter);
		getNetData();
	}

	/**
	 * Ends the refresh animation so the list leaves its loading state after the first load and
	 * after every pull.
	 */
	private void getNetData() {
		ptrlv.onRefreshComplete();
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
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Position 1 opens the notice list and every other position opens a message detail. The
		// position is passed as toIntent's last argument.
		if(position==1){
			CommonUtils.toIntent(this, MyNoticeActivity.class, position);
		}else{
			CommonUtils.toIntent(this, MessageDetailActivity.class, position);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			// requestCode minus one is used as the list index: a request code of 3 marks
			// mList.get(2) as read.
			mList.get(requestCode-1).setIsRead(1);
			adapter.notifyDataSetChanged();
		}
	}
}
