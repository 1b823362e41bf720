/*
 * Screen for using an auction voucher. It lists UseAuctionModel rows in a ListView, lets the user
 * confirm with RESULT_OK or go to AuctionConfirmActivity to buy one. getNetData adds nothing, so
 * the list stays empty.
 */
package com.garsano.xitianxia.section.index.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.section.index.adapter.UseAuctionAdapter;
import com.garsano.xitianxia.section.index.model.UseAuctionModel;

import java.util.ArrayList;
import java.util.List;

public class UseAuctionActivity extends BaseActivityNoSwipe implements View.OnClickListener {

	private ListView lvAuction;
	private TextView tvUse,tvToBuy,tvTitle;
	private ImageButton back;
	private UseAuctionAdapter adapter;
	private List<UseAuctionModel> mList;
	
	private void bindViews() {
		lvAuction=(ListView)findViewById(R.id.lvAuction);
		tvUse=(TextView)findViewById(R.id.tvUse);
		tvToBuy=(TextView)findViewById(R.id.tvToBuy);
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		back=(ImageButton)findViewById(R.id.back);
		
		back.setOnClickListener(this);
		tvToBuy.setOnClickListener(this);
		tvUse.setOnClickListener(this);
		
		tvTitle.setText(getResources().getString(R.string.use_auction));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_auction_layout);
		bindViews();
		initData();
	}
	
	private void initData(){
		mList=new ArrayList<UseAuctionModel>();
		adapter=new UseAuctionAdapter(this, mList, R.layout.view_use_auction_item);
		lvAuction.setAdapter(adapter);
		// Called once, after the adapter is attached, so any rows it added would have a list to
		// show in.
		getNetData();
	}

	private void getNetData(){
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tvUse:
			// Returns RESULT_OK with no data, so the caller learns only that a voucher is to be
			// used, not which one.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.tvToBuy:
			// This activity has no onActivityResult, so the RESULT_OK the confirm screen sends
			// back after payment is not acted on here.
			CommonUtils.toIntent(this, AuctionConfirmActivity.class, -1);
			break;
		}
	}

}
