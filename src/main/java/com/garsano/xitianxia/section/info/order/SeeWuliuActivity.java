/*
 * Shows a fixed order summary above two lists, one of goods and one of logistics entries. onCreate
 * inflates the layout and then runs bindViews, which looks up the views, sets the title and wires
 * the back button. initData then gives each NoScrollListView an adapter over its own backing list
 * and calls getNetData, which fills the header text views with literal strings. A click on the
 * back button finishes the activity.
 */
package com.garsano.xitianxia.section.info.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.info.adapter.OrderChildAdapter;
import com.garsano.xitianxia.section.info.adapter.WuliuAdapter;
import com.garsano.xitianxia.section.info.model.OrderModel;
import com.garsano.xitianxia.section.info.model.WuliuInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看物流
 */
public class SeeWuliuActivity extends BaseActivityNoSwipe implements View.OnClickListener{
	private TextView tvTitle;
	private ImageButton back;
	
	/**
	 * Backing list for orderChildAdapter on nslvGood; the adapter shows whatever this list holds.
	 */
	private List<OrderModel> wuliuGoodInfoList;
	/**
	 * Backing list for wuliuAdapter on nslvWuliu, paired with the view_wuliu_item row layout.
	 */
	private List<WuliuInfoModel>wuliuInfoList;
	
	private OrderChildAdapter orderChildAdapter;
	private WuliuAdapter wuliuAdapter;
	
	private TextView tvOrderNum,tvNumTotal,tvPayTotal,tvWuliuCompany,tvWuliuNum;
	private NoScrollListView nslvGood,nslvWuliu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.see_wuliu_layout);
		
		// bindViews must run before initData, because initData sets adapters on nslvWuliu and
		// nslvGood and getNetData writes to text views, all of which are null until bound.
		bindViews();
		initData();
	}



	private void bindViews(){
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		back = (ImageButton) findViewById(R.id.back);

		tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
		nslvGood = (NoScrollListView) findViewById(R.id.nslvGood);

		tvNumTotal = (TextView) findViewById(R.id.tvNumTotal);
		tvPayTotal = (TextView) findViewById(R.id.tvPayTotal);
		

		
		tvWuliuCompany = (TextView) findViewById(R.id.tvWuliuCompany);
		tvWuliuNum = (TextView) findViewById(R.id.tvWuliuNum);

		nslvWuliu = (NoScrollListView) findViewById(R.id.nslvWuliu);
		
		
		back.setOnClickListener(this);
	
		tvTitle.setText(R.string.see_logistics);
	}

	
	private void initData(){
		wuliuGoodInfoList = new ArrayList<OrderModel>();
		wuliuInfoList = new ArrayList<WuliuInfoModel>();
		
		wuliuAdapter = new WuliuAdapter(this, wuliuInfoList, R.layout.view_wuliu_item);
		nslvWuliu.setAdapter(wuliuAdapter);
		
		orderChildAdapter = new OrderChildAdapter(this, wuliuGoodInfoList, R.layout.view_order_child_item);
		nslvGood.setAdapter(orderChildAdapter);
		
		getNetData();
	}

	

	private void getNetData(){
		// 固定的示例数据
		tvOrderNum.setText("订单号：121313131");
		
		tvNumTotal.setText("共1件商品");
		tvPayTotal.setText("实付款：120元");
		
		tvWuliuCompany.setText("物流公司：申通");
		tvWuliuNum.setText("物流单号：874874545");
		
		
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so every click closes the screen without
		// checking the view id.
		finish();
	} 
}
