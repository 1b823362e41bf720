/*
 * Shows the receiving-address list in a pull-to-refresh list whose title bar's right text opens
 * NewAddressActivity to add an address. onCreate binds the views before initData, because initData
 * sets the adapter on ptlv, which stays null until bindViews runs. The "from" intent extra, 0 when
 * absent, goes to the adapter unchanged. Pulls from either end change the page counter and then
 * call getNetData.
 */
package com.garsano.xitianxia.section.info.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshBase;
import com.garsano.xitianxia.general.widget.pulltorefresh.view.PullToRefreshListView;
import com.garsano.xitianxia.section.info.adapter.AddressAdapter;
import com.garsano.xitianxia.section.info.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class MyAddressActivity extends BaseActivityNoSwipe 
implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
	
	private TextView tvRight,tvTitle;
	private PullToRefreshListView ptlv;
	private ImageButton back;
	private AddressAdapter adapter;
	private List<AddressModel> mList;
	/**
	 * page counts from 1. A pull-down resets it to 1 and a pull-up adds 1, so two pull-ups after
	 * opening leave it at 3.
	 */
	private int page = 1,pageSize = 10;
	private int from = 0;
	
	private void bindViews(){
		tvRight = (TextView) findViewById(R.id.tvRight);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		ptlv = (PullToRefreshListView) findViewById(R.id.ptrlv);
		back = (ImageButton) findViewById(R.id.back);
		
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(R.string.add);
		tvTitle.setText(R.string.receive_address);
		
		back.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		ptlv.setOnRefreshListener(this);
		// BOTH enables both callbacks below: pull-down from the top and pull-up at the bottom.
		ptlv.setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaddress_layout);
		bindViews();
		initData();
		getNetData();
	}
	private void initData() {
		from = getIntent().getIntExtra("from", 0);
		mList = new ArrayList<AddressModel>();
		// Ten AddressModel entries, each unselected, are added before the adapter is built, so the
		// list opens with ten rows.
		for (int i = 0; i < 10; i++) {
			AddressModel model = new AddressModel();
			model.setSelect(false);
			mList.add(model);
			
		}
		System.out.println("mList----------"+mList.size());
		adapter = new AddressAdapter(this, mList, R.layout.view_address_item, from);
		ptlv.setAdapter(adapter);
	}
	private void getNetData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tvRight:
			//新建收货地址
			Intent intent = new Intent(this,NewAddressActivity.class);
			// NewAddressActivity checks this extra for the literal "new" to choose add mode. Any
			// other value, or none, puts it in edit mode.
			intent.putExtra("type", "new");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getNetData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page+=1;
		getNetData();
	}

}
