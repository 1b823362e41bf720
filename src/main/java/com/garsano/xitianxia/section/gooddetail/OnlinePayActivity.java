/*
 * Screen for paying an order online, with a collapsible detail block that lists order items, a buy
 * time row and a pay button. onCreate sets the layout, and then bindViews looks up the views and
 * registers this activity as the click listener for back, pay and the linPay header. initData then
 * attaches an OnlineOrderDetailAdapter over an empty list. All clicks go through onClick, where
 * tapping the header toggles the detail block and swaps the arrow icon beside the price.
 */
package com.garsano.xitianxia.section.gooddetail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.util.CommonUtils;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.gooddetail.adapter.OnlineOrderDetailAdapter;
import com.garsano.xitianxia.section.gooddetail.model.OnlineOrderDetailModel;
import com.garsano.xitianxia.section.info.PaySuccessActivity;

import java.util.ArrayList;
import java.util.List;

public class OnlinePayActivity extends BaseActivityNoSwipe implements View.OnClickListener{

	
	private LinearLayout linPay;		//点击进行伸缩
	private TextView tvPayMoney;		//价钱
	private LinearLayout linDetail;		//买单详情
	private NoScrollListView nslvDetail;		//商品详情列表
	private RelativeLayout rlTime;		//下订单时间
	private TextView tvBuyTime;		//买单时间
	private TextView tvReceiveAddress;		//买单人信息
	private Button btnPayNow;		//立即支付
	private ImageButton back;
	private TextView tvTitle;
	private OnlineOrderDetailAdapter adapter;
	private List<OnlineOrderDetailModel> mList;
	private View view4;
	private View view3;
	
	/**
	 * Must run after setContentView, because findViewById searches the current content view;
	 * called earlier, the lookups return null and the listener calls below throw.
	 */
	private void bindViews() {
		linPay = (LinearLayout) findViewById(R.id.linPay);
		tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
		linDetail = (LinearLayout) findViewById(R.id.linDetail);
		nslvDetail = (NoScrollListView) findViewById(R.id.nslvDetail);
		rlTime = (RelativeLayout) findViewById(R.id.rlTime);
		tvBuyTime = (TextView) findViewById(R.id.tvBuyTime);
		tvReceiveAddress = (TextView) findViewById(R.id.tvReceiveAddress);
		btnPayNow = (Button) findViewById(R.id.btnPayNow);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);
		
		view4 = findViewById(R.id.view4);
		view3 = findViewById(R.id.view3);
		
		back.setOnClickListener(this);
		btnPayNow.setOnClickListener(this);
		
		linPay.setOnClickListener(this);
		
		tvTitle.setText(R.string.online_pay);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.online_pay_layout);
		
		
		bindViews();
		
		// initData sets the adapter on nslvDetail, so it has to follow bindViews.
		initData();
	}
	private void initData() {
		mList = new ArrayList<OnlineOrderDetailModel>();
		adapter = new OnlineOrderDetailAdapter(this, mList, R.layout.view_online_pay_item);
		nslvDetail.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.btnPayNow:		//支付
			// Opens PaySuccessActivity with type 0 in the bundle, then finishes so this pay screen
			// is closed once the next one is launched.
			Bundle bundle = new Bundle();
			bundle.putInt("type", 0);
			CommonUtils.toIntent(this, PaySuccessActivity.class,bundle, -1);
			finish();
			break;
		case R.id.linPay:		//伸缩
			// Only the visibility of linDetail decides the direction; rlTime, view3 and view4 are
			// set to match it, so they stay in step only while all four start in the same state.
			if(linDetail.getVisibility() == View.VISIBLE){		//收起
				linDetail.setVisibility(View.GONE);
				rlTime.setVisibility(View.GONE);
				view4.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				
				Drawable lower = getResources().getDrawable(R.drawable.ic_xiangxia);  
				// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
				// are set to its minimum size first; the down arrow sits to the right of the price
				// while the block is collapsed.
				lower.setBounds(0, 0, lower.getMinimumWidth(),lower.getMinimumHeight());
				tvPayMoney.setCompoundDrawables(null, null, lower, null); 
			}else{		//展开
				linDetail.setVisibility(View.VISIBLE);
				rlTime.setVisibility(View.VISIBLE);
				
				view4.setVisibility(View.VISIBLE);
				view3.setVisibility(View.VISIBLE);
				
				Drawable upper = getResources().getDrawable(R.drawable.ic_xiangshang); 
				// Same bounds step for the up arrow, shown to the right of the price while the
				// block is expanded.
				upper.setBounds(0, 0, upper.getMinimumWidth(),upper.getMinimumHeight());
				tvPayMoney.setCompoundDrawables(null, null, upper, null); 
			}
			break;
		}
	}

	
}
